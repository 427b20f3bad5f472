/*
 * Declares callbacks for the outdoor screen: a back press, an elapsed position as a long, and a
 * reached PoiResume.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import fr.galmezo.apptourism.domain.model.PoiResume;

public interface TourInProgressOutdoorListener {
    void onBackPressed();
    void onElapsedUpdate(long position);
    void onPointReached(PoiResume poi);
}
