/*
 * Compares kotlin Pairs whose first element is an Integer score, with the arguments swapped so
 * higher scores sort first.
 */
package app.data.mapper;

import java.util.Comparator;

// Orders score pairs by descending score
public final class ScoreComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) b).getFirst(), (Integer) ((kotlin.Pair) a).getFirst());
    }
}
