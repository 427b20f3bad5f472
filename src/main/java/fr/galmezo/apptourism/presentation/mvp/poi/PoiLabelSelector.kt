/*
 * Maps a taxonomy entity to its label, usable wherever a (TaxonomyEntity) -> CharSequence function
 * is expected.
 */
package fr.galmezo.apptourism.presentation.mvp.poi

import fr.galmezo.apptourism.domain.model.TaxonomyEntity

internal object PoiLabelSelector : (TaxonomyEntity) -> CharSequence
{
    override fun invoke(it: TaxonomyEntity): CharSequence
    {
        return it.label
    }
}
