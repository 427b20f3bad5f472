package fr.galmezo.apptourism.presentation.viewmodel.model;

/**
 * Step formed by its consumption state and its name
 */
data class TimelineStep(
        val isConsumed: Boolean,
        val name: String
)
