/*
 * Builds a SyncAndGetOpinions from a PlaybackService and a ScoreRepository via
 * AppModule2.provideOpinionCoordinator. Each get() resolves the PlaybackService provider first and
 * the ScoreRepository provider second, hands both to the module, and throws a NullPointerException
 * if the module yields null. The factory stores no result, so every get() returns the value of a
 * new module call.
 */
package app.di.factory;

import app.data.repository2.ScoreRepository;
import app.data.service.PlaybackService;
import e.a.b.d.d.opinion.SyncAndGetOpinions;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListBindingFactory implements Provider<SyncAndGetOpinions> {
  private final AppModule2 module;

  private final Provider<PlaybackService> firstProvider;

  private final Provider<ScoreRepository> secondProvider;

  /**
   * Only stores references; neither provider is called until get() runs.
   */
  public ListBindingFactory(AppModule2 module, Provider<PlaybackService> firstProvider,
      Provider<ScoreRepository> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SyncAndGetOpinions get() {
    return provideFromProviders(module, firstProvider, secondProvider);
  }

  public static ListBindingFactory create(AppModule2 module,
      Provider<PlaybackService> firstProvider, Provider<ScoreRepository> secondProvider) {
    return new ListBindingFactory(module, firstProvider, secondProvider);
  }

  /** Proxies {@link AppModule2#provideOpinionCoordinator(PlaybackService, ScoreRepository)}. */
  public static SyncAndGetOpinions provideFromProviders(AppModule2 module,
      Provider<PlaybackService> firstProvider, Provider<ScoreRepository> secondProvider) {
    return provideChecked(module, firstProvider.get(), secondProvider.get());
  }

  /**
   * Takes resolved instances directly, so callers holding both can bypass the providers; only the
   * module's return value is checked for null.
   */
  public static SyncAndGetOpinions provideChecked(AppModule2 amodule, PlaybackService first,
      ScoreRepository second) {
    SyncAndGetOpinions opinionCoordinator = amodule.provideOpinionCoordinator(first, second);
    return Preconditions.checkNotNull(opinionCoordinator, "Cannot return null from a non-@Nullable @Provides method");
  }
}
