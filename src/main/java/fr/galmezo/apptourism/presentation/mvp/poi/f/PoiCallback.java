/*
 * Declares five callbacks: streaming start and stop, wifi required, wifi settings opened, and
 * headphones confirmed.
 */
package fr.galmezo.apptourism.presentation.mvp.poi.f;

public interface PoiCallback {
    void onStartStreaming();
    void onWifiRequired();
    void onOpenWifiSettings();
    void onStopStreaming();
    void onHeadphonesConfirmed();
}
