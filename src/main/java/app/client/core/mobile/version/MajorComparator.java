/*
 * Orders VersionInfo values by major number only; this is the first stage of the version ordering.
 */
package app.client.core.mobile.version;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MajorComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        // An argument that is not a VersionInfo throws ClassCastException at the cast.
        return ComparisonsKt.compareValues(Integer.valueOf(((VersionChecker.VersionInfo) first).getMajor()), Integer.valueOf(((VersionChecker.VersionInfo) second).getMajor()));
    }
}
