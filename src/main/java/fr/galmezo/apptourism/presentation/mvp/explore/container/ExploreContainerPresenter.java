/*
 * Holds its view, a DisposableHost and a BrandingManager, and adds no behaviour of its own.
 * Attach, detach, branding, start and stop are forwarded to
 * ExploreContainerPresenterContract.ExploreContainerPresenterDefaults, which passes them to
 * BasePresenterDefaults. bindView funnels into the same attach path after a cast.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.container;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreContainerPresenter implements ExploreContainerPresenterContract {
  private final DisposableHost rxSubscriber;
  private final BrandingManager brandingService;

  /**
   * Null until set, so getView can return null.
   */
  private ExploreContainerViewContract view;

  @Override
  public void setView(ExploreContainerViewContract view) {
    this.view = view;
  }

  @Override
  public ExploreContainerViewContract getView() {
    return this.view;
  }


  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }


  @Override
  public BrandingManager getRegistry() {
    return this.brandingService;
  }


  /**
   * Otherwise identical to attach, but a BrandedView that is not an ExploreContainerViewContract
   * raises ClassCastException here.
   */
  @Override
  public void bindView(BrandedView view) {
    attach((ExploreContainerViewContract)view);
  }

  @Override
  public void attach(ExploreContainerViewContract view) {
    Intrinsics.checkNotNullParameter(view, "view");
    ExploreContainerPresenterDefaults.attachView(this, view);
  }

  @Override
  public void detach() {
    ExploreContainerPresenterDefaults.detachView(this);
  }

  /**
   * Branding updates reach BasePresenterDefaults.showBranding by way of setBranding.
   */
  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    Intrinsics.checkNotNullParameter(branding, "branding");
    ExploreContainerPresenterDefaults.setBranding(this, branding);
  }

  @Override
  public BrandingEntity getBranding() {
    return ExploreContainerPresenterDefaults.getBranding(this);
  }

  @Override
  public void start() {
    ExploreContainerPresenterDefaults.start(this);
  }

  @Override
  public void stop() {
    ExploreContainerPresenterDefaults.stop(this);
  }

  @Override
  public void setActive(boolean active) {
  }


  /**
   * The host and the branding manager must both be non-null.
   */
  public ExploreContainerPresenter(DisposableHost rxSubscriber, BrandingManager brandingService, boolean autoShown) {
    Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
    Intrinsics.checkNotNullParameter(brandingService, "brandingService");
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
  }

  // Bit 4 of mask selects the default autoShown value.
  public ExploreContainerPresenter(DisposableHost rxSubscriber, BrandingManager brandingService, boolean autoShown, int mask, DefaultConstructorMarker marker) {
    // For example, mask 4 forces autoShown to false, while mask 0 keeps the value passed in.
    this(rxSubscriber, brandingService, (mask & 4) != 0 ? false : autoShown);
  }
}
