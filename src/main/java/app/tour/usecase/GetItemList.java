/*
 * Loads one page of tour resume lists from the repository's loadQuizResults, keyed by the page
 * index held in GetItemListParams.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetItemList {
    private final ExperienceRepository repository;

    public static final class GetItemListParams {
        private final int pageIndex;

        public GetItemListParams() {
            // Goes through the default-argument constructor with mask 1, so the 0 passed in is
            // discarded and the page becomes the default 0.
            this(0, 1, null);
        }

        public GetItemListParams(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public final int getPageIndex() {
            return this.pageIndex;
        }

        // Kotlin default-argument constructor: bit 0 of the mask selects the default page 0
        public GetItemListParams(int pageIndex, int mask, DefaultConstructorMarker marker) {
            // Only bit 0 is read. Example: (5, 1, null) gives page 0, while (5, 0, null) gives
            // page 5.
            this((mask & 1) != 0 ? 0 : pageIndex);
        }
    }

    public GetItemList(ExperienceRepository repository) {
        this.repository = repository;
    }

    public Observable<List<TourResumeEntity>> fetch(GetItemListParams params) {
        // The page index is passed on without bounds checks, so a negative value reaches the
        // repository unchanged.
        return this.repository.loadQuizResults(params.getPageIndex());
    }
}
