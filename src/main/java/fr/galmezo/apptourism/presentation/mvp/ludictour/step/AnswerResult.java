package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

/**
 * Representation of the different answer status that the step can give.
 */
public enum AnswerResult {
    /**
     * WRONG and RIGHT are answer outcomes, TIME_EXCEEDED is the outcome when the chronometer runs
     * out.
     */
    WRONG,
    RIGHT,
    TIME_EXCEEDED
}
