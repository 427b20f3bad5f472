/*
 * Fetches a tour's title as a Single<String> from the name repository's loadName, keyed by the
 * long tour id in GetTourTitleParams.
 */
package app.tour.usecase;

import app.data.repository2.NameRepository;

import io.reactivex.Single;

public final class GetTourTitle {
    private final NameRepository repository;

    public static final class GetTourTitleParams {
        private final long tourId;

        public GetTourTitleParams(long tourId) {
            this.tourId = tourId;
        }

        public final long getTourId() {
            return this.tourId;
        }
    }

    public GetTourTitle(NameRepository repository) {
        this.repository = repository;
    }

    /**
     * Any error or empty result comes straight from loadName, with no fallback title added here.
     */
    public Single<String> fetch(GetTourTitleParams params) {
        return this.repository.loadName(params.getTourId());
    }
}
