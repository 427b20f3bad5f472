/*
 * Maps a taxonomy entry to its label, for use as a tour title.
 */
package fr.galmezo.apptourism.presentation.mvp.tour

import fr.galmezo.apptourism.domain.model.TaxonomyEntity

internal class TourTitleMapper : (TaxonomyEntity) -> CharSequence {
    override fun invoke(it: TaxonomyEntity): CharSequence = it.label
}
