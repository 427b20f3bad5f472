/*
 * Two search steps, PROFILE and DESIRES, with ordinals 0 and 1 and no other data.
 */
package app.model.type;

public enum SearchStep {
    PROFILE,
    DESIRES
}
