/*
 * Presenter for the photo media viewer that holds a view reference and a DisposableHost. Each
 * lifecycle override (attach, detach, start, stop) routes through
 * MediaViewerPhotoPresenterDefaults to the generic PresenterView logic, passing itself so that
 * logic can use getView, setView and getSubscriber. getView returns whatever setView last stored,
 * and null before any call to setView.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto;

import app.view.lifecycle.DisposableHost;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaViewerPhotoPresenterImpl implements MediaViewerPhotoPresenter {

  /**
   * Returns the host given to the constructor; the field is final and is never replaced.
   */
  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }
  private final DisposableHost rxSubscriber;
  @Override
  public void detach() {
    MediaViewerPhotoPresenter.MediaViewerPhotoPresenterDefaults.detach(this);
  }

  @Override
  public MediaViewerPhotoMvpView getView() {
    return this.view;
  }
  @Override
  public void attach(MediaViewerPhotoMvpView view) {
    MediaViewerPhotoPresenter.MediaViewerPhotoPresenterDefaults.attach(this, view);
  }

  @Override
  public void setView(MediaViewerPhotoMvpView value) {
    this.view = value;
  }
  private MediaViewerPhotoMvpView view;
  @Override
  public void setActive(boolean active) {
  }
  @Override
  public void start() {
    MediaViewerPhotoPresenter.MediaViewerPhotoPresenterDefaults.start(this);
  }

  @Override
  public void stop() {
    MediaViewerPhotoPresenter.MediaViewerPhotoPresenterDefaults.stop(this);
  }


  // Falls back to paused = false when bit 2 of the mask is set
  public MediaViewerPhotoPresenterImpl(DisposableHost rxSubscriber, boolean paused, int mask, DefaultConstructorMarker devaultConstructorMarker) {
    // Worked cases: a mask of 2 or 3 forwards false whatever paused holds, while a mask of 0 or 1
    // forwards the given paused value unchanged; the marker argument only gives this overload its
    // own signature.
    this(rxSubscriber, (mask & 2) != 0 ? false : paused);
  }

  /**
   * Keeps the subscriber host for getSubscriber; the view field stays null until setView is
   * called.
   */
  public MediaViewerPhotoPresenterImpl(DisposableHost rxSubscriber, boolean paused) {
    this.rxSubscriber = rxSubscriber;
  }
}
