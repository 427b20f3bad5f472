/*
 * A single callback with no arguments and no result; the caller decides when perform runs.
 */
package fr.galmezo.apptourism.presentation.widget.timeline;

public interface TimelineAction {
    void perform();
}
