package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

/**
 * Callback of a ludic step.
 */
public interface StepCallback {
    /**
     * The step calls this when the user may move on to the next step.
     */
    void onContinue();
}
