/*
 * Adds no methods to BrandingView and supplies static helpers that implementations delegate to,
 * each taking the presenter as $this. Every helper forwards to a BasePresenterDefaults method;
 * detachView maps to detach and setBranding maps to showBranding.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.container;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import kotlin.jvm.internal.Intrinsics;

public interface ExploreContainerPresenterContract extends BrandingView<ExploreContainerViewContract>{
  public static final class ExploreContainerPresenterDefaults {
    /**
     * The view is null-checked before forwarding, but the presenter argument is not.
     */
    public static void attachView(ExploreContainerPresenterContract $this, ExploreContainerViewContract view) {
      Intrinsics.checkNotNullParameter(view, "view");
      BasePresenterDefaults.attach($this, view);
    }

    public static void detachView(ExploreContainerPresenterContract $this) {
      BasePresenterDefaults.detach($this);
    }

    public static BrandingEntity getBranding(ExploreContainerPresenterContract $this) {
      return BasePresenterDefaults.getBranding($this);
    }

    public static void setBranding(ExploreContainerPresenterContract $this, BrandingEntity branding) {
      Intrinsics.checkNotNullParameter(branding, "branding");
      BasePresenterDefaults.showBranding($this, branding);
    }

    public static void start(ExploreContainerPresenterContract $this) {
      BasePresenterDefaults.start($this);
    }

    public static void stop(ExploreContainerPresenterContract $this) {
      BasePresenterDefaults.stop($this);
    }
  }
}
