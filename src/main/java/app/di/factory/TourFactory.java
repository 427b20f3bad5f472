/*
 * Produces a DeleteOpinion by resolving a PlaybackService and passing it to
 * AppModule2.provideSyncRefresher. get() delegates to provideTourProxy for resolution and to
 * provideTour for the module call and null check.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import e.a.b.d.d.opinion.DeleteOpinion;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TourFactory implements Provider<DeleteOpinion> {
  private final AppModule2 module;

  /**
   * Fetched only when get() runs, once per call.
   */
  private final Provider<PlaybackService> playbackServiceProvider;

  public TourFactory(AppModule2 module, Provider<PlaybackService> playbackServiceProvider) {
    this.module = module;
    this.playbackServiceProvider = playbackServiceProvider;
  }

  @Override
  public DeleteOpinion get() {
    return provideTourProxy(module, playbackServiceProvider);
  }

  public static TourFactory create(AppModule2 module,
      Provider<PlaybackService> playbackServiceProvider) {
    return new TourFactory(module, playbackServiceProvider);
  }

  public static DeleteOpinion provideTourProxy(AppModule2 instance,
      Provider<PlaybackService> playbackServiceProvider) {
    return provideTour(instance, playbackServiceProvider.get());
  }

  /**
   * Callers that already hold a PlaybackService can use this directly and skip the provider.
   */
  public static DeleteOpinion provideTour(AppModule2 instance,
      PlaybackService playbackService) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSyncRefresher(playbackService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
