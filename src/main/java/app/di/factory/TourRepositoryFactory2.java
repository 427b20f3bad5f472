/*
 * Assembles an ExperienceRepository by calling CacheModule.provideTourRepository with a
 * TourDataSource and ten mappers. Three mappers convert TourDB, two convert StepDB, and the rest
 * cover itineraries, notifications, ludic step progress and ludic scores. The constructor and
 * create store the module and eleven providers. get() passes them to provideInstance, which
 * resolves every provider in declaration order and forwards the instances to proxyProvide.
 * proxyProvide calls the module and rejects null. No instance is cached, so each get() resolves
 * all eleven dependencies and calls provideTourRepository again.
 */
package app.di.factory;

import app.cache.query.TourDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.ExperienceRepository;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;

import javax.inject.Provider;

public final class TourRepositoryFactory2 implements Provider {
  private final CacheModule tourModule;

  /**
   * Supplies the TourDataSource, the first argument to provideTourRepository.
   */
  private final Provider<TourDataSource> appSource;

  /**
   * TourDB to TourEntity mapper. The three TourDB mappers differ only in their target type, so the
   * compiler rejects passing one where another is expected.
   */
  private final Provider<Mapper<TourDB, TourEntity>> tourDetailsSource;

  /**
   * TourDB to TourInProgressEntity mapper, third argument to provideTourRepository.
   */
  private final Provider<Mapper<TourDB, TourInProgressEntity>> tourInfoSource;

  /**
   * TourDB to TourResumeEntity mapper, fourth argument.
   */
  private final Provider<Mapper<TourDB, TourResumeEntity>> tourContentSource;

  private final Provider<Mapper<ItineraryDB, ItineraryEntity>> itinerarySource;

  /**
   * StepDB to StepEntity mapper. It is distinct from stepDetailSource, which maps the same StepDB
   * to StepWithMainPoiEntity.
   */
  private final Provider<Mapper<StepDB, StepEntity>> stepSource;

  private final Provider<Mapper<StepDB, StepWithMainPoiEntity>> stepDetailSource;

  private final Provider<Mapper<NotificationDB, NotificationEntity>> notificationSource;

  /**
   * A fourth TourDB mapper, producing LudicTourInProgress, passed ninth.
   */
  private final Provider<Mapper<TourDB, LudicTourInProgress>> tourSourceB;

  /**
   * Maps LudicStepProgressDB records to LudicStepProgress, passed tenth.
   */
  private final Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> progressSource;

  /**
   * LudicScoreDB to LudicScoreEntity mapper, the last argument to provideTourRepository.
   */
  private final Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource;

  /**
   * The constructor only stores references; no provider is queried until get() runs.
   */
  public TourRepositoryFactory2(
      CacheModule tourModule,
      Provider<TourDataSource> appSource,
      Provider<Mapper<TourDB, TourEntity>> tourDetailsSource,
      Provider<Mapper<TourDB, TourInProgressEntity>> tourInfoSource,
      Provider<Mapper<TourDB, TourResumeEntity>> tourContentSource,
      Provider<Mapper<ItineraryDB, ItineraryEntity>> itinerarySource,
      Provider<Mapper<StepDB, StepEntity>> stepSource,
      Provider<Mapper<StepDB, StepWithMainPoiEntity>> stepDetailSource,
      Provider<Mapper<NotificationDB, NotificationEntity>> notificationSource,
      Provider<Mapper<TourDB, LudicTourInProgress>> tourSourceB,
      Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> progressSource,
      Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource) {
    this.tourModule = tourModule;
    this.appSource = appSource;
    this.tourDetailsSource = tourDetailsSource;
    this.tourInfoSource = tourInfoSource;
    this.tourContentSource = tourContentSource;
    this.itinerarySource = itinerarySource;
    this.stepSource = stepSource;
    this.stepDetailSource = stepDetailSource;
    this.notificationSource = notificationSource;
    this.tourSourceB = tourSourceB;
    this.progressSource = progressSource;
    this.scoreSource = scoreSource;
  }

