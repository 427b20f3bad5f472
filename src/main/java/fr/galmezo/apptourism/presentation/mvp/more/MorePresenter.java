/*
 * Presenter contract for the More screen, typed to MoreMvpView. The on-prefixed methods take user
 * actions such as switch changes, taps and a chosen location, while the load-prefixed methods each
 * request one section's state: notifications, user, download status and distance policy. It
 * extends BrandingView, so besides attach, detach, start and stop the nested helper also reads and
 * sets a BrandingEntity through BrandingView.BasePresenterDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.more;

import app.data.model.LocationSource;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface MorePresenter extends BrandingView<MoreMvpView> {
  void onTourNotificationsChanged(boolean tourNotificationsActive);

  void onPoiNotificationsChanged(boolean poiNotificationsActive);

  void onCityNotificationsChanged(boolean cityNotificationsActive);

  void onLoginTap();

  void onLogoutTap();

  void onReachableForCommercialChanged(boolean reachableForCommercial);

  void onDistancesFromPositionTap();

  void onDistancesFromSearchedLocationTap();

  void onDeleteOfflineData();

  void onEulaTap();

  void onCreditsTap();

  void onContactTap();

  void onLocationSelected(LocationSource location);

  void loadTourNotifications();

  void loadPoiNotifications();

  void loadCityNotifications();

  void loadUser();

  void loadDownloadStatus();

  void loadDistancePolicy();

  final class MorePresenterDefaults {
    // --- Mvp View
    public static void attach(MorePresenter presenter, MoreMvpView view) {
      BrandingView.BasePresenterDefaults.attach(presenter, view);
    }

    public static void detach(MorePresenter presenter) {
      BrandingView.BasePresenterDefaults.detach(presenter);
    }

    // --- Branding
    public static BrandingEntity getBranding(MorePresenter presenter) {
      return BrandingView.BasePresenterDefaults.getBranding(presenter);
    }

    /**
     * Setting a brand goes through showBranding in the shared defaults; there is no separate store
     * step here.
     */
    public static void setBranding(MorePresenter presenter, BrandingEntity brand) {
      BrandingView.BasePresenterDefaults.showBranding(presenter, brand);
    }

    // --- LifecycleManageable
    public static void start(MorePresenter presenter) {
      BrandingView.BasePresenterDefaults.start(presenter);
    }

    public static void stop(MorePresenter presenter) {
      BrandingView.BasePresenterDefaults.stop(presenter);
    }
  }
}
