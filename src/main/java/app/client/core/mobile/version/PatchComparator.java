/*
 * Orders VersionInfo values by their optional patch number. compareValues treats a null patch as
 * smaller than any number, so 2.5 sorts before 2.5.0.
 */
package app.client.core.mobile.version;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PatchComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((VersionChecker.VersionInfo) first).getPatch(), ((VersionChecker.VersionInfo) second).getPatch());
    }
}
