package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

/**
 * Possible types of steps.
 */
public enum StepType {
    /**
     * These values list the possible kinds of step in a ludic tour.
     */
    INFO,
    PUZZLE,
    QUIZ,
    QUESTION,
    RACE,
    TRIP,
    SCORE
}
