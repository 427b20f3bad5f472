/*
 * Streams a POI after a conditional call to the playback service. It checks whether the
 * repository's loadCategories source for the id is empty, calls cancelPlayback for that id only in
 * that case, and then switches to the repository's loadCategory stream. The steps run in strict
 * sequence: the load starts only after the conditional call completes.
 */
package app.tour.sync;

import app.data.repository2.ReportRepository;
import app.data.service.PlaybackService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.PoiEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PoiSyncUseCase {
    private final PlaybackService syncService;
    private final ReportRepository poiRepository;

    public static final class PoiSyncParams {
        private final long poiId;

        public PoiSyncParams(long poiId) {
            this.poiId = poiId;
        }

        public final long getPoiId() {
            return this.poiId;
        }
    }

    public PoiSyncUseCase(PlaybackService syncService, ReportRepository poiRepository) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(poiRepository, "poiRepository");
        this.syncService = syncService;
        this.poiRepository = poiRepository;
    }

    public Observable<PoiEntity> syncPoi(PoiSyncParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // isEmpty reduces the first source to a Boolean. For example, poiId 7 with nothing emitted
        // gives true, so cancelPlayback(7) runs, then loadCategory(7) is subscribed. A non-empty
        // source skips straight to the load, and an error in either earlier step ends the stream
        // before loading.
        Observable<PoiEntity> observable = this.poiRepository.loadCategories(params.getPoiId()).isEmpty().flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final CompletableSource apply(Boolean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.booleanValue() ? PoiSyncUseCase.getSyncService(PoiSyncUseCase.this).cancelPlayback(params.getPoiId()) : Completable.complete();
            }
        }).andThen(this.poiRepository.loadCategory(params.getPoiId()));
        Intrinsics.checkNotNullExpressionValue(observable, "poiRepository.getPoiMayb\u2026ory.getPoi(params.poiId))");
        return observable;
    }

    public static final PlaybackService getSyncService(PoiSyncUseCase useCase) {
        return useCase.syncService;
    }
}
