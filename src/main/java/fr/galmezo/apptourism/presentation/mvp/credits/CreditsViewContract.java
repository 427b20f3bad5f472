/*
 * Contract the credits presenter talks to: a BrandedView that can show loaded static content or a
 * loading error, plus static helpers for forwarding lifecycle callbacks to
 * BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.credits;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

public interface CreditsViewContract extends BrandedView {

  /**
   * Receives the list exactly as emitted by GetStaticContent.
   */
  void showCredits(List<StaticContent> content);

  /**
   * Receives the failure from the same fetch, in place of showCredits.
   */
  void showError(Throwable error);

  public static final class CreditsViewDelegate {

    public static void onCreate(CreditsViewContract view, Bundle icicle) {
      BrandedView.BaseViewDefaults.onCreate(view, icicle);
    }

    public static void onRestoreState(CreditsViewContract view, Bundle state) {
      BrandedView.BaseViewDefaults.onSaveInstanceState(view, state);
    }

    public static void onStart(CreditsViewContract view) {
      BrandedView.BaseViewDefaults.onResume(view);
    }

    public static void onDestroy(CreditsViewContract view) {
      BrandedView.BaseViewDefaults.onPause(view);
    }
  }
}
