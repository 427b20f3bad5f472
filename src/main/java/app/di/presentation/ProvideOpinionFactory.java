/*
 * Serves OpinionPresenter instances by calling OpinionModule.provideSubscriberPresenter with a
 * subscriber host, a branding manager and a SyncAndGetOpinions use case taken from providers.
 * get() goes through resolve, which fetches the three values in that order, and provideOpinion
 * null-checks what the module returns. Nothing is cached, so every get() runs the module method
 * again. Its output type is the input that ProvideOpinionPresenterFactory asks for.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import e.a.b.d.d.opinion.SyncAndGetOpinions;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter;
import javax.inject.Provider;

public final class ProvideOpinionFactory implements Provider<OpinionPresenter> {
  private final OpinionModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<SyncAndGetOpinions> opinionProvider;

  public ProvideOpinionFactory(OpinionModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SyncAndGetOpinions> opinionProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.opinionProvider = opinionProvider;
  }

  @Override
  public OpinionPresenter get() {
    return resolve(module, subscriberProvider, brandingServiceProvider, opinionProvider);
  }

  public static ProvideOpinionFactory create(OpinionModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SyncAndGetOpinions> opinionProvider) {
    return new ProvideOpinionFactory(module, subscriberProvider, brandingServiceProvider, opinionProvider);
  }

  public static OpinionPresenter resolve(OpinionModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SyncAndGetOpinions> opinionProvider) {
    return provideOpinion(module, subscriberProvider.get(), brandingServiceProvider.get(), opinionProvider.get());
  }

  /**
   * Calls the module's provideSubscriberPresenter, not a method named after provideOpinion, so a
   * search for this factory's name will not find the module side.
   */
  public static OpinionPresenter provideOpinion(OpinionModule instance,
      DisposableHost subscriber, BrandingManager brandingService, SyncAndGetOpinions opinion) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubscriberPresenter(subscriber, brandingService, opinion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
