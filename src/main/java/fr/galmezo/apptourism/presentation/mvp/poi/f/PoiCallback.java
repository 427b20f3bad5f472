package fr.galmezo.apptourism.presentation.mvp.poi.f;

public interface PoiCallback {
    void onPoiLoaded();
    void onPoiFailed();
    void onPoiSelected();
    void onPoiRefresh();
    void onPoiClosed();
}
