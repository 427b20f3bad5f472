/*
 * Creates the mapper that turns a LudicContentDB into a LudicContent by calling
 * CacheModule.provideLudicContentMapper with four narrower mappers: taxonomy, mascot, ludic step
 * to Challenge, and ludic score. The constructor and create only store the module and the four
 * providers. get() calls provideLudicContent, which resolves every provider in parameter order and
 * passes the mappers to proxyProvideLudicContent. That method calls the module and rejects a null
 * result. Nothing is memoised, so each get() resolves the four sub-mappers and builds a fresh
 * composite mapper from the module.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.tour.TourContent.LudicContent;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LudicContentFactory implements Provider {
  private final CacheModule tourModule;

  /**
   * Yields the TaxonomyDB to TaxonomyEntity mapper, the first argument given to
   * provideLudicContentMapper.
   */
  private final Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomySource;

  private final Provider<Mapper<MascotDB, MascotEntity>> mascotSource;

  /**
   * Yields the mapper from LudicStepDB to Challenge, the third argument. Its step records become
   * Challenge objects, not step entities.
   */
  private final Provider<Mapper<LudicStepDB, Challenge>> stepSource;

  /**
   * Yields the LudicScoreDB to LudicScoreEntity mapper, the last argument to
   * provideLudicContentMapper.
   */
  private final Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource;

  public LudicContentFactory(CacheModule tourModule,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomySource,
      Provider<Mapper<MascotDB, MascotEntity>> mascotSource,
      Provider<Mapper<LudicStepDB, Challenge>> stepSource,
      Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource) {
    this.tourModule = tourModule;
    this.taxonomySource = taxonomySource;
    this.mascotSource = mascotSource;
    this.stepSource = stepSource;
    this.scoreSource = scoreSource;
  }

  public static LudicContentFactory create(CacheModule tourModule,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomySource,
      Provider<Mapper<MascotDB, MascotEntity>> mascotSource,
      Provider<Mapper<LudicStepDB, Challenge>> stepSource,
      Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource) {
    return new LudicContentFactory(tourModule, taxonomySource, mascotSource, stepSource, scoreSource);
  }

  public static Mapper<LudicContentDB, LudicContent> provideLudicContent(
      CacheModule tourModule, Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomySource,
      Provider<Mapper<MascotDB, MascotEntity>> mascotSource,
      Provider<Mapper<LudicStepDB, Challenge>> stepSource,
      Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource) {
    // Each provider's get() runs here, left to right: taxonomy, mascot, step, then score. An
    // exception from one of them skips the rest and the module call.
    return proxyProvideLudicContent(tourModule, taxonomySource.get(), mascotSource.get(), stepSource.get(), scoreSource.get());
  }

  public static Mapper<LudicContentDB, LudicContent> proxyProvideLudicContent(
      CacheModule tourModule, Mapper<TaxonomyDB, TaxonomyEntity> taxonomySource,
      Mapper<MascotDB, MascotEntity> mascotSource,
      Mapper<LudicStepDB, Challenge> stepSource,
      Mapper<LudicScoreDB, LudicScoreEntity> scoreSource) {
    // The four mappers reach provideLudicContentMapper in this order. A null return makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(tourModule.provideLudicContentMapper(taxonomySource, mascotSource, stepSource, scoreSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<LudicContentDB, LudicContent> get() {
    // No instance is cached between calls, so repeated get() calls can return different mapper
    // objects if the module builds new ones.
    return provideLudicContent(tourModule, taxonomySource, mascotSource, stepSource, scoreSource);
  }
}
