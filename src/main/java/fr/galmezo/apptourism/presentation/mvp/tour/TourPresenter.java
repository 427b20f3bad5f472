/*
 * Defines what the tour details presenter offers its TourView. It covers user actions such as
 * favorites, directions, map, partner, rating, starting and stopping a tour, loading, scores and
 * tabs, plus mapping media entities to view models. Branding and lifecycle come from BrandingView.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import app.ui.mvp.BrandingView;

import java.util.List;

public interface TourPresenter extends BrandingView<TourView> {
  public abstract void toggleFavorite(long id);

  public abstract void openLudicDirections(long id);

  public abstract void openMap(long id);

  public abstract void openPartner(long id);

  public abstract void openRating();

  public abstract List<MediaViewModel> mapMediaViewModels(List<MediaEntity> medias);

  public abstract void startTour();

  public abstract void stopTour();

  public abstract void showLoading();

  public abstract void hideLoading();

  public abstract void loadUserOpinion();

  public abstract void showScores();

  public abstract void showTourDetailsTab(int position, String title);

  /**
   * Forwards lifecycle and branding calls to BrandingView.BasePresenterDefaults, passing the
   * presenter as $this. The names differ from the targets: setBranding calls showBranding,
   * onResume calls start, and onPause calls stop.
   */
  public static final class Delegates {
    public static void attachView(TourPresenter $this, TourView view) {
      BrandingView.BasePresenterDefaults.attach($this, view);
    }

    public static void detachView(TourPresenter $this) {
      BrandingView.BasePresenterDefaults.detach($this);
    }

    public static BrandingEntity getBranding(TourPresenter $this) {
      return BrandingView.BasePresenterDefaults.getBranding($this);
    }

    public static void setBranding(TourPresenter $this, BrandingEntity branding) {
      BrandingView.BasePresenterDefaults.showBranding($this, branding);
    }

    public static void onResume(TourPresenter $this) {
      BrandingView.BasePresenterDefaults.start($this);
    }

    public static void onPause(TourPresenter $this) {
      BrandingView.BasePresenterDefaults.stop($this);
    }
  }
}
