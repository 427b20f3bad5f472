/*
 * Concrete presenter that holds the current view and a DisposableHost, and sends start, stop,
 * attach and detach through ARCalibrationPresenterDelegate to the shared defaults. getView and
 * setView are the only access to the view field, which is the one piece of mutable state here.
 */
package fr.galmezo.apptourism.presentation.mvp.arcalibration;

import app.view.lifecycle.DisposableHost;

public final class ARCalibrationPresenterImpl implements ARCalibrationPresenter {
  /**
   * Null until setView is called, and replaced by each later setView call.
   */
  private ARCalibrationViewContract view;

  /**
   * Set once in the constructor; getSubscriber always returns this same instance.
   */
  private final DisposableHost rxSubscriber;

  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }

  @Override
  public void detach() {
    ARCalibrationPresenterDelegate.detach(this);
  }

  @Override
  public ARCalibrationViewContract getView() {
    return this.view;
  }

  @Override
  public void attach(ARCalibrationViewContract view) {
    ARCalibrationPresenterDelegate.attach(this, view);
  }

  @Override
  public void setView(ARCalibrationViewContract view) {
    this.view = view;
  }

  @Override
  public void start() {
    ARCalibrationPresenterDelegate.start(this);
  }

  @Override
  public void stop() {
    ARCalibrationPresenterDelegate.stop(this);
  }

  @Override
  public void setActive(boolean active) {
  }

  public ARCalibrationPresenterImpl(DisposableHost rxSubscriber, boolean active) {
    this.rxSubscriber = rxSubscriber;
  }

  // active defaults to false
  public ARCalibrationPresenterImpl(DisposableHost rxSubscriber) {
    this(rxSubscriber, false);
  }
}
