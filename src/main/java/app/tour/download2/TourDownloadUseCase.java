/*
 * Returns the VisitRepository's observeWeather stream of Selection2 values unchanged. The params
 * type is empty and only checked for null, so every call yields the same kind of stream.
 */
package app.tour.download2;

import app.data.repository2.VisitRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.selection.Selection2;

import kotlin.jvm.internal.Intrinsics;

public final class TourDownloadUseCase {
    private final VisitRepository tourDownloadRepository;

    public static final class TourDownloadParams {

    }

    public TourDownloadUseCase(VisitRepository tourDownloadRepository) {
        Intrinsics.checkNotNullParameter(tourDownloadRepository, "tourDownloadRepository");
        this.tourDownloadRepository = tourDownloadRepository;
    }

    public Observable<Selection2> observeTourDownload(TourDownloadParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return tourDownloadRepository.observeWeather();
    }
}
