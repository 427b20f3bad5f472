package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

/**
 * Representation of the controller of a ludic step.
 */
public interface LudicStepController {
    StepCallback getCallback();
    /**
     * The view applies the chosen help option for the current step.
     */
    void selectHelp(HelpOption helpIndex);
}
