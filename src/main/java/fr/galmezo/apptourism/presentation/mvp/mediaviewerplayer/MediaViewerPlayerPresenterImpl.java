/*
 * Presenter for the video player media viewer that holds a view reference and a DisposableHost.
 * Each lifecycle override (attach, detach, start, stop) routes through
 * MediaViewerPlayerPresenterDefaults to the generic PresenterView logic, passing itself so that
 * logic can use getView, setView and getSubscriber. getView returns whatever setView last stored,
 * and null before any call to setView.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer;

import app.view.lifecycle.DisposableHost;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaViewerPlayerPresenterImpl implements MediaViewerPlayerPresenter {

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
    MediaViewerPlayerPresenter.MediaViewerPlayerPresenterDefaults.detach(this);
  }

  @Override
  public MediaViewerPlayerMvpView getView() {
    return this.view;
  }
  @Override
  public void attach(MediaViewerPlayerMvpView view) {
    MediaViewerPlayerPresenter.MediaViewerPlayerPresenterDefaults.attach(this, view);
  }

  @Override
  public void setView(MediaViewerPlayerMvpView value) {
    this.view = value;
  }
  private MediaViewerPlayerMvpView view;
  @Override
  public void setActive(boolean active) {
  }
  @Override
  public void start() {
    MediaViewerPlayerPresenter.MediaViewerPlayerPresenterDefaults.start(this);
  }

  @Override
  public void stop() {
    MediaViewerPlayerPresenter.MediaViewerPlayerPresenterDefaults.stop(this);
  }


  // Falls back to paused = false when bit 2 of the mask is set
  public MediaViewerPlayerPresenterImpl(DisposableHost rxSubscriber, boolean paused, int mask, DefaultConstructorMarker devaultConstructorMarker) {
    // Worked cases: a mask of 2 or 3 forwards false whatever paused holds, while a mask of 0 or 1
    // forwards the given paused value unchanged; the marker argument only gives this overload its
    // own signature.
    this(rxSubscriber, (mask & 2) != 0 ? false : paused);
  }

  /**
   * Keeps the subscriber host for getSubscriber; the view field stays null until setView is
   * called.
   */
  public MediaViewerPlayerPresenterImpl(DisposableHost rxSubscriber, boolean paused) {
    this.rxSubscriber = rxSubscriber;
  }
}
