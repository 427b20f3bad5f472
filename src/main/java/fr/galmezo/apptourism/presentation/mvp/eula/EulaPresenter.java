/*
 * Fetches a list of StaticContent through a use case and passes it, or the failure, to its
 * attached view. Lifecycle and branding calls are forwarded to the static helpers in
 * EulaPresenterContract.EulaPresenterDefaults, which delegate to BasePresenterDefaults. The view
 * reference is mutable and may be absent, so each delivery checks for it. The subscription made by
 * loadEula joins the injected DisposableHost's composite disposable, so its lifetime follows that
 * host.
 */
package fr.galmezo.apptourism.presentation.mvp.eula;

import app.branding.BrandingManager;
import app.tour.usecase.GetStaticContent2;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;
import app.rx.threading.ThreadSwitchKt;

import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EulaPresenter implements EulaPresenterContract {
  private final DisposableHost rxSubscriber;
  private final BrandingManager brandingService;
  private final GetStaticContent2 getEulaUseCase;

  /**
   * Null until a view is set. loadEula's handlers read it at delivery time, so a result that
   * arrives while it is null is dropped.
   */
  private EulaViewContract view;

  @Override
  public EulaViewContract getView() {
    return this.view;
  }


  @Override
  public void setView(EulaViewContract v) {
    this.view = v;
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
  public void attach(EulaViewContract view) {
    Intrinsics.checkNotNullParameter(view, "view");
    EulaPresenterDefaults.attachView(this, view);
  }

  @Override
  public void detach() {
    EulaPresenterDefaults.detachView(this);
  }


  @Override
  public BrandingEntity getBranding() {
    return EulaPresenterDefaults.getBranding(this);
  }

  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    Intrinsics.checkNotNullParameter(branding, "branding");
    EulaPresenterDefaults.setBranding(this, branding);
  }

  @Override
  public void start() {
    EulaPresenterDefaults.start(this);
  }

  @Override
  public void stop() {
    EulaPresenterDefaults.stop(this);
  }

  @Override
  public void setActive(boolean active) {
  }

  /**
   * The cast means any BrandedView that is not an EulaViewContract fails with ClassCastException
   * before attach runs.
   */
  @Override
  public void bindView(BrandedView brandedView) {
    this.attach((EulaViewContract) brandedView);
  }


  @Override
  public void loadEula() {
    // The use case's Single is wrapped with singleFromBgToUI and is only subscribed at the end of
    // this method.
    Single singles = ThreadSwitchKt.singleFromBgToUI(this.getEulaUseCase.execute(new GetStaticContent2.Params()));
    final class PlacesHandler extends Lambda implements kotlin.jvm.functions.Function1 {
      public final void handle(List<StaticContent> it) {
        // The view is read when the result arrives rather than captured earlier, so whichever view
        // is attached then receives the list.
        EulaViewContract view = EulaPresenter.this.getView();
        if (view != null) {
          Intrinsics.checkNotNullExpressionValue(it, "it");
          view.showPlaces(it);
        }

      }

      @Override
      public Object invoke(Object arg) {
        this.handle((List) arg);
        return Unit.INSTANCE;
      }

      PlacesHandler() {
        super(1);
      }
    }

    PlacesHandler onPlaces = new PlacesHandler();
    final class ErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
      @Override
      public Object invoke(Object arg) {
        this.invoke((Throwable) arg);
        return Unit.INSTANCE;
      }

      public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The error path uses the same late lookup as the success path and drops the failure when
        // no view is set.
        EulaViewContract view = EulaPresenter.this.getView();
        if (view != null) {
          view.showError(it);
        }

      }

      ErrorHandler() {
        super(1);
      }
    }

    // subscribeBy takes the error handler first and the success handler second. The resulting
    // Disposable is added to the host's composite, so disposing that composite cancels a pending
    // load. Each call starts a separate subscription.
    DisposableKt.addTo(SubscribersKt.subscribeBy(singles, new ErrorHandler(), onPlaces), this.getSubscriber().getCompositeDisposable());
  }


  public EulaPresenter(DisposableHost rxSubscriber, BrandingManager brandingService, boolean autoShown, GetStaticContent2 getEula) {
    Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
    Intrinsics.checkNotNullParameter(brandingService, "brandingService");
    Intrinsics.checkNotNullParameter(getEula, "getEula");
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
    this.getEulaUseCase = getEula;
  }

  // Bit 4 of mask selects the default autoShown value.
  public EulaPresenter(DisposableHost rxSubscriber, BrandingManager brandingService, boolean autoShown, GetStaticContent2 getEula, int mask, DefaultConstructorMarker marker) {
    this(rxSubscriber, brandingService, (mask & 4) != 0 ? false : autoShown, getEula);
  }
}
