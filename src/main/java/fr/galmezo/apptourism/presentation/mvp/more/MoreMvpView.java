/*
 * Declares what the More screen shows: the three notification switch states, the
 * commercial-contact opt-in, a loading state, offline download state, the signed-in user or a
 * logged-out state, and distances measured from a LocationSource or marked unavailable. It extends
 * BrandedView, so its nested helper forwards state and lifecycle calls to
 * BrandedView.BaseViewDefaults rather than to the plain LifecycleView defaults used by the media
 * viewers.
 */
package fr.galmezo.apptourism.presentation.mvp.more;

import android.os.Bundle;

import app.data.model.LocationSource;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.UserEntity;

import fr.galmezo.apptourism.domain.model.selection.Selection2;

public interface MoreMvpView extends BrandedView {
  void setTourNotificationsChecked(boolean checked);

  void setPoiNotificationsChecked(boolean checked);

  void setCityNotificationsChecked(boolean checked);

  void setReachableForCommercial(boolean reachableForCommercial);

  void showLoading();

  void showDownloadState(Selection2 viewModel);

  void showUser(UserEntity user);

  void showDistances(LocationSource position);

  void showDistancesUnavailable();

  void showLoggedOut();

  final class MoreMvpViewDefaults {
    // --- Mvp View
    public static void restoreState(MoreMvpView view, Bundle savedInstance) {
      BrandedView.BaseViewDefaults.onCreate(view, savedInstance);
    }

    public static void saveState(MoreMvpView view, Bundle savedInstance) {
      BrandedView.BaseViewDefaults.onSaveInstanceState(view, savedInstance);
    }

    // --- Lifecycle Manageable
    public static void start(MoreMvpView view) {
      BrandedView.BaseViewDefaults.onResume(view);
    }

    public static void stop(MoreMvpView view) {
      BrandedView.BaseViewDefaults.onPause(view);
    }
  }
}
