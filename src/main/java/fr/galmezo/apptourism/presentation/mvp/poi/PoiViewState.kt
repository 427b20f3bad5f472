package fr.galmezo.apptourism.presentation.mvp.poi

import fr.galmezo.apptourism.domain.model.CriteriaEntity
import fr.galmezo.apptourism.domain.model.PoiEntity

/**
 * What the POI details screen shows: the POI, the saved criteria it is shown against (profile,
 * when), and whether it was opened as a tour step.
 */
data class PoiViewState(
    val poi: PoiEntity,
    val criteria: CriteriaEntity,
    val isStep: Boolean
)
