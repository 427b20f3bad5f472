/*
 * Models the trip step screen as a closed set of states: Idle carries no data, and every Located
 * variant carries the step's description, so a view can read description from any Located without
 * knowing which variant it holds. Because both levels are sealed, a when over TripState or Located
 * can be exhaustive, and adding a variant makes every such when handle it.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.trip

import fr.galmezo.apptourism.domain.model.LocationEntity

/**
 * States of a trip step: [Idle] once the destination has been reached, [Located] while the user is
 * on the way, with the directions the step gives.
 */
sealed class TripState {

    /**
     * The destination has been reached; only the continue button is left.
     */
    object Idle : TripState()

    /**
     * The user is on the way to the destination described by [description].
     */
    sealed class Located : TripState() {
        /**
         * Abstract so that each data class variant takes it as a constructor property, which makes
         * it part of that variant's equals, hashCode and copy.
         */
        abstract val description: String

        /**
         * The destination is hidden and no compass heading can be given yet (no known location,
         * or no compass on the device).
         */
        data class Searching(override val description: String) : Located()

        /**
         * The destination is hidden: the compass points [bearing] degrees clockwise from the top
         * of the device towards it, [distance] kilometres away.
         */
        data class Nearby(
                override val description: String,
                val bearing: Float,
                val distance: Double
        ) : Located()

        /**
         * The destination is shown on a map at [tripLocation], with the user at [currentLocation]
         * once it is known.
         */
        data class Arrived(
                override val description: String,
                val tripLocation: LocationEntity,
                val currentLocation: LocationEntity?
        ) : Located()
    }
}
