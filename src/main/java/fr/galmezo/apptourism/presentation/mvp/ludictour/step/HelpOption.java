package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

/**
 * Possible help to select by the view
 */
public enum HelpOption {
    /**
     * NONE means no help is selected. The info presenter selects it on every presentation.
     */
    HINT,
    SKIP,
    NONE
}
