/*
 * Streams the stored itinerary for a URL and, while none is stored, starts a background sync
 * through the playback service. execute chains three steps on the repository stream: a side effect
 * that starts the sync on each empty result, IsSuccessPredicate to drop empty results, and
 * ItineraryExtractor to unwrap the rest. Subscribers therefore see only present itineraries.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import app.data.repository2.ExperienceRepository;
import app.data.service.PlaybackService;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import org.jetbrains.annotations.NotNull;

public final class GetItineraryUseCase {
    private final ExperienceRepository tourRepository;
    private final PlaybackService syncService;

    public GetItineraryUseCase(@NotNull ExperienceRepository tourRepository, @NotNull PlaybackService syncService){
        this.tourRepository = tourRepository;
        this.syncService = syncService;
    }

    @NotNull
    public Observable<ItineraryEntity> execute(@NotNull final ItineraryParams params) {
        // doOnNext sits before the filter so that empty results still reach the sync trigger; each
        // empty emission starts one more sync.
        Observable<ItineraryEntity> observable = tourRepository.getItinerary(params.getUrl()).doOnNext(new Consumer<Optional<ItineraryEntity>>() {
            @Override
            public final void accept(Optional<ItineraryEntity> it) {
                if (!it.isPresent()) {
                    // Not stored yet: start a background sync and ignore its outcome
                    Completable sync = syncService.playTrack(params.getUrl()).subscribeOn(Schedulers.io());
                    // Both callbacks are no-ops, and the sync runs on the io scheduler in its own
                    // subscription, apart from the subscriber of the itinerary stream.
                    SubscribersKt.subscribeBy(sync, SyncErrorHandler.INSTANCE, SyncCompletedAction.INSTANCE);
                }

            }
        }).filter(IsSuccessPredicate.INSTANCE).map(ItineraryExtractor.INSTANCE);
        return observable;
    }

    public static final class ItineraryParams {
        @NotNull
        private final String url;

        @NotNull
        public final String getUrl(){
            return this.url;
        }
        public ItineraryParams(@NotNull String url){
            this.url = url;
        }
    }
}
