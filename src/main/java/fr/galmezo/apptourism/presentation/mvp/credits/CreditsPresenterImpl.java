/*
 * Presenter for the credits view: it stores the attached view, loads static content through
 * GetStaticContent and hands the result or the error to the view. Lifecycle, attach and branding
 * calls go through CreditsPresenterDelegate to the shared defaults. The loading subscription is
 * added to the DisposableHost's composite disposable, so it shares the lifetime of the other
 * subscriptions held there. Results reach whatever view is set when they arrive, not necessarily
 * the one present when loadCredits was called.
 */
package fr.galmezo.apptourism.presentation.mvp.credits;

import app.ui.mvp.BrandedView;

import app.tour.usecase.GetStaticContent;
import app.view.lifecycle.DisposableHost;
import app.branding.BrandingManager;
import app.rx.threading.ThreadSwitchKt;

import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CreditsPresenterImpl implements CreditsPresenter {
  private CreditsViewContract view;

  private final DisposableHost rxSubscriber;

  /**
   * Returned by getRegistry for use by the branding defaults.
   */
  private final BrandingManager brandingService;

  private final GetStaticContent getCredits;

  @Override
  public CreditsViewContract getView() {
    return this.view;
  }

  @Override
  public void setView(CreditsViewContract view) {
    this.view = view;
  }

  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }

  @Override
  public BrandingManager getRegistry() {
    return this.brandingService;
  }

  @Override
  public void loadCredits() {
    // Each call builds a fresh request with default GetStaticContentParams, so calling loadCredits
    // twice starts two fetches and leaves two subscriptions in the composite.
    Single<List<StaticContent>> credits = ThreadSwitchKt.singleFromBgToUI(this.getCredits.fetch(new GetStaticContent.GetStaticContentParams()));
    // The view is read again at delivery time; if it has been set to null meanwhile, the content
    // is silently dropped.
    Function1<List<StaticContent>, Unit> onCreditsLoaded = content -> {
      CreditsViewContract currentView = getView();
      if (currentView != null) {
        currentView.showCredits(content);
      }
      return Unit.INSTANCE;
    };
    // Errors follow the same rule: with no view set, the failure is dropped rather than rethrown.
    Function1<Throwable, Unit> onCreditsError = error -> {
      CreditsViewContract currentView = getView();
      if (currentView != null) {
        currentView.showError(error);
      }
      return Unit.INSTANCE;
    };
    // RxKotlin's subscribeBy takes the error handler before the success handler; addTo registers
    // the returned Disposable, so disposing or clearing the composite cancels a fetch still in
    // flight.
    DisposableKt.addTo(SubscribersKt.subscribeBy(credits, onCreditsError, onCreditsLoaded), this.getSubscriber().getCompositeDisposable());
  }

  @Override
  public void bindView(BrandedView view) {
    // The cast is unchecked, so a BrandedView that is not a CreditsViewContract throws
    // ClassCastException here.
    attach((CreditsViewContract) view);
  }

  @Override
  public void attach(CreditsViewContract view) {
    CreditsPresenterDelegate.attach(this, view);
  }

  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    CreditsPresenterDelegate.onBrandingChanged(this, branding);
  }

  @Override
  public void start() {
    CreditsPresenterDelegate.start(this);
  }

  @Override
  public void stop() {
    CreditsPresenterDelegate.stop(this);
  }

  @Override
  public void detach() {
    CreditsPresenterDelegate.detach(this);
  }

  @Override
  public BrandingEntity getBranding() {
    return CreditsPresenterDelegate.getBranding(this);
  }

  @Override
  public void setActive(boolean active) {
  }

  public CreditsPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, boolean active, GetStaticContent getCredits) {
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
    this.getCredits = getCredits;
  }

  // active defaults to false
  public CreditsPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetStaticContent getCredits) {
    this(rxSubscriber, brandingService, false, getCredits);
  }
}
