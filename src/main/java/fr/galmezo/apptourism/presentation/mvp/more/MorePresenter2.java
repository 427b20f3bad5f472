/*
 * Presenter for a settings screen that turns view events into use-case calls and turns their
 * results back into view updates. Each load method fetches one value (PoI, tour or city
 * notification flag, distance policy, download state, current user) and pushes it to the view,
 * with a fixed fallback on error. Each change or tap method saves one value and ignores the
 * outcome. Every subscription goes into the composite disposable of the injected DisposableHost.
 * The view is held in a mutable field and is read again inside every callback, so results that
 * arrive while no view is set are dropped.
 */
package fr.galmezo.apptourism.presentation.mvp.more;

import app.core.resource.Optional;
import app.data.model.LocationSource;
import app.tour.usecase.GetCalculationPolicy;
import app.tour.usecase.SetCalculationPolicy;
import app.tour.download2.DownloadObserverUseCase;
import app.tour.download2.TourDownloadUseCase;
import app.notification.CityNotificationsEnabledSetter;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledSetter;
import app.notification.RegionNotificationsEnabledQuery;
import app.notification.TourNotificationsEnabledSetter;
import app.user.session.CurrentUserObserver;
import app.user.session.UserFlagsToggle;
import app.user.session.UserSwitch;
import app.rx.threading.ThreadSwitchKt;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;
import app.branding.BrandingManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.UserEntity;
import fr.galmezo.apptourism.domain.model.selection.Selection2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Lifecycle, branding and attach logic are delegated to MorePresenter.MorePresenterDefaults with
 * this presenter passed in. The class itself keeps only the view reference and the injected
 * collaborators.
 */
public final class MorePresenter2 implements MorePresenter {

  /**
   * Null until setView or attach supplies a view. Every callback checks it through getView before
   * use.
   */
  private MoreMvpView view;

  /**
   * Returned by getSubscriber. Its composite disposable owns every subscription created here, so
   * disposing that composite cancels all pending loads and saves together.
   */
  private final DisposableHost rxSubscriber;
  private final BrandingManager brandingService;

  /**
   * Each query backs one checkbox: the region query feeds the tour checkbox, the PoI query the PoI
   * checkbox, and NotificationsEnabledQuery the city checkbox.
   */
  private final RegionNotificationsEnabledQuery getTourNotificationConfig;
  private final PoiNotificationsEnabledQuery getPoiNotificationConfig;
  private final NotificationsEnabledQuery getCityNotificationConfig;

  /**
   * updateTourNotificationConfig holds a CityNotificationsEnabledSetter and
   * updateCityNotificationConfig holds a TourNotificationsEnabledSetter. Each one is called from
   * the toggle handler that shares its field's name.
   */
  private final CityNotificationsEnabledSetter updateTourNotificationConfig;
  private final PoiNotificationsEnabledSetter updatePoiNotificationConfig;
  private final TourNotificationsEnabledSetter updateCityNotificationConfig;

  private final CurrentUserObserver getUserProfile;
  private final UserSwitch saveUserProfile;
  private final UserFlagsToggle setUserReachableForCommercial;

  private final GetCalculationPolicy getDistanceCalculationPolicy;
  private final SetCalculationPolicy saveDistanceCalculationPolicy;

  /**
   * observeTourDownload on this use case emits Selection2 values for loadDownloadStatus.
   * deleteOfflineData is called through observeDownloads and yields a Completable.
   */
  private final TourDownloadUseCase getDownloadStatus;
  private final DownloadObserverUseCase deleteOfflineData;

