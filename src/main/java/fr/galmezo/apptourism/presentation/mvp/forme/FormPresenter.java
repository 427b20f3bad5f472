/*
 * Declares the presenter contract for FormView: one load call per screen section plus stopTour, on
 * top of BrandingView's attach, branding and start/stop lifecycle. FormPresenterDefaults holds
 * static helpers that an implementation calls to forward that lifecycle to
 * BrandingView.BasePresenterDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.forme;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface FormPresenter extends BrandingView<FormView> {
   void loadPartner();

   void loadThemes();

   void loadTourInProgress();

   void loadEvents();

   void stopTour(long tourId);

   void loadCityToTweet();

   void loadCriteria();

   void loadPois();

   void loadTours();

   /**
    * Each helper passes its arguments unchanged to one BasePresenterDefaults method: setBranding
    * goes to showBranding, attachView to attach and detachView to detach.
    */
   public static final class FormPresenterDefaults {
      public static void attachView(FormPresenter presenter, FormView view) {
         BrandingView.BasePresenterDefaults.attach(presenter, view);
      }

      public static void detachView(FormPresenter presenter) {
         BrandingView.BasePresenterDefaults.detach(presenter);
      }

      public static BrandingEntity getBranding(FormPresenter presenter) {
         return BrandingView.BasePresenterDefaults.getBranding(presenter);
      }

      public static void setBranding(FormPresenter presenter, BrandingEntity branding) {
         BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
      }

      public static void start(FormPresenter presenter) {
         BrandingView.BasePresenterDefaults.start(presenter);
      }

      public static void stop(FormPresenter presenter) {
         BrandingView.BasePresenterDefaults.stop(presenter);
      }
   }
}
