/*
 * Declares what a presenter may ask of the outdoor tour screen beyond BrandedView: toggling a
 * marker by poi id, showing a location, showing or hiding an itinerary, showing itinerary details
 * or a load error, and taking a listener and a RepeatingFloatAnimator. The nested helper routes
 * lifecycle steps to BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import android.os.Bundle;

import app.ui.mvp.BrandedView;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator;

public interface TourInProgressOutdoorMvpView extends BrandedView {
    void setListener(TourInProgressOutdoorListener listener);
    void setMarkerVisibility(int poiId, boolean visible);
    void showLocation(LocationEntity location);
    void showItinerary(TourViewModel itinerary);
    void hideItinerary();
    void showItineraryDetails(ItineraryEntity itinerary);
    void showLoadError(Throwable error);
    void setPulser(RepeatingFloatAnimator animator);

    /**
     * One static forward per lifecycle step, as in the indoor view's helper: restore to onCreate,
     * save to onSaveInstanceState, show to onResume, hide to onPause.
     */
    final class OutdoorViewDefaults {
        public static void restoreState(TourInProgressOutdoorMvpView view, Bundle state) {
            BaseViewDefaults.onCreate(view, state);
        }

        public static void saveState(TourInProgressOutdoorMvpView view, Bundle state) {
            BaseViewDefaults.onSaveInstanceState(view, state);
        }

        public static void showView(TourInProgressOutdoorMvpView view) {
            BaseViewDefaults.onResume(view);
        }

        public static void hideView(TourInProgressOutdoorMvpView view) {
            BaseViewDefaults.onPause(view);
        }
    }
}
