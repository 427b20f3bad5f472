package app.data.mapper;

import java.util.Comparator;

// Orders score pairs by descending score
public final class ScoreComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Arguments are swapped so that higher scores come first, and scores are unboxed as
        // Integer.
        return kotlin.a0.a.a((Integer) ((kotlin.n) b).e(), (Integer) ((kotlin.n) a).e());
    }
}
