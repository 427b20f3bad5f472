/*
 * Used by TourRepositoryImpl.filterItems so a current tour with null getLudicContent() leaves the
 * Maybe empty and triggers its error branch.
 */
package app.data.repository;

import io.reactivex.functions.Predicate;

import fr.galmezo.apptourism.data.cache.model.tour.TourDB;

// Keeps only tours that carry ludic content.
final class LudicContentPresentFilter<T> implements Predicate<TourDB> {

    public static final LudicContentPresentFilter INSTANCE = new LudicContentPresentFilter();

    @Override
    public final boolean test(TourDB it) {
        return it.getLudicContent() != null;
    }

}
