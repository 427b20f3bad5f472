/*
 * Supplies a SendOpinion by resolving a PlaybackService and passing it to
 * AppModule2.provideSyncPending; a null return is rejected with NullPointerException. Each get()
 * runs the provider and the module method again, because no result is kept.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import e.a.b.d.d.opinion.SendOpinion;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendOpinionProviderFactory implements Provider<SendOpinion> {
  private final AppModule2 module;

  private final Provider<PlaybackService> appProvider;

  public SendOpinionProviderFactory(AppModule2 module, Provider<PlaybackService> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SendOpinion get() {
    return provideInstance(module, appProvider);
  }

  public static SendOpinionProviderFactory create(AppModule2 module, Provider<PlaybackService> appProvider) {
    return new SendOpinionProviderFactory(module, appProvider);
  }

  public static SendOpinion provideInstance(AppModule2 instance, Provider<PlaybackService> appProvider) {
    return provide(instance, appProvider.get());
  }

  public static SendOpinion provide(AppModule2 instance, PlaybackService app) {
    // The PlaybackService is the module method's only input, and whatever it returns is passed
    // back unchanged once found non-null.
    return Preconditions.checkNotNull(instance.provideSyncPending(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
