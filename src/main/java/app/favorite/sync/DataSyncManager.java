/*
 * Runs a queue of data sync steps one after another and reports each run's combined outcome.
 * Callers queue steps with runSequentially into a set. getPendingFavorite drains that set in
 * SyncStep.getAll order through executeNextStep, which recurses via runStep until no step remains,
 * folding every step's result, errors included, into a SyncResult. Most steps ask RefreshPolicy
 * about a stored date before calling IdVizitService, validate the response, write it through
 * DataRefresher and then record dates in TrackingService. Two AtomicBooleans keep runs from
 * overlapping, and two subjects publish the in-progress state and the result of each run that had
 * steps.
 */
package app.favorite.sync;

import app.core.resource.Optional;
import app.cache.refresh.DataRefresher;
import app.main.core.data.error.EmptyResponseException;
import app.main.core.data.error.UnauthorizedException;
import app.download.TourDownloadController;
import app.data.repository2.PlaceRepository;
import app.data.repository2.SettingsRepository;
import app.data.repository2.UserRepository;
import app.data.service.Monitoring;
import app.data.service.ScheduleService;
import app.data.service.TrackingService;
import app.criteria.CriteriaLocationResolver;
import e.a.b.d.d.scoring.GetScoringParams;
import app.core.util.CollectionExtensionsKt;
import app.core.resource.NullableMaybe;
import app.core.util.RxExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import fr.galmezo.apptourism.data.network.model.AreaModel;
import fr.galmezo.apptourism.data.network.model.ContentModel;
import fr.galmezo.apptourism.data.network.model.DataListModel;
import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.FavoriteResponseModel;
import fr.galmezo.apptourism.data.network.model.PartnerModel;
import fr.galmezo.apptourism.data.network.model.ServerDate;
import fr.galmezo.apptourism.data.network.model.TaxonomiesModel;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.domain.model.AreaEntity;
import fr.galmezo.apptourism.domain.model.ConfigEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.UserContextEntity;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;
import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import retrofit2.Response;

/**
 * Each step starts only after the previous step's result has been folded into the SyncResult. The
 * work of separate steps therefore never overlaps within a run.
 */
public final class DataSyncManager implements FavoriteSyncSource {

   /**
    * Steps waiting to run, created by newConcurrentSet in the constructor. Being a set, a step
    * queued twice before it runs keeps a single entry. nextPendingStep removes each step just
    * before running it.
    */
   private final Set<SyncStep> pendingSteps;
   /**
    * Emits the SyncResult of each run that had pending steps. As a PublishSubject it does not
    * replay, so late subscribers miss earlier results.
    */
   private final Subject<SyncResult> resultSubject;
   /**
    * Taken by syncFavorites while its cancel work is under way. It is cleared by that work's
    * doFinally and also at the start of every getPendingFavorite call.
    */
   private final AtomicBoolean startedFlag;
   /**
    * True while a getPendingFavorite run holds the manager. compareAndSet makes a concurrent
    * second run fail instead of interleaving steps, and syncFavorites does nothing while it is
    * set.
    */
   private final AtomicBoolean runningFlag;
   /**
    * Whether a run is executing steps. As a BehaviorSubject that starts at FALSE, each new
    * observer first receives the current value.
    */
   private final Subject<Boolean> inProgressSubject;
   private final TourDownloadController navigationDelegate;
   private final IdVizitService netService;
   /**
    * Stores the language, the app version and the local and server dates that every staleness
    * check and incremental request reads.
    */
   private final TrackingService configService;
   private final DataRefresher dbService;
   private final ScheduleService scoringService;
   private final Monitoring monitoringService;
   private final SettingsRepository userRepository;
   private final PlaceRepository areaRepository;
   private final UserRepository userContextRepository;
   private final CriteriaLocationResolver getCriteriaSearchLocation;
   private final GetScoringParams getScoringParams;

   /**
    * Returns the live set itself, not a copy, so changes made through it alter what the next run
    * executes.
    */
   public Set<SyncStep> getPendingSteps() {
      return this.pendingSteps;
   }

   /**
    * Emits TRUE when a run with steps starts and FALSE just before its result is published. hide
    * keeps callers from pushing values into the subject.
    */
   @Override
   public Observable<Boolean> observeSyncNeeded() {
      return this.inProgressSubject.hide().onTerminateDetach();
   }

