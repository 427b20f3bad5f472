/*
 * Supplies an ARCalibrationPresenter by asking ARCalibrationModule.providePresenter for one, given
 * a DisposableHost pulled from a provider. get() hands the stored module and provider to the
 * static provideInstance, which resolves the provider and passes the value to
 * proxyProvideArcCalibrationView, where the module call and null check happen. The class keeps no
 * built instance, so each get() calls the module again.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationPresenter;

import javax.inject.Provider;

public final class ARCalibrationViewFactory implements Provider<ARCalibrationPresenter> {
  private final ARCalibrationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  public ARCalibrationViewFactory(
      ARCalibrationModule module,
      Provider<DisposableHost> subscriberProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
  }

  public static ARCalibrationViewFactory create(
      ARCalibrationModule module,
      Provider<DisposableHost> subscriberProvider) {
    return new ARCalibrationViewFactory(module, subscriberProvider);
  }

  public static ARCalibrationPresenter provideInstance(
      ARCalibrationModule module,
      Provider<DisposableHost> subscriberProvider) {
    return proxyProvideArcCalibrationView(module, subscriberProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers
   * never receive null from here.
   */
  public static ARCalibrationPresenter proxyProvideArcCalibrationView(
      ARCalibrationModule instance,
      DisposableHost subscriber) {
    return Preconditions.checkNotNull(
        instance.providePresenter(subscriber),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ARCalibrationPresenter get() {
    return provideInstance(module, subscriberProvider);
  }
}
