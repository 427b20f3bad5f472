/*
 * Presenter type for CreditsViewContract that adds loadCredits to the BrandingView contract. Its
 * static helper class forwards lifecycle and branding calls to BrandingView.BasePresenterDefaults,
 * so implementations only need to route their overrides through it.
 */
package fr.galmezo.apptourism.presentation.mvp.credits;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface CreditsPresenter extends BrandingView<CreditsViewContract> {

  /**
   * CreditsPresenterImpl fetches static content here and hands either the list or the error to the
   * view.
   */
  void loadCredits();

  public static final class CreditsPresenterDelegate {

    public static void start(CreditsPresenter presenter) {
      BrandingView.BasePresenterDefaults.start(presenter);
    }

    public static void stop(CreditsPresenter presenter) {
      BrandingView.BasePresenterDefaults.stop(presenter);
    }

    public static void detach(CreditsPresenter presenter) {
      BrandingView.BasePresenterDefaults.detach(presenter);
    }

    public static void attach(CreditsPresenter presenter, CreditsViewContract view) {
      BrandingView.BasePresenterDefaults.attach(presenter, view);
    }

    /**
     * The name differs from the target: a branding change is handled by
     * BasePresenterDefaults.showBranding.
     */
    public static void onBrandingChanged(CreditsPresenter presenter, BrandingEntity branding) {
      BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
    }

    public static BrandingEntity getBranding(CreditsPresenter presenter) {
      return BrandingView.BasePresenterDefaults.getBranding(presenter);
    }
  }
}
