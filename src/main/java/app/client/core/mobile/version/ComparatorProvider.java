/*
 * Supplies the comparator that orders VersionInfo values as a no-argument Kotlin function.
 * VersionInfo hands the single instance to a lazy holder, so invoke builds the chain once.
 */
package app.client.core.mobile.version;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ComparatorProvider extends Lambda<Comparator<VersionChecker.VersionInfo>> implements Function0<Comparator<VersionChecker.VersionInfo>> {
    public static final ComparatorProvider instance = new ComparatorProvider();

    ComparatorProvider() {
        // The 0 given to Lambda is the arity, matching the no-argument invoke.
        super(0);
    }

    @Override
    public final Comparator<VersionChecker.VersionInfo> invoke() {
        // major first, then minor, then patch
        return ComparisonsKt.then(new MinorComparator(new MajorComparator()), ComparisonsKt.nullsFirst(new PatchComparator()));
    }
}
