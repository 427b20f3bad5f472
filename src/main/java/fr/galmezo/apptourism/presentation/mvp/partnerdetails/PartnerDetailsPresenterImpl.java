/*
 * Presenter that asks GetTripUseCase for a partner by id and sends the result, or the error, to
 * whichever view is attached when the answer arrives. It also maps media entities through the
 * injected mapper. Lifecycle calls go to the shared PresenterView defaults. Each load subscription
 * is added to the DisposableHost's composite disposable, so clearing that composite also ends any
 * load still running.
 */
package fr.galmezo.apptourism.presentation.mvp.partnerdetails;

import app.data.mapper.Mapper;
import app.tour.usecase.GetTripUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;

import io.reactivex.Single;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PartnerDetailsPresenterImpl implements PartnerDetailsPresenter {
  private final DisposableHost rxSubscriber;

  private final GetTripUseCase getPartner;

  private final Mapper<MediaEntity, MediaViewModel> mediaMapper;

  /**
   * The load callbacks read this only when the result arrives, not when the load starts. A null
   * view at that moment makes them drop the result silently.
   */
  private PartnerDetailsMvpView view;

  @Override
  public void detach() {
    PartnerDetailsPresenter.PartnerDetailsPresenterDefaults.detach(this);
  }

  @Override
  public void attach(PartnerDetailsMvpView view) {
    PartnerDetailsPresenter.PartnerDetailsPresenterDefaults.attach(this, view);
  }

  @Override
  public void start() {
    PartnerDetailsPresenter.PartnerDetailsPresenterDefaults.start(this);
  }

  @Override
  public void stop() {
    PartnerDetailsPresenter.PartnerDetailsPresenterDefaults.stop(this);
  }

  public final void loadPartner(long id) {
    // The partner id is wrapped in a TripParams for the use case. The returned Single goes through
    // singleFromBgToUI before anything subscribes to it.
    Single observable = ThreadSwitchKt.singleFromBgToUI(this.getPartner.execute(new GetTripUseCase.TripParams(id)));

    Function1<PartnerEntity, Unit> onSuccess = new Function1<PartnerEntity, Unit>() {
      @Override
      public Unit invoke(PartnerEntity partner) {
        PartnerDetailsMvpView mvpView = PartnerDetailsPresenterImpl.this.getView();
        if (mvpView != null) {
          mvpView.showPartner(partner);
        }
        return Unit.INSTANCE;
      }
    };
    Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
      @Override
      public Unit invoke(Throwable it) {
        PartnerDetailsMvpView mvpView = PartnerDetailsPresenterImpl.this.getView();
        if (mvpView != null) {
          mvpView.showError(it);
        }
        return Unit.INSTANCE;
      }
    };
    // subscribeBy takes the error handler first and the success handler second. The Disposable it
    // returns joins the host's composite, so it is released together with the host's other
    // subscriptions.
    DisposableKt.addTo(SubscribersKt.subscribeBy(observable, onError, onSuccess), this.getSubscriber().getCompositeDisposable());
  }

  public final List<MediaViewModel> mapMedias(List<MediaEntity> medias) {
    return this.mediaMapper.mapList(medias);
  }

  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }


  public PartnerDetailsMvpView getView() {
    return this.view;
  }

  public void setView(PartnerDetailsMvpView view) {
    this.view = view;
  }

  public PartnerDetailsPresenterImpl(DisposableHost rxSubscriber, GetTripUseCase getPartner, Mapper<MediaEntity, MediaViewModel> mediaMapper, boolean active) {
    super();
    this.rxSubscriber = rxSubscriber;
    this.getPartner = getPartner;
    this.mediaMapper = mediaMapper;
  }

  // Default-argument form: when bit 8 of the mask is set, active falls back to false.
  public PartnerDetailsPresenterImpl(DisposableHost rxSubscriber, GetTripUseCase getPartner, Mapper mediaMapper, boolean active, int mask, DefaultConstructorMarker marker) {
    this(rxSubscriber, getPartner, mediaMapper, (mask & 8) != 0 ? false : active);
  }

  // This presenter does not react to activation changes.
  @Override
  public void setActive(boolean active) {}

}
