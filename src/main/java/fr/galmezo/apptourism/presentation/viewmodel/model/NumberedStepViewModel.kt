/*
 * Holds a tour step's id, location, consumption flag and display number. It exposes the location
 * through the HasLocation interface and the flag through isConsumed().
 */
package fr.galmezo.apptourism.presentation.viewmodel.model;

import fr.galmezo.apptourism.domain.model.HasLocation;
import fr.galmezo.apptourism.domain.model.LocationEntity;

data class NumberedStepViewModel(
        val id: Long,
        private val location: LocationEntity,
        private val isConsumed: Boolean,
        val number: Int): HasLocation {
    override fun getLocation(): LocationEntity {
        return location
    }

    fun isConsumed(): Boolean {
        return isConsumed
    }
}
