/*
 * Orders OpeningEntity values by isWellFormed, with false sorting before true.
 */
package fr.galmezo.apptourism.domain.model.opening;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StatusComparator<T> implements Comparator<T>
{
    @Override
    public final int compare(final T t, final T t2) {
        // Casts without checking, so T must be OpeningEntity.
        return ComparisonsKt.compareValues(((OpeningEntity)t).isWellFormed(), ((OpeningEntity)t2).isWellFormed());
    }
}
