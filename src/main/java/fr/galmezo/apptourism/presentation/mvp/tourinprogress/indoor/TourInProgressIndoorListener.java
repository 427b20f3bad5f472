/*
 * Declares one no-argument callback, onRetry, for the indoor screen's listener.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor;

public interface TourInProgressIndoorListener {
    void onRetry();
}
