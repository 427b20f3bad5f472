/*
 * Supplies the mapper that turns a LudicStepInfoDB into Challenge.ChallengeInfo.
 * CacheModule.provideLudicStepInfoMapper assembles it from two smaller mappers, one for PoiDB to
 * PoiResume and one for MediaDB to MediaEntity. get() passes the stored providers to
 * provideInstance, which resolves them and calls provide; the module's result is returned only
 * when non-null.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LudicStepInfoFactory implements Provider<Mapper<LudicStepInfoDB, Challenge.ChallengeInfo>> {
  private final CacheModule module;

  private final Provider<Mapper<PoiDB, PoiResume>> modelProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaProvider;

  /**
   * Providers are kept unresolved, so each mapper is obtained only when get() runs, not when the
   * factory is built.
   */
  public LudicStepInfoFactory(CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> modelProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.mediaProvider = mediaProvider;
  }

  @Override
  public Mapper<LudicStepInfoDB, Challenge.ChallengeInfo> get() {
    return provideInstance(module, modelProvider, mediaProvider);
  }

  public static LudicStepInfoFactory create(CacheModule module,
      Provider<Mapper<PoiDB, PoiResume>> modelProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider) {
    return new LudicStepInfoFactory(module, modelProvider, mediaProvider);
  }

  public static Mapper<LudicStepInfoDB, Challenge.ChallengeInfo> provideInstance(CacheModule instance,
      Provider<Mapper<PoiDB, PoiResume>> modelProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider) {
    // The POI mapper is resolved before the media mapper, matching the module method's parameter
    // order; swapping the two would not compile because their generic types differ.
    return provide(instance, modelProvider.get(), mediaProvider.get());
  }

  public static Mapper<LudicStepInfoDB, Challenge.ChallengeInfo> provide(CacheModule instance,
      Mapper<PoiDB, PoiResume> modelMapper, Mapper<MediaDB, MediaEntity> mediaMapper) {
    return Preconditions.checkNotNull(instance.provideLudicStepInfoMapper(modelMapper, mediaMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
