/*
 * Declares what the form screen can display: a show method per section, an error method for every
 * load except the city, and empty states for the partner and the tour in progress. It also has
 * setListener for reporting a selected section through ViewListener. FormPresenterImpl drives
 * these calls from its subscriptions. FormViewDefaults holds static helpers that forward view
 * lifecycle events to BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.forme;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import java.util.List;

public interface FormView extends BrandedView {
   void showThemesError(Throwable error);

   void showNoTourInProgress();

   void showPartnerError(Throwable error);

   void showCriteriaError(Throwable error);

   void showTours(List<TourResumeEntity> tours);

   void showNoPartner();

   void showPoisError(Throwable error);

   void showTourInProgressError(Throwable error);

   void showPartner(PartnerEntity partner);

   void setListener(ViewListener listener);

   /**
    * Can receive null, because FormPresenterImpl passes the city Optional's orNull result; a
    * failed city load never reaches the view at all.
    */
   void showCity(String city);

   void showStopTourError(Throwable error);

   void showThemes(List<ThemeResumeEntity> themes);

   void showPois(List<PoiResume> pois);

   void showCriteria(CriteriaCompletionEntity criteria);

   void showEvents(List<PoiResume> events);

   void showTourInProgress(TourInProgressEntity tour);

   void showEventsError(Throwable error);

   void showToursError(Throwable error);

   void hideLoading();

   /**
    * Static helpers that FormView implementations call to hand their lifecycle callbacks to
    * BrandedView.BaseViewDefaults.
    */
   public static final class FormViewDefaults {
      public static void onCreate(FormView view, Bundle bundle) {
         BrandedView.BaseViewDefaults.onCreate(view, bundle);
      }

      public static void onRestoreState(FormView view, Bundle bundle) {
         BrandedView.BaseViewDefaults.onSaveInstanceState(view, bundle);
      }

      public static void onPause(FormView view) {
         BrandedView.BaseViewDefaults.onPause(view);
      }

      public static void onDestroy(FormView view) {
         BrandedView.BaseViewDefaults.onResume(view);
      }
   }
}
