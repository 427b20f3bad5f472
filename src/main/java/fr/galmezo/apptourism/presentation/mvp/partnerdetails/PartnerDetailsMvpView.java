/*
 * Declares what the partner details presenter can ask of its screen: show a partner, its id or an
 * error, and set up or handle the options menu. The nested static helpers forward lifecycle
 * callbacks to the shared LifecycleView defaults.
 */
package fr.galmezo.apptourism.presentation.mvp.partnerdetails;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.ui.mvp.LifecycleView;

import fr.galmezo.apptourism.domain.model.PartnerEntity;

public interface PartnerDetailsMvpView extends LifecycleView {
  void showError(Throwable error);

  void showPartner(PartnerEntity partner);

  void showPartnerId(long partnerId);

  boolean handleMenuItem(MenuItem item);

  boolean setupMenu(Menu menu);

  final class PartnerDetailsMvpViewDefaults {
    public static void onCreate(PartnerDetailsMvpView view, Bundle bundle) {
      LifecycleView.BaseMvpViewDefaults.onCreate(view, bundle);
    }

    public static void onSaveState(PartnerDetailsMvpView view, Bundle bundle) {
      LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, bundle);
    }

    /**
     * The start/stop pair is forwarded to the base onResume/onPause. The base logic therefore runs
     * when the view starts and stops, not when it resumes and pauses.
     */
    public static void onStart(PartnerDetailsMvpView view) {
      LifecycleView.BaseMvpViewDefaults.onResume(view);
    }

    public static void onStop(PartnerDetailsMvpView view) {
      LifecycleView.BaseMvpViewDefaults.onPause(view);
    }
  }
}