  public MorePresenter2(DisposableHost rxSubscriber, BrandingManager brandingService,
                        RegionNotificationsEnabledQuery getTourNotificationConfig,
                        PoiNotificationsEnabledQuery getPoiNotificationConfig,
                        NotificationsEnabledQuery getCityNotificationConfig,
                        CityNotificationsEnabledSetter updateTourNotificationConfig,
                        PoiNotificationsEnabledSetter updatePoiNotificationConfig,
                        TourNotificationsEnabledSetter updateCityNotificationConfig,
                        CurrentUserObserver getUserProfile,
                        UserSwitch saveUserProfile,
                        UserFlagsToggle setUserReachableForCommercial,
                        GetCalculationPolicy getDistanceCalculationPolicy,
                        SetCalculationPolicy saveDistanceCalculationPolicy,
                        TourDownloadUseCase getDownloadStatus,
                        DownloadObserverUseCase deleteOfflineData,
                        boolean active) {
    
    // Each of the 15 reference arguments is checked, and a null one throws before any field is
    // assigned. The boolean active parameter is not stored.
    Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
Intrinsics.checkNotNullParameter(brandingService, "brandingService");
Intrinsics.checkNotNullParameter(getTourNotificationConfig, "getTourNotificationConfig");
Intrinsics.checkNotNullParameter(getPoiNotificationConfig, "getPoiNotificationConfig");
Intrinsics.checkNotNullParameter(getCityNotificationConfig, "getCityNotificationConfig");
Intrinsics.checkNotNullParameter(updateTourNotificationConfig, "updateTourNotificationConfig");
Intrinsics.checkNotNullParameter(updatePoiNotificationConfig, "updatePoiNotificationConfig");
Intrinsics.checkNotNullParameter(updateCityNotificationConfig, "updateCityNotificationConfig");
Intrinsics.checkNotNullParameter(getUserProfile, "getUserProfile");
Intrinsics.checkNotNullParameter(saveUserProfile, "saveUserProfile");
Intrinsics.checkNotNullParameter(setUserReachableForCommercial, "setUserReachableForCommercial");
Intrinsics.checkNotNullParameter(getDistanceCalculationPolicy, "getDistanceCalculationPolicy");
Intrinsics.checkNotNullParameter(saveDistanceCalculationPolicy, "saveDistanceCalculationPolicy");
Intrinsics.checkNotNullParameter(getDownloadStatus, "getDownloadStatus");
Intrinsics.checkNotNullParameter(deleteOfflineData, "deleteOfflineData");

    
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
    this.getTourNotificationConfig = getTourNotificationConfig;
    this.getPoiNotificationConfig = getPoiNotificationConfig;
    this.getCityNotificationConfig = getCityNotificationConfig;
    this.updateTourNotificationConfig = updateTourNotificationConfig;
    this.updatePoiNotificationConfig = updatePoiNotificationConfig;
    this.updateCityNotificationConfig = updateCityNotificationConfig;

    this.getUserProfile = getUserProfile;
    this.saveUserProfile = saveUserProfile;
    this.setUserReachableForCommercial = setUserReachableForCommercial;

    this.getDistanceCalculationPolicy = getDistanceCalculationPolicy;
    this.saveDistanceCalculationPolicy = saveDistanceCalculationPolicy;

    this.getDownloadStatus = getDownloadStatus;
    this.deleteOfflineData = deleteOfflineData;
  }