  public static TourRepositoryFactory2 create(CacheModule tourModule,
      Provider<TourDataSource> appSource,
      Provider<Mapper<TourDB, TourEntity>> tourDetailsSource,
      Provider<Mapper<TourDB, TourInProgressEntity>> tourInfoSource,
      Provider<Mapper<TourDB, TourResumeEntity>> tourContentSource,
      Provider<Mapper<ItineraryDB, ItineraryEntity>> itinerarySource,
      Provider<Mapper<StepDB, StepEntity>> stepSource,
      Provider<Mapper<StepDB, StepWithMainPoiEntity>> stepDetailSource,
      Provider<Mapper<NotificationDB, NotificationEntity>> notificationSource,
      Provider<Mapper<TourDB, LudicTourInProgress>> tourSourceB,
      Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> progressSource,
      Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource) {
    // Parameters keep the same order in the constructor, create, provideInstance, proxyProvide and
    // get. A new dependency must be added at the same position in all five.
    return new TourRepositoryFactory2(tourModule, appSource, tourDetailsSource, tourInfoSource, tourContentSource, itinerarySource, stepSource, stepDetailSource, notificationSource, tourSourceB, progressSource, scoreSource);
  }

  public static ExperienceRepository provideInstance(CacheModule tourModule,
      Provider<TourDataSource> appSource,
      Provider<Mapper<TourDB, TourEntity>> tourDetailsSource,
      Provider<Mapper<TourDB, TourInProgressEntity>> tourInfoSource,
      Provider<Mapper<TourDB, TourResumeEntity>> tourContentSource,
      Provider<Mapper<ItineraryDB, ItineraryEntity>> itinerarySource,
      Provider<Mapper<StepDB, StepEntity>> stepSource,
      Provider<Mapper<StepDB, StepWithMainPoiEntity>> stepDetailSource,
      Provider<Mapper<NotificationDB, NotificationEntity>> notificationSource,
      Provider<Mapper<TourDB, LudicTourInProgress>> tourSourceB,
      Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> progressSource,
      Provider<Mapper<LudicScoreDB, LudicScoreEntity>> scoreSource) {
    // All eleven provider calls run left to right, from the data source to the score mapper. If
    // one throws, the later providers are not asked and no repository is built.
    return proxyProvide(tourModule, appSource.get(), tourDetailsSource.get(), tourInfoSource.get(), tourContentSource.get(), itinerarySource.get(), stepSource.get(), stepDetailSource.get(), notificationSource.get(), tourSourceB.get(), progressSource.get(), scoreSource.get());
  }

  public static ExperienceRepository proxyProvide(CacheModule tourModule,
      TourDataSource appSource, Mapper<TourDB, TourEntity> tourDetailsSource,
      Mapper<TourDB, TourInProgressEntity> tourInfoSource,
      Mapper<TourDB, TourResumeEntity> tourContentSource,
      Mapper<ItineraryDB, ItineraryEntity> itinerarySource,
      Mapper<StepDB, StepEntity> stepSource,
      Mapper<StepDB, StepWithMainPoiEntity> stepDetailSource,
      Mapper<NotificationDB, NotificationEntity> notificationSource,
      Mapper<TourDB, LudicTourInProgress> tourSourceB,
      Mapper<LudicStepProgressDB, LudicStepProgress> progressSource,
      Mapper<LudicScoreDB, LudicScoreEntity> scoreSource) {
    // Instances reach provideTourRepository in the order listed. checkNotNull throws a
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(tourModule.provideTourRepository(appSource, tourDetailsSource, tourInfoSource, tourContentSource, itinerarySource, stepSource, stepDetailSource, notificationSource, tourSourceB, progressSource, scoreSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExperienceRepository get() {
    // Each call rebuilds the repository through provideInstance, so repeated get() calls can yield
    // different ExperienceRepository objects if the module creates new ones.
    return provideInstance(tourModule, appSource, tourDetailsSource, tourInfoSource, tourContentSource, itinerarySource, stepSource, stepDetailSource, notificationSource, tourSourceB, progressSource, scoreSource);
  }
}
