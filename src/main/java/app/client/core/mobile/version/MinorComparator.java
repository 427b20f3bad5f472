/*
 * Adds minor-number ordering after a wrapped comparator, and consults minor only when the wrapped
 * one reports a tie.
 */
package app.client.core.mobile.version;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MinorComparator<T> implements Comparator<T> {
    final Comparator $this_thenBy;

    public MinorComparator(Comparator comparator) {
        this.$this_thenBy = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        // Example: for 2.9 against 3.0 the major comparison is already negative, so minors 9 and 0
        // are never compared.
        int compare = this.$this_thenBy.compare(first, second);
        return compare != 0 ? compare : ComparisonsKt.compareValues(Integer.valueOf(((VersionChecker.VersionInfo) first).getMinor()), Integer.valueOf(((VersionChecker.VersionInfo) second).getMinor()));
    }
}
