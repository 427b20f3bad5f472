package app.data.model;

/**
 * The two play modes, CLASSIC and LUDIC, with no attached data or lookup.
 */
public enum GameMode {

    CLASSIC,
    LUDIC
}