   /**
    * Only adds the steps to the queue, and only once the Completable is subscribed. Execution
    * order comes from SyncStep.getAll in nextPendingStep, not from the argument order. Nothing
    * runs until getPendingFavorite is subscribed.
    */
   @Override
   public Completable runSequentially(final SyncStep... steps) {
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            CollectionsKt.addAll(pendingSteps, steps);
         }
      });
   }

   /**
    * Performs one run over the queued steps. It first clears startedFlag, then claims runningFlag;
    * a second call while a run holds the flag fails with UnauthorizedException. With an empty
    * queue it returns a SyncResult with no steps and publishes nothing. Otherwise it marks
    * progress, runs every step, and then on the main thread clears progress and publishes the
    * result before returning it. doFinally releases runningFlag after success, error or disposal
    * in both branches.
    */
   @Override
   public Single<SyncResult> getPendingFavorite() {
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            startedFlag.set(false);
         }
      }).andThen(Single.fromCallable(new Callable<Boolean>() {
         @Override
         public final Boolean call() {
            // compareAndSet returns true only when the flag was false, so exactly one concurrent
            // caller wins it.
            return runningFlag.compareAndSet(false, true);
         }
      })).flatMap(new Function<Boolean, SingleSource<? extends SyncResult>>() {
         @Override
         public final SingleSource<? extends SyncResult> apply(Boolean runningSet) {
            Single<SyncResult> result;
            if (!runningSet) {
               result = Single.error(new UnauthorizedException());
            } else {
               SyncResult emptyResult = new SyncResult(CollectionsKt.emptyList());
               result = (getPendingSteps().isEmpty() ? Single.just(emptyResult) : Completable.fromAction(new Action() {
                  @Override
                  public final void run() {
                     inProgressSubject.onNext(Boolean.TRUE);
                  }
               })
                  .andThen(executeNextStep(new SyncResult(CollectionsKt.emptyList())))
                  .observeOn(AndroidSchedulers.mainThread())
                  .flatMap(new Function<SyncResult, SingleSource<? extends SyncResult>>() {
                     @Override
                     public final SingleSource<? extends SyncResult> apply(final SyncResult syncResult) {
                        // Progress is cleared before the result is published, so an observer of
                        // both streams sees FALSE first.
                        return Completable.fromAction(new Action() {
                           @Override
                           public final void run() {
                              inProgressSubject.onNext(Boolean.FALSE);
                              resultSubject.onNext(syncResult);
                           }
                        }).toSingleDefault(syncResult);
                     }
                  }))
                  .doFinally(new Action() {
                     @Override
                     public final void run() {
                        runningFlag.set(false);
                     }
                  });
            }
            return result;
         }
      });
   }

   @Override
   public Observable<SyncResult> observePendingFavorite() {
      return this.resultSubject.hide().onTerminateDetach();
   }

   /**
    * Does work only when no run holds runningFlag and startedFlag can be taken. In that case it
    * cancels the download tagged TASK_TAG_DATA_SYNC on the main thread and then clears startedFlag
    * again. In every other case, including a second call while the first is still active, it
    * completes at once.
    */
   @Override
   public Completable syncFavorites() {
      return Single.fromCallable(new Callable<Boolean>() {
         @Override
         public final Boolean call() {
            // Example: runningFlag false and startedFlag false gives true and sets startedFlag.
            // runningFlag true gives false without touching startedFlag, because &&
            // short-circuits.
            return !runningFlag.get() && startedFlag.compareAndSet(false, true);
         }
      }).flatMapCompletable(new Function<Boolean, CompletableSource>() {
         @Override
         public final CompletableSource apply(Boolean startingSet) {
            if (!startingSet) {
               return Completable.complete();
            } else {
               return Completable.fromAction(new Action() {
                  @Override
                  public final void run() {
                     navigationDelegate.cancelDownload("TASK_TAG_DATA_SYNC");
                  }
               }).subscribeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                  @Override
                  public final void run() {
                     // Runs on completion, error or disposal, so the next call can take the flag
                     // again.
                     startedFlag.set(false);
                  }
               });
            }
         }
      });
   }

   /**
    * Records the step's outcome and then recurses into executeNextStep with the grown result,
    * which is how a run walks the whole queue. The returned Single succeeds only once the queue is
    * empty.
    */
   private Single<SyncResult> runStep(Single<SyncStepResult> stepResultSingle, SyncResult syncResult, SyncStep step) {
      return this.attachStepResult(stepResultSingle, syncResult, step).flatMap(new Function<SyncResult, SingleSource<? extends SyncResult>>() {
         @Override
         public final SingleSource<? extends SyncResult> apply(SyncResult it) {
            return executeNextStep(it);
         }
      });
   }

   private Single<SyncResult> attachStepResult(Single<SyncStepResult> stepResultSingle, SyncResult syncResult, SyncStep step) {
      // onErrorReturn sits before map, so a failed step is stored as SyncStepResult.Error and the
      // run goes on with the remaining steps instead of failing.
      return stepResultSingle.onErrorReturn(ErrorToResult.INSTANCE).map(new StepResultCombiner(step, syncResult));
   }

   /**
    * Takes the next queued step and runs it, or returns the accumulated result unchanged when the
    * queue is empty. The queue is read again after each step, so steps added during the run, such
    * as those queued after area contents, run in the same pass.
    */
   private Single<SyncResult> executeNextStep(final SyncResult syncResult) {
      return RxExtensionsKt.toSingleOptional(this.nextPendingStep()).flatMap(new Function<Optional<SyncStep>, SingleSource<? extends SyncResult>>() {
         @Override
         public final SingleSource<? extends SyncResult> apply(Optional<SyncStep> stepOptional) {
            SyncStep step = stepOptional.orNull();
            Single<SyncResult> result;
            if (step == null) {
               result = Single.just(syncResult);
            } else {
               // Each case passes its own constant to runStep; that constant is the key recorded
               // with the outcome.
               switch (step) {
                  case SYNC_STATIC_DATA:
                     result = runStep(syncStaticDataIfStale(), syncResult, SyncStep.SYNC_STATIC_DATA);
                     break;
                  case SYNC_FAVORITES:
                     result = runStep(syncFavoritesForUser(), syncResult, SyncStep.SYNC_FAVORITES);
                     break;
                  case SYNC_AREAS_CONTENTS:
                     // A successful area sync queues the steps that depend on the area contents
                     Single<SyncStepResult> areaContents = syncAreasForCriteria().flatMap(new Function<SyncStepResult, SingleSource<? extends SyncStepResult>>() {
                        @Override
                        public final SingleSource<? extends SyncStepResult> apply(SyncStepResult stepResult) {
                           Completable next;
                           // Only UpToDate and Done queue the follow-up steps, and Skipped queues
                           // nothing. An error never reaches this function, because flatMap is
                           // bypassed on error.
                           if (Objects.equals(stepResult, SyncStepResult.UpToDate.INSTANCE) || Objects.equals(stepResult, SyncStepResult.Done.INSTANCE)) {
                              // toSingleDefault below subscribes to this Completable. The
                              // follow-up steps are therefore in the queue before this step's
                              // result is recorded and before the queue is read again.
                              next = DataSyncManager.this.runSequentially(SyncStep.SYNC_PARTNERS, SyncStep.COMPUTE_SCORING, SyncStep.UPDATE_MONITORING);
                           } else {
                              next = Completable.complete();
                           }

                           return next.toSingleDefault(stepResult);
                        }
                     });
                     result = runStep(areaContents, syncResult, SyncStep.SYNC_AREAS_CONTENTS);
                     break;
                  case SYNC_PARTNERS:
                     result = runStep(syncPartnersForUserLocation(), syncResult, SyncStep.SYNC_PARTNERS);
                     break;
                  case COMPUTE_SCORING:
                     result = runStep(computeScoring(), syncResult, SyncStep.COMPUTE_SCORING);
                     break;
                  case UPDATE_MONITORING:
                     result = runStep(refreshMonitoring(), syncResult, SyncStep.UPDATE_MONITORING);
                     break;
                  default:
                     // Reached for an enum constant without a case. The throw inside flatMap fails
                     // the run itself rather than becoming a step result.
                     throw new NoWhenBranchMatchedException();
               }
            }

            return result;
         }
      });
   }

   // Takes the first pending step, in execution order, out of the pending set
   private Maybe<SyncStep> nextPendingStep() {
      // A null return makes Maybe.fromCallable complete empty, which executeNextStep sees as the
      // end of the queue.
      return Maybe.fromCallable(new Callable<SyncStep>() {
         @Override
         public final SyncStep call() {
            // Iteration restarts at the beginning of getAll on every call, so a step queued
            // mid-run that comes earlier in the order still runs next. Example: if getAll lists A,
            // B, C and the queue holds {C, A}, the calls return A, then C, then null.
            Iterator<SyncStep> iterator = SyncStep.Companion.getAll().iterator();

            SyncStep step;
            do {
               if (!iterator.hasNext()) {
                  step = null;
                  break;
               }

               // remove returns true only if the step was queued, which both ends the loop and
               // takes the step out of the queue.
               step = iterator.next();
            } while (!pendingSteps.remove(step));

            return step;
         }
      });
   }

   /**
    * Finds the area for the criteria search location and syncs its contents. No location and no
    * matching area both arrive as null and end as Skipped.
    */
   private Single<SyncStepResult> syncAreasForCriteria() {
      Maybe<AreaEntity> area = this.getCriteriaSearchLocation.resolveLocation(new CriteriaLocationResolver.Params())
         .flatMap(new Function<LocationEntity, MaybeSource<? extends AreaEntity>>() {
            @Override
            public final MaybeSource<? extends AreaEntity> apply(LocationEntity it) {
               return areaRepository.findPlaces(it);
            }
         });
      return RxExtensionsKt.toSingleOptional(area).flatMap(new Function<Optional<AreaEntity>, SingleSource<? extends SyncStepResult>>() {
         @Override
         public final SingleSource<? extends SyncStepResult> apply(Optional<AreaEntity> areaOptional) {
            return syncAreasForLocation(areaOptional.orNull());
         }
      });
   }

   private Single<SyncStepResult> syncAreasForLocation(final AreaEntity area) {
      Single<SyncStepResult> result;
      if (area == null) {
         result = Single.<SyncStepResult>just(new SyncStepResult.Skipped("No known area for the current location"));
      } else {
         // RefreshPolicy decides from the area's last content update, wrapped through
         // NullableMaybe, and a 12 hour interval (1000 × 60 × 60 × 12 = 43,200,000 ms).
         result = RefreshPolicy.shouldRefreshAfterInterval(NullableMaybe.INSTANCE.toMaybe(area.getLastContentUpdate()), 1000L * 60L * 60L * 12L)
            .flatMap(new Function<Boolean, SingleSource<? extends SyncStepResult>>() {
               @Override
               public final SingleSource<? extends SyncStepResult> apply(Boolean shouldRefresh) {
                  Single<SyncStepResult> stepResult;
                  if (shouldRefresh) {
                     // Done is emitted only after fetchContent completes. A fetch error
                     // propagates, and attachStepResult records it as Error.
                     stepResult = fetchContent(area.getId()).<SyncStepResult>toSingleDefault(SyncStepResult.Done.INSTANCE);
                  } else {
                     stepResult = Single.<SyncStepResult>just(SyncStepResult.UpToDate.INSTANCE);
                  }

                  return stepResult;
               }
            });
      }

      return result;
   }

   /**
    * Called from fetchConfig with the config's areasUpdate date. The area list is refetched only
    * when RefreshPolicy judges the stored area update date stale against that date.
    */
   private Completable syncAreasIfStale(Date date) {
      Maybe<Date> lastUpdate = Maybe.fromCallable(new Callable<Date>() {
         @Override
         public final Date call() {
            return configService.getAreaUpdateDate();
         }
      });
      return RefreshPolicy.shouldRefreshIfOlder(lastUpdate, date).flatMapCompletable(new Function<Boolean, CompletableSource>() {
         @Override
         public final CompletableSource apply(Boolean shouldRefresh) {
            return shouldRefresh ? syncAreas() : Completable.complete();
         }
      });
   }

   /**
    * Schedules scoring only when GetScoringParams yields a context, and an empty result becomes
    * Skipped. Done waits for scheduleTask to complete.
    */
   private Single<SyncStepResult> computeScoring() {
      return RxExtensionsKt.toSingleOptional(this.getScoringParams.execute(new GetScoringParams.GetScoringParamsInput())).flatMap(new Function<Optional<ScoringContext>, SingleSource<? extends SyncStepResult>>() {
         @Override
         public final SingleSource<? extends SyncStepResult> apply(Optional<ScoringContext> scoringParamsOptional) {
            ScoringContext scoringContext = scoringParamsOptional.orNull();
            Single<SyncStepResult> result;
            if (scoringContext != null) {
               result = scoringService.scheduleTask(scoringContext).<SyncStepResult>toSingleDefault(SyncStepResult.Done.INSTANCE);
            } else {
               result = Single.<SyncStepResult>just(new SyncStepResult.Skipped("Missing scoring params"));
            }

            return result;
         }
      });
   }

   /**
    * Requests areas changed since the stored server timestamp. Before the first store that
    * timestamp can be absent, and ServerDate then gets null. A 204 or 304 only moves the local
    * update date; any other status goes through validation and storage.
    */
   private Completable syncAreas() {
      return Single.fromCallable(new Callable<Optional<Date>>() {
         @Override
         public final Optional<Date> call() {
            return Optional.Companion.ofNullable(configService.getAreaServerTimestamp());
         }
      })
         .flatMap(new Function<Optional<Date>, SingleSource<? extends Response<DataListModel<List<AreaModel>>>>>() {
            @Override
            public final SingleSource<? extends Response<DataListModel<List<AreaModel>>>> apply(Optional<Date> lastUpdateOptional) {
               return netService.getAreas(new ServerDate(lastUpdateOptional.orNull()));
            }
         })
         .flatMapCompletable(new Function<Response<DataListModel<List<AreaModel>>>, CompletableSource>() {
            @Override
            public final CompletableSource apply(Response<DataListModel<List<AreaModel>>> it) {
               Completable result;
               if (isNotModified(it.code())) {
                  result = markAreaUpdated();
               } else {
                  result = storeAreas(it);
               }

               return result;
            }
         });
   }

   /**
    * Validates the response and writes the areas. The local update date and the server timestamp
    * are recorded only after refreshAreas succeeds, so a failed write changes neither.
    */
   private Completable storeAreas(Response<DataListModel<List<AreaModel>>> response) {
      return Single.just(response).map(AreasValidator.INSTANCE).flatMapCompletable(new Function<DataListModel<List<AreaModel>>, CompletableSource>() {
         @Override
         public final CompletableSource apply(final DataListModel<List<AreaModel>> data) {
            // Captured when validated data arrives, before the database write, so the saved date
            // is the time of receipt rather than the end of the write.
            final Date date = new Date();
            return Completable.fromAction(new Action() {
               @Override
               public final void run() throws EmptyResponseException, IOException {
                  dbService.refreshAreas(data);
               }
            }).andThen(Completable.fromAction(new Action() {
               @Override
               public final void run() {
                  configService.setAreaUpdateDate(date);
                  Date timestamp = data.getTimestamp();
                  // setAreaUpdateDate has already run at this point, so a body without a timestamp
                  // keeps the new local date and then fails the chain with NullPointerException.
                  Objects.requireNonNull(timestamp);
                  configService.setAreaServerTimestamp(timestamp);
               }
            }));
         }
      });
   }

   /**
    * Leaves the stored server timestamp as it is and only moves the local update date to now. The
    * next syncAreas therefore asks for changes since the same server date.
    */
   private Completable markAreaUpdated() {
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            configService.setAreaUpdateDate(new Date());
         }
      });
   }

   /**
    * Fetches one area's contents in the current language each time it is called, with no branch on
    * 204 or 304. The contents are written with a single time taken when the validated data
    * arrives.
    */
   private Completable fetchContent(final long id) {
      return Single.fromCallable(new Callable<String>() {
         @Override
         public final String call() {
            return configService.getLanguage();
         }
      })
         .flatMap(new Function<String, SingleSource<? extends Response<DataModel<ContentModel>>>>() {
            @Override
            public final SingleSource<? extends Response<DataModel<ContentModel>>> apply(String language) {
               return netService.getContent(language, id);
            }
         })
         .map(ContentValidator.INSTANCE)
         .flatMapCompletable(new Function<DataModel<ContentModel>, CompletableSource>() {
            @Override
            public final CompletableSource apply(final DataModel<ContentModel> data) {
               final Date now = new Date();
               return Completable.fromAction(new Action() {
                  @Override
                  public final void run() throws EmptyResponseException, IOException {
                     dbService.refreshContent(id, data, now);
                  }
               });
            }
         });
   }

   private Single<SyncStepResult> syncFavoritesForUser() {
      // The session only decides whether to proceed; its value is not passed on to the fetch,
      // which reads everything it needs from configService.
      return RxExtensionsKt.isNotEmpty(this.userRepository.loadSession()).flatMap(new Function<Boolean, SingleSource<? extends SyncStepResult>>() {
         @Override
         public final SingleSource<? extends SyncStepResult> apply(Boolean hasUser) {
            Single<SyncStepResult> result;
            if (hasUser) {
               result = syncFavoritesIfStale();
            } else {
               result = Single.<SyncStepResult>just(new SyncStepResult.Skipped("No user"));
            }

            return result;
         }
      });
   }

   private Single<SyncStepResult> syncFavoritesIfStale() {
      Maybe<Date> lastUpdate = Maybe.fromCallable(new Callable<Date>() {
         @Override
         public final Date call() {
            return configService.getFavoritesUpdateDate();
         }
      });
      // The refetch decision uses a 6 hour interval (1000 × 60 × 60 × 6 = 21,600,000 ms), half the
      // 12 hours used for static data, area contents and partners.
      return RefreshPolicy.shouldRefreshAfterInterval(lastUpdate, 1000L * 60L * 60L * 6L).flatMap(new Function<Boolean, SingleSource<? extends SyncStepResult>>() {
         @Override
         public final SingleSource<? extends SyncStepResult> apply(Boolean shouldRefresh) {
            Single<SyncStepResult> result;
            if (shouldRefresh) {
               result = fetchFavorites().<SyncStepResult>toSingleDefault(SyncStepResult.Done.INSTANCE);
            } else {
               result = Single.<SyncStepResult>just(SyncStepResult.UpToDate.INSTANCE);
            }

            return result;
         }
      });
   }

   /**
    * Uses the same 204/304 handling as syncAreas, but the request also carries the current
    * language. Language and timestamp are read together when the chain is subscribed.
    */
   private Completable fetchFavorites() {
      return Single.fromCallable(new Callable<Pair<String, Date>>() {
         @Override
         public final Pair<String, Date> call() {
            // The timestamp read here is the one storeFavorites saved from the last full response.
            return TuplesKt.to(configService.getLanguage(), configService.getFavoritesServerTimestamp());
         }
      })
         .flatMap(new Function<Pair<String, Date>, SingleSource<? extends Response<DataModel<FavoriteResponseModel>>>>() {
            @Override
            public final SingleSource<? extends Response<DataModel<FavoriteResponseModel>>> apply(Pair<String, Date> languageAndDate) {
               String language = languageAndDate.component1();
               Date updateDate = languageAndDate.component2();
               return netService.getFavorites(language, new ServerDate(updateDate));
            }
         })
         .flatMapCompletable(new Function<Response<DataModel<FavoriteResponseModel>>, CompletableSource>() {
            @Override
            public final CompletableSource apply(Response<DataModel<FavoriteResponseModel>> it) {
               Completable result;
               if (isNotModified(it.code())) {
                  result = markFavoritesUpdated();
               } else {
                  result = storeFavorites(it);
               }

               return result;
            }
         });
   }

   /**
    * The same time is passed to refreshFavorites and saved as the favorites update date, so both
    * share one value. The server timestamp is saved only after the write succeeds.
    */
   private Completable storeFavorites(Response<DataModel<FavoriteResponseModel>> response) {
      return Single.just(response).map(FavoritesValidator.INSTANCE).flatMapCompletable(new Function<DataModel<FavoriteResponseModel>, CompletableSource>() {
         @Override
         public final CompletableSource apply(final DataModel<FavoriteResponseModel> data) {
            final Date now = new Date();
            return Completable.fromAction(new Action() {
               @Override
               public final void run() throws EmptyResponseException, IOException {
                  dbService.refreshFavorites(data, now);
               }
            }).andThen(Completable.fromAction(new Action() {
               @Override
               public final void run() {
                  configService.setFavoritesUpdateDate(now);
                  Date timestamp = data.getTimestamp();
                  // As in storeAreas, a missing timestamp fails the chain after the local update
                  // date has already been saved.
                  Objects.requireNonNull(timestamp);
                  configService.setFavoritesServerTimestamp(timestamp);
               }
            }));
         }
      });
   }

   /**
    * Used on 204 or 304. The server timestamp stays, so the next request reuses it.
    */
   private Completable markFavoritesUpdated() {
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            configService.setFavoritesUpdateDate(new Date());
         }
      });
   }

   /**
    * Uses the account's last known location, not the criteria search location used for area
    * contents. No location, or no area for it, ends as Skipped.
    */
   private Single<SyncStepResult> syncPartnersForUserLocation() {
      return this.userContextRepository.loadAccount().flatMap(new Function<UserContextEntity, SingleSource<? extends SyncStepResult>>() {
         @Override
         public final SingleSource<? extends SyncStepResult> apply(UserContextEntity userContext) {
            LocationEntity location = userContext.getLastKnownLocation();
            Single<SyncStepResult> result;
            if (location == null) {
               result = Single.<SyncStepResult>just(new SyncStepResult.Skipped("No user location"));
            } else {
               result = RxExtensionsKt.toSingleOptional(areaRepository.findPlaces(location))
                  .flatMap(new Function<Optional<AreaEntity>, SingleSource<? extends SyncStepResult>>() {
                     @Override
                     public final SingleSource<? extends SyncStepResult> apply(Optional<AreaEntity> areaOptional) {
                        return syncPartnersForArea(areaOptional.orNull());
                     }
                  });
            }

            return result;
         }
      });
   }

   private Single<SyncStepResult> syncPartnersForArea(final AreaEntity area) {
      Single<SyncStepResult> result;
      if (area == null) {
         result = Single.<SyncStepResult>just(new SyncStepResult.Skipped("No known area for the current location"));
      } else {
         // Uses the area's last branding sync date with the same 12 hour interval as area
         // contents, so partners and contents are judged on separate dates.
         result = RefreshPolicy.shouldRefreshAfterInterval(NullableMaybe.INSTANCE.toMaybe(area.getLastBrandingSyncDate()), 1000L * 60L * 60L * 12L)
            .flatMap(new Function<Boolean, SingleSource<? extends SyncStepResult>>() {
               @Override
               public final SingleSource<? extends SyncStepResult> apply(Boolean shouldRefresh) {
                  Single<SyncStepResult> stepResult;
                  if (shouldRefresh) {
                     stepResult = fetchPartners(area.getId()).<SyncStepResult>toSingleDefault(SyncStepResult.Done.INSTANCE);
                  } else {
                     stepResult = Single.<SyncStepResult>just(SyncStepResult.UpToDate.INSTANCE);
                  }

                  return stepResult;
               }
            });
      }

      return result;
   }

   /**
    * Like fetchContent, it always requests when called and writes with the time the validated data
    * arrived.
    */
   private Completable fetchPartners(final long id) {
      return Single.fromCallable(new Callable<String>() {
         @Override
         public final String call() {
            return configService.getLanguage();
         }
      })
         .flatMap(new Function<String, SingleSource<? extends Response<DataListModel<List<PartnerModel>>>>>() {
            @Override
            public final SingleSource<? extends Response<DataListModel<List<PartnerModel>>>> apply(String language) {
               return netService.getPartners(language, id);
            }
         })
         .map(PartnersValidator.INSTANCE)
         .flatMapCompletable(new Function<DataListModel<List<PartnerModel>>, CompletableSource>() {
            @Override
            public final CompletableSource apply(final DataListModel<List<PartnerModel>> data) {
               final Date now = new Date();
               return Completable.fromAction(new Action() {
                  @Override
                  public final void run() throws EmptyResponseException, IOException {
                     dbService.refreshPartners(id, data, now);
                  }
               });
            }
         });
   }

   /**
    * Static data is the config plus whatever areas and taxonomies it reports as changed. It is
    * checked against the stored config update date with a 12 hour interval.
    */
   private Single<SyncStepResult> syncStaticDataIfStale() {
      Maybe<Date> lastUpdate = Maybe.fromCallable(new Callable<Date>() {
         @Override
         public final Date call() {
            return configService.getConfigUpdateDate();
         }
      });
      return RefreshPolicy.shouldRefreshAfterInterval(lastUpdate, 1000L * 60L * 60L * 12L).flatMap(new Function<Boolean, SingleSource<? extends SyncStepResult>>() {
         @Override
         public final SingleSource<? extends SyncStepResult> apply(Boolean shouldRefresh) {
            Single<SyncStepResult> result;
            if (shouldRefresh) {
               result = fetchConfig().<SyncStepResult>toSingleDefault(SyncStepResult.Done.INSTANCE);
            } else {
               result = Single.<SyncStepResult>just(SyncStepResult.UpToDate.INSTANCE);
            }

            return result;
         }
      });
   }

   /**
    * Fetches the config, saves the Android app version, then runs the area and taxonomy syncs. The
    * config update date is written last, so a failure in either sync leaves it unchanged and the
    * step ends as Error.
    */
   private Completable fetchConfig() {
      return this.netService.getConfig().map(ConfigMapper.INSTANCE).flatMapCompletable(new Function<ConfigEntity, CompletableSource>() {
         @Override
         public final CompletableSource apply(final ConfigEntity config) {
            // Taken when the config arrives, before the area and taxonomy syncs run.
            final Date now = new Date();
            // Completable.merge subscribes to both syncs at once and completes when both do. An
            // error from either one fails the merge.
            return Completable.fromAction(new Action() {
               @Override
               public final void run() {
                  configService.setAppVersion(config.getVersionAndroid());
               }
            }).andThen(Completable.merge(CollectionsKt.listOf(new Completable[]{syncAreasIfStale(config.getAreasUpdate()), syncTaxonomiesIfStale(config.getTaxonomyUpdate())}))).andThen(Completable.fromAction(new Action() {
               @Override
               public final void run() {
                  configService.setConfigUpdateDate(now);
               }
            }));
         }
      });
   }

   /**
    * Mirrors syncAreasIfStale for taxonomies, comparing the stored taxonomy update date with the
    * config's taxonomyUpdate date.
    */
   private Completable syncTaxonomiesIfStale(Date date) {
      Maybe<Date> lastUpdate = Maybe.fromCallable(new Callable<Date>() {
         @Override
         public final Date call() {
            return configService.getTaxonomyUpdateDate();
         }
      });
      return RefreshPolicy.shouldRefreshIfOlder(lastUpdate, date).flatMapCompletable(new Function<Boolean, CompletableSource>() {
         @Override
         public final CompletableSource apply(Boolean shouldRefresh) {
            return shouldRefresh ? fetchTaxonomies() : Completable.complete();
         }
      });
   }

   /**
    * Same 204/304 handling as fetchFavorites, using the stored taxonomy server timestamp and the
    * current language.
    */
   private Completable fetchTaxonomies() {
      return Single.fromCallable(new Callable<Pair<String, Date>>() {
         @Override
         public final Pair<String, Date> call() {
            return TuplesKt.to(configService.getLanguage(), configService.getTaxonomyServerTimestamp());
         }
      })
         .flatMap(new Function<Pair<String, Date>, SingleSource<? extends Response<DataModel<TaxonomiesModel>>>>() {
            @Override
            public final SingleSource<? extends Response<DataModel<TaxonomiesModel>>> apply(Pair<String, Date> languageAndDate) {
               String language = languageAndDate.component1();
               Date updateDate = languageAndDate.component2();
               return netService.getTaxonomy(language, new ServerDate(updateDate));
            }
         })
         .flatMapCompletable(new Function<Response<DataModel<TaxonomiesModel>>, CompletableSource>() {
            @Override
            public final CompletableSource apply(Response<DataModel<TaxonomiesModel>> it) {
               Completable result;
               if (isNotModified(it.code())) {
                  result = markTaxonomiesUpdated();
               } else {
                  result = storeTaxonomies(it);
               }

               return result;
            }
         });
   }

   private Completable storeTaxonomies(Response<DataModel<TaxonomiesModel>> response) {
      return Single.just(response).map(TaxonomiesValidator.INSTANCE).flatMapCompletable(new Function<DataModel<TaxonomiesModel>, CompletableSource>() {
         @Override
         public final CompletableSource apply(final DataModel<TaxonomiesModel> data) {
            final Date now = new Date();
            return Completable.fromAction(new Action() {
               @Override
               public final void run() throws EmptyResponseException, IOException {
                  // Unlike areas contents, favorites and partners, refreshTaxonomies receives no
                  // date. The local taxonomy date is written only after this succeeds.
                  dbService.refreshTaxonomies(data);
               }
            }).andThen(Completable.fromAction(new Action() {
               @Override
               public final void run() {
                  configService.setTaxonomyUpdateDate(now);
                  Date timestamp = data.getTimestamp();
                  Objects.requireNonNull(timestamp);
                  configService.setTaxonomyServerTimestamp(timestamp);
               }
            }));
         }
      });
   }

   /**
    * On 204 or 304 only the local date moves, and the server timestamp stays for the next request.
    */
   private Completable markTaxonomiesUpdated() {
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            configService.setTaxonomyUpdateDate(new Date());
         }
      });
   }

   private Single<SyncStepResult> refreshMonitoring() {
      // The step is Done once stopMonitoring completes. Its errors become an Error result through
      // attachStepResult.
      return this.monitoringService.stopMonitoring().<SyncStepResult>toSingleDefault(SyncStepResult.Done.INSTANCE);
   }

   // 204 and 304 mean the server has nothing new since the given date
   private boolean isNotModified(int statusCode) {
      boolean notModified;
      // Example: 304 gives true and 200 gives false. Every status other than these two is treated
      // as carrying data and goes to validation.
      if (statusCode != 204 && statusCode != 304) {
         notModified = false;
      } else {
         notModified = true;
      }

      return notModified;
   }

   /**
    * Starts with an empty queue, both flags false and progress FALSE. Nothing runs until
    * getPendingFavorite is subscribed.
    */
   public DataSyncManager(TourDownloadController navigationDelegate, IdVizitService netService, TrackingService configService, DataRefresher dbService, ScheduleService scoringService, Monitoring monitoringService, SettingsRepository userRepository, PlaceRepository areaRepository, UserRepository userContextRepository, CriteriaLocationResolver getCriteriaSearchLocation, GetScoringParams getScoringParams) {
      this.navigationDelegate = navigationDelegate;
      this.netService = netService;
      this.configService = configService;
      this.dbService = dbService;
      this.scoringService = scoringService;
      this.monitoringService = monitoringService;
      this.userRepository = userRepository;
      this.areaRepository = areaRepository;
      this.userContextRepository = userContextRepository;
      this.getCriteriaSearchLocation = getCriteriaSearchLocation;
      this.getScoringParams = getScoringParams;
      this.pendingSteps = CollectionExtensionsKt.newConcurrentSet();
      this.resultSubject = PublishSubject.create();
      this.startedFlag = new AtomicBoolean(false);
      this.runningFlag = new AtomicBoolean(false);
      this.inProgressSubject = BehaviorSubject.createDefault(Boolean.FALSE);
   }
}
