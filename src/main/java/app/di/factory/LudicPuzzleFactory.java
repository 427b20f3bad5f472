/*
 * Supplies a Mapper<LudicStepPuzzleDB, ChallengePuzzle> built by
 * CacheModule.provideLudicStepPuzzleMapper from a media mapper. get() passes the module and
 * mediaProvider to proxyProvideLudicPuzzle, which resolves the media mapper, and then to
 * provideLudicPuzzle, which calls the module and throws NullPointerException if it returns null.
 * No mapper is cached here, so each get() resolves the media mapper and calls the module anew.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengePuzzle;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LudicPuzzleFactory implements Provider<Mapper<LudicStepPuzzleDB, ChallengePuzzle>> {
  private final CacheModule module;

  // Asked only when get() runs; if it throws, the module method is never reached.
  private final Provider<Mapper<MediaDB, MediaEntity>> mediaProvider;

  public LudicPuzzleFactory(CacheModule module,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider) {
    this.module = module;
    this.mediaProvider = mediaProvider;
  }

  @Override
  public Mapper<LudicStepPuzzleDB, ChallengePuzzle> get() {
    return proxyProvideLudicPuzzle(module, mediaProvider);
  }

  public static LudicPuzzleFactory create(CacheModule module,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider) {
    return new LudicPuzzleFactory(module, mediaProvider);
  }

  public static Mapper<LudicStepPuzzleDB, ChallengePuzzle> proxyProvideLudicPuzzle(CacheModule instance,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider) {
    return provideLudicPuzzle(instance, mediaProvider.get());
  }

  public static Mapper<LudicStepPuzzleDB, ChallengePuzzle> provideLudicPuzzle(CacheModule instance,
      Mapper<MediaDB, MediaEntity> mediaMapper) {
    return Preconditions.checkNotNull(instance.provideLudicStepPuzzleMapper(mediaMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