  @Override
  public void onDeleteOfflineData() {
    // Both callbacks discard their argument and return Unit.INSTANCE, so nothing from this call reaches the
    // view.
    Completable completable = ThreadSwitchKt.completableFromBgToUI(
      this.deleteOfflineData.observeDownloads(
        new DownloadObserverUseCase.DownloadObserverParams()
      ));
      // rxkotlin's Completable subscribeBy takes onError first and onComplete second. addTo
      // registers the returned disposable in the host's composite so it can be cancelled along
      // with the others.
      DisposableKt.addTo(SubscribersKt.subscribeBy(completable, it -> Unit.INSTANCE, () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void setView(MoreMvpView view) {
    // A plain assignment with no null check, unlike attach. Passing null makes every later
    // callback skip its view update.
    this.view = view;
  }

  @Override
  public DisposableHost getSubscriber() {
    return rxSubscriber;
  }

  @Override
  public void onPoiNotificationsChanged(boolean checked) {
    // The flag is wrapped in EnabledParams and saved. Both callbacks return Unit, so a failed save
    // leaves the checkbox showing whatever the user ticked.
    Completable completable = ThreadSwitchKt.completableFromBgToUI(
      this.updatePoiNotificationConfig.save(
        new PoiNotificationsEnabledSetter.EnabledParams(checked)
      ));
      DisposableKt.addTo(SubscribersKt.subscribeBy(completable, it -> Unit.INSTANCE, () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public BrandingManager getRegistry() {
    // Exposes the branding manager that the shared default methods receive through this presenter.
    return brandingService;
  }

  @Override
  public void loadPoiNotifications() {
    // Fills the PoI notifications checkbox from the PoI notifications query, falling back to
    // unchecked in the first callback.
    Single<Boolean> single = ThreadSwitchKt.singleFromBgToUI(
      this.getPoiNotificationConfig.fetch(new PoiNotificationsEnabledQuery.Params()));
      // For a Single, rxkotlin's subscribeBy takes onError first and onSuccess second. An error
      // therefore unchecks the box, and a success applies the fetched flag.
      DisposableKt.addTo(SubscribersKt.subscribeBy(single, it -> {
        // The view is read at callback time rather than captured earlier, so a result that arrives
        // after the view is cleared is dropped.
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.setPoiNotificationsChecked(false);
        }
        return Unit.INSTANCE;
      }, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          // RxJava 2 Singles never emit null, so unboxing the Boolean here cannot fail.
          mvpView.setPoiNotificationsChecked(it);
        }
        return Unit.INSTANCE;
      }), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void detach() {MorePresenter.MorePresenterDefaults.detach(this);}

  @Override
  public void loadTourNotifications() {
    // Fills the tour notifications checkbox from the region notifications query, falling back to
    // unchecked in the first callback.
    Single<Boolean> single = ThreadSwitchKt.singleFromBgToUI(
      this.getTourNotificationConfig.fetch(new RegionNotificationsEnabledQuery.Params()));
      // Same pattern as the PoI load: onError sets the tour checkbox to false, and onSuccess sets
      // it to the region query's value.
      DisposableKt.addTo(SubscribersKt.subscribeBy(single, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.setTourNotificationsChecked(false);
        }
        return Unit.INSTANCE;
      }, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.setTourNotificationsChecked(it);
        }
        return Unit.INSTANCE;
      }), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void loadCityNotifications() {
    // Fills the city notifications checkbox from the NotificationsEnabledQuery result, falling
    // back to unchecked in the first callback.
    Single<Boolean> single = ThreadSwitchKt.singleFromBgToUI(
      this.getCityNotificationConfig.fetch(new NotificationsEnabledQuery.Params()));
      // The city checkbox follows the same error-then-success callback order as the other
      // notification loads.
      DisposableKt.addTo(SubscribersKt.subscribeBy(single, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.setCityNotificationsChecked(false);
        }
        return Unit.INSTANCE;
      }, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.setCityNotificationsChecked(it);
        }
        return Unit.INSTANCE;
      }), getSubscriber().getCompositeDisposable());
  }

  @Override
  public BrandingEntity getBranding() {
    // The branding entity is obtained by the shared default implementation rather than held in
    // this class.
    return MorePresenter.MorePresenterDefaults.getBranding(this);
  }

  @Override
  public void onReachableForCommercialChanged(boolean checked) {
    // The commercial-contact flag is sent as UserFlagsParams(checked). Any error is discarded by
    // the onError callback.
    Completable completable = ThreadSwitchKt.completableFromBgToUI(
      this.setUserReachableForCommercial.execute(
        new UserFlagsToggle.UserFlagsParams(checked)
      ));
      DisposableKt.addTo(SubscribersKt.subscribeBy(completable, it -> Unit.INSTANCE, () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void onTourNotificationsChanged(boolean checked) {
    // CityNotificationsEnabledSetter writes the tour flag (setTourNotificationEnabled stores
    // tourNotifEnabled, which the region notifications query reads).
    Completable completable = ThreadSwitchKt.completableFromBgToUI(
      this.updateTourNotificationConfig.save(
        new CityNotificationsEnabledSetter.EnabledParams(checked)));
      // As with the other saves, the view is not refreshed. The tour checkbox is only re-read when
      // loadTourNotifications runs again.
      DisposableKt.addTo(SubscribersKt.subscribeBy(completable, it -> Unit.INSTANCE, () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void loadDistancePolicy() {
    Single<LocationSource> single = ThreadSwitchKt.singleFromBgToUI(
      this.getDistanceCalculationPolicy.execute(new GetCalculationPolicy.Params()));
      // onError shows the unavailable state, and onSuccess passes the stored LocationSource to
      // showDistances. For example, a stored FROM_SEARCHED_LOCATION is shown as is.
      DisposableKt.addTo(SubscribersKt.subscribeBy(single, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.showDistancesUnavailable();
        }
        return Unit.INSTANCE;
      }, it -> {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.showDistances(it);
        }
        return Unit.INSTANCE;
      }), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void bindView(BrandedView view) {
    // The cast throws ClassCastException if the branded view is not a MoreMvpView.
    attach((MoreMvpView) view);
  }

  @Override
  public void attach(MoreMvpView view) {
    // The null check fails fast before the shared default attach logic runs.
    Intrinsics.checkNotNullParameter(view, "view");
    MorePresenter.MorePresenterDefaults.attach(this, view);
  }

  @Override
  public void onCityNotificationsChanged(boolean checked) {
      // TourNotificationsEnabledSetter writes the city flag (setCityNotificationEnabled stores
      // cityNotifEnabled, which NotificationsEnabledQuery reads).
      DisposableKt.addTo(SubscribersKt.subscribeBy(ThreadSwitchKt.completableFromBgToUI(
      this.updateCityNotificationConfig.save(
        new TourNotificationsEnabledSetter.EnabledParams(checked))),
      it -> Unit.INSTANCE,
      () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void onLogoutTap() {
    // The user switch is called with a null user in UserSwitchParams. If the stream observed in
    // loadUser then emits an empty Optional, the view shows loading.
    Completable completable = ThreadSwitchKt.completableFromBgToUI(
      this.saveUserProfile.execute(
        new UserSwitch.UserSwitchParams(null)));
      DisposableKt.addTo(SubscribersKt.subscribeBy(completable, it -> Unit.INSTANCE, () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    Intrinsics.checkNotNullParameter(branding, "branding");

    // The non-null branding is handed to the shared default setter, which decides where it is
    // stored.
    MorePresenter.MorePresenterDefaults.setBranding(this, branding);
  }

  @Override
  public void loadDownloadStatus() {
    // Unlike the single-value loads, this observes a stream, so the view can be updated once per
    // emitted Selection2 while the subscription lives.
    Observable<Selection2> observable = ThreadSwitchKt.observableFromBgToUI(
      this.getDownloadStatus.observeTourDownload(new TourDownloadUseCase.TourDownloadParams()));
    // Throws if the wrapped observable is null. The message text is only a label taken from the
    // source expression.
    Intrinsics.checkNotNullExpressionValue(observable, "getDownloadStatus.execut…            .fromBgToUI()");
    // rxkotlin's Observable subscribeBy order is onError, onComplete, onNext. If the stream emits
    // a selection and then completes, the view first shows that selection and then Selection2.All.
    DisposableKt.addTo(SubscribersKt.subscribeBy(observable, it -> {
      MoreMvpView mvpView = getView();
      if (mvpView != null) {
        mvpView.showDownloadState(Selection2.All.instance);
      }
      return Unit.INSTANCE;
    }, () -> {
      MoreMvpView mvpView = getView();
      if (mvpView != null) {
        mvpView.showDownloadState(Selection2.All.instance);
      }
      return Unit.INSTANCE;
    }, it -> {
      MoreMvpView mvpView = getView();
      if (mvpView != null) {
        mvpView.showDownloadState(it);
      }
      return Unit.INSTANCE;
    }), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void loadUser() {
    // The user stream emits Optional values, so an absent user arrives as an empty Optional rather
    // than as null.
    Observable<Optional<UserEntity>> observable = ThreadSwitchKt.observableFromBgToUI(
      this.getUserProfile.observe(new CurrentUserObserver.ObserveParams()));
    Intrinsics.checkNotNullExpressionValue(observable, "getUserProfile.execute(G…            .fromBgToUI()");
    // the onComplete handler is the default no-op one
    DisposableKt.addTo(SubscribersKt.subscribeBy(observable, it -> {
      MoreMvpView mvpView = getView();
      if (mvpView != null) {
        mvpView.showLoading();
      }
      return Unit.INSTANCE;
    }, () -> Unit.INSTANCE, it -> {
      // A present value shows that user, and an empty value puts the view back to loading. For
      // example, emitting a user and then an empty Optional first shows the user and then loading.
      if (it.isPresent()) {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.showUser(it.getValue());
        }
      } else {
        MoreMvpView mvpView = getView();
        if (mvpView != null) {
          mvpView.showLoading();
        }
      }
      return Unit.INSTANCE;
    }), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void start() {MorePresenter.MorePresenterDefaults.start(this);}

  @Override
  public void stop() {MorePresenter.MorePresenterDefaults.stop(this);}

  @Override
  public void onLocationSelected(LocationSource policy) {
    // Rejects a null policy before anything is saved.
    Intrinsics.checkNotNullParameter(policy, "policy");

    // The chosen policy is saved without refreshing the view. The distances are shown only by the
    // read in loadDistancePolicy.
    Completable completable = ThreadSwitchKt.completableFromBgToUI(
      this.saveDistanceCalculationPolicy.execute(
        new SetCalculationPolicy.Params(policy)));
      DisposableKt.addTo(SubscribersKt.subscribeBy(completable, it -> Unit.INSTANCE, () -> Unit.INSTANCE), getSubscriber().getCompositeDisposable());
  }

  @Override
  public void onDistancesFromPositionTap() {
    // Both distance taps funnel into onLocationSelected, which differ only in the LocationSource
    // constant passed.
    onLocationSelected(LocationSource.FROM_USER_POSITION);
  }

  @Override
  public void onDistancesFromSearchedLocationTap() {
    onLocationSelected(LocationSource.FROM_SEARCHED_LOCATION);
  }

  @Override
  public void onLoginTap() {
    // MoreView opens sign-in itself through AppNavigator.
  }

  @Override
  public void onEulaTap() {
    // MoreView opens the EULA itself through AppNavigator.
  }

  @Override
  public void onCreditsTap() {
    // MoreView opens the credits itself through AppNavigator.
  }

  @Override
  public void onContactTap() {
    // MoreView sends the contact e-mail itself.
  }

  @Override
  public void setActive(boolean active) {

  }

  @Override
  public MoreMvpView getView() {
    // Returns the current field value, which may be null. Every callback checks for that before
    // touching the view.
    return view;
  }
}
