/*
 * Declares loadEula on top of BrandingView and holds static helpers that implementations call for
 * attach, detach, branding, start and stop. Each helper takes the presenter explicitly as $this
 * and forwards to the matching BasePresenterDefaults method.
 */
package fr.galmezo.apptourism.presentation.mvp.eula;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import kotlin.jvm.internal.Intrinsics;

public interface EulaPresenterContract extends BrandingView<EulaViewContract>{
  void loadEula();

  public static final class EulaPresenterDefaults  {

    public static void attachView(EulaPresenterContract $this, EulaViewContract view) {
      Intrinsics.checkNotNullParameter(view, "view");
      BasePresenterDefaults.attach($this, view);
    }

    public static void detachView(EulaPresenterContract $this) {
      BasePresenterDefaults.detach($this);
    }

    public static BrandingEntity getBranding(EulaPresenterContract $this) {
      return BasePresenterDefaults.getBranding($this);
    }

    /**
     * Only the branding argument is null-checked before it is forwarded to showBranding; $this is
     * passed on unchecked.
     */
    public static void setBranding(EulaPresenterContract $this, BrandingEntity branding) {
      Intrinsics.checkNotNullParameter(branding, "branding");
      BasePresenterDefaults.showBranding($this, branding);
    }

    public static void start(EulaPresenterContract $this) {
      BasePresenterDefaults.start($this);
    }

    public static void stop(EulaPresenterContract $this) {
      BasePresenterDefaults.stop($this);
    }
  }
}
