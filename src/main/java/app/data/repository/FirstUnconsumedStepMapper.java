/*
 * Walks the tour's steps in list order and returns the first one whose isConsumed() is false, so
 * later unconsumed steps are ignored.
 */
package app.data.repository;

import app.main.core.data.error.QuotaException;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Picks the first step of the tour that has not been consumed yet.
final class FirstUnconsumedStepMapper<T, R> implements Function<TourDB, StepDB> {

    /**
     * One shared raw-typed instance; it keeps no state between calls.
     */
    public static final FirstUnconsumedStepMapper INSTANCE = new FirstUnconsumedStepMapper();

    @Override
    public final StepDB apply(TourDB tourDetails) throws QuotaException {
        Iterator iterator = tourDetails.getSteps().iterator();

        while (iterator.hasNext()) {
            StepDB it = (StepDB) iterator.next();
            if (!it.isConsumed()) {
                if (it == null) {
                    throw new QuotaException();
                }
                return it;
            }
        }
        // Reached when the step list is empty or every step is consumed; inside an Rx map this
        // error ends the stream.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

}
