/*
 * Produces a FormView by calling PresentationModule.provideForMeView with a FormPresenter, an
 * AnalyticsTracker and a ListenerRegistry. get() passes the stored module and three providers to
 * provideInstance, which resolves them in presenter, tracker, registry order and forwards the
 * values to proxyProvideForme. That method makes the module call and rejects a null result; no
 * instance is kept between calls, so every get() reaches the module afresh.
 */
package app.di.presentation;

import app.ui.transition.ListenerRegistry;
import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.forme.FormPresenter;
import fr.galmezo.apptourism.presentation.mvp.forme.FormView;

import javax.inject.Provider;

public final class FormePresenterFactory implements Provider<FormView> {
  private final PresentationModule module;

  private final Provider<FormPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  /**
   * Supplies the ListenerRegistry that reaches the module as its third argument, named data in
   * proxyProvideForme.
   */
  private final Provider<ListenerRegistry> dataProvider;

  public FormePresenterFactory(
      PresentationModule module,
      Provider<FormPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<ListenerRegistry> dataProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.dataProvider = dataProvider;
  }

  public static FormePresenterFactory create(
      PresentationModule module,
      Provider<FormPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<ListenerRegistry> dataProvider) {
    return new FormePresenterFactory(module, presenterProvider, trackingServiceProvider,
        dataProvider);
  }

  public static FormView provideInstance(
      PresentationModule module,
      Provider<FormPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<ListenerRegistry> dataProvider) {
    return proxyProvideForme(module, presenterProvider.get(), trackingServiceProvider.get(),
        dataProvider.get());
  }

  public static FormView proxyProvideForme(
      PresentationModule instance,
      FormPresenter presenter,
      AnalyticsTracker trackingService,
      ListenerRegistry data) {
    // A null from provideForMeView raises NullPointerException with this message instead of
    // returning null to the caller.
    return Preconditions.checkNotNull(instance.provideForMeView(presenter, trackingService, data),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FormView get() {
    return provideInstance(module, presenterProvider, trackingServiceProvider, dataProvider);
  }
}
