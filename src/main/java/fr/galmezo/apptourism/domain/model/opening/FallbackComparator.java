/*
 * Chains a delegate comparator with a tie-break on the start of OpeningEntity values.
 */
package fr.galmezo.apptourism.domain.model.opening;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FallbackComparator<T> implements Comparator<T>
{
    final Comparator delegate;
    
    @Override
    public final int compare(final T t, final T t2) {
        final int compare = this.delegate.compare(t, t2);
        // The start is consulted only when the delegate returns 0; compareValues puts a null start
        // before any non-null one, and every T must really be an OpeningEntity for the casts to
        // succeed.
        return (compare != 0) ? compare : ComparisonsKt.compareValues(((OpeningEntity)t).getStart(), ((OpeningEntity)t2).getStart());
    }
    
    public FallbackComparator(final Comparator delegate) {
        this.delegate = delegate;
    }
}
