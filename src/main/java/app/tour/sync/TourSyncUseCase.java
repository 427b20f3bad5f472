/*
 * Streams a tour after a conditional call to the playback service. It tests whether the
 * repository's loadQuizAsync source for the tour id is empty, calls seekToTime with that id only
 * when it is, and then switches to loadQuizzes for the same id. Each step begins only after the
 * previous one finishes.
 */
package app.tour.sync;

import app.data.repository2.ExperienceRepository;
import app.data.service.PlaybackService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.tour.TourEntity;

import kotlin.jvm.internal.Intrinsics;

public final class TourSyncUseCase {
    private final PlaybackService syncService;
    private final ExperienceRepository tourRepository;

    public static final class TourSyncParams {
        private final long tourId;

        public TourSyncParams(long tourId) {
            this.tourId = tourId;
        }

        public final long getTourId() {
            return this.tourId;
        }
    }

    public TourSyncUseCase(PlaybackService syncService, ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        this.syncService = syncService;
        this.tourRepository = tourRepository;
    }

    public Observable<TourEntity> syncTour(TourSyncParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // isEmpty turns the first source into a Boolean. For example, tourId 12 with no item gives
        // true, so seekToTime(12) must complete before loadQuizzes(12) is subscribed. A non-empty
        // source goes straight to loadQuizzes, and an error at either earlier step ends the stream
        // without loading.
        Observable<TourEntity> observable = this.tourRepository.loadQuizAsync(params.getTourId()).isEmpty().flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final CompletableSource apply(Boolean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.booleanValue() ? TourSyncUseCase.getSyncService(TourSyncUseCase.this).seekToTime(params.getTourId()) : Completable.complete();
            }
        }).andThen(this.tourRepository.loadQuizzes(params.getTourId()));
        Intrinsics.checkNotNullExpressionValue(observable, "tourRepository.getTourMa\u2026y.getTour(params.tourId))");
        return observable;
    }

    /**
     * Static accessor the anonymous function uses to reach the private playback service.
     */
    public static final PlaybackService getSyncService(TourSyncUseCase useCase) {
        return useCase.syncService;
    }
}
