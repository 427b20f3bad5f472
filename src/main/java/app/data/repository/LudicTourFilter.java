/*
 * Same null test as LudicContentPresentFilter; loadLudicRules uses it to skip current-tour
 * emissions that have no ludic content.
 */
package app.data.repository;

import io.reactivex.functions.Predicate;

import fr.galmezo.apptourism.data.cache.model.tour.TourDB;

// Keeps only tours that carry ludic content.
final class LudicTourFilter<T> implements Predicate<TourDB> {

    public static final LudicTourFilter INSTANCE = new LudicTourFilter();

    @Override
    public final boolean test(TourDB it) {
        return it.getLudicContent() != null;
    }

}
