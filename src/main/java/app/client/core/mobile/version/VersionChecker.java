/*
 * Decides whether a version string from the tracking service is newer than the installed app's
 * version name. checkPermission reads both strings, and parseVersion turns each into a VersionInfo
 * holding major, minor and an optional patch. VersionInfo.compareTo then applies the shared
 * comparator, which VersionOrdering reads from a lazily built value. That comparator is created on
 * the first comparison and reused after that.
 */
package app.client.core.mobile.version;

import android.content.Context;
import android.content.pm.PackageManager;

import app.data.service.PermissionChecker;
import app.data.service.TrackingService;

import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VersionChecker implements PermissionChecker {
    private final Context context;
    /**
     * Source of the stored version string that is compared against the installed one.
     */
    private final TrackingService configService;

    static {
        new Holder(null);
    }

    static final class VersionInfo {
        /**
         * Built from ComparatorProvider on the first getValue and cached for every later
         * comparison; Kotlin's default lazy mode synchronizes that first build.
         */
        private static final Lazy comparatorLazy;
        public static final VersionOrdering companion = new VersionOrdering(null);
        private final int major;
        private final int minor;
        /**
         * Null when the version string had only two parts.
         */
        private final Integer patch;

        static {
            comparatorLazy = LazyKt.lazy(ComparatorProvider.instance);
        }

        public VersionInfo(int major, int minor, Integer patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        public static final Lazy getComparatorLazy() {
            return comparatorLazy;
        }

        /**
         * Delegates entirely to the shared comparator, so the sign of the result comes from major,
         * then minor, then patch; a null argument is rejected before any comparison.
         */
        public final int compareTo(VersionInfo versionInfo) {
            Intrinsics.checkNotNullParameter(versionInfo, "other");
            return companion.getVersionComparator().compare(this, versionInfo);
        }

        public final Integer getPatch() {
            return this.patch;
        }

        public final int getMajor() {
            return this.major;
        }

        public final int getMinor() {
            return this.minor;
        }

        public static final class VersionOrdering {
            private VersionOrdering() {
            }

            public VersionOrdering(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Every call returns the same cached comparator; the cast is needed because Lazy is
             * used here without a type argument.
             */
            public final Comparator<VersionInfo> getVersionComparator() {
                Object value = VersionInfo.getComparatorLazy().getValue();
                return (Comparator) value;
            }
        }
    }

    public static final class Holder {
        private Holder() {
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public VersionChecker(Context context, TrackingService trackingService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trackingService, "configService");
        this.context = context;
        this.configService = trackingService;
    }

    private final VersionInfo parseVersion(String version) {
        List parts = StringsKt.split(version, new String[]{"."}, false, 0);
        // Fewer than two parts means there is no minor number, so the string is rejected.
        if (parts.size() < 2) {
            return null;
        }
        Integer parsedMajor = StringsKt.toIntOrNull((String) parts.get(0));
        if (parsedMajor != null) {
            int major = ((Number) parsedMajor).intValue();
            Integer parsedMinor = StringsKt.toIntOrNull((String) parts.get(1));
            if (parsedMinor != null) {
                int minor = ((Number) parsedMinor).intValue();
                Integer patch = null;
                // A third part, when present, must be numeric; an empty one, as in "2.5.", also
                // rejects the whole string.
                if (parts.size() > 2) {
                    Integer parsedPatch = StringsKt.toIntOrNull((String) parts.get(2));
                    if (parsedPatch != null) {
                        patch = Integer.valueOf(((Number) parsedPatch).intValue());
                    } else {
                        return null;
                    }
                }
                return new VersionInfo(major, minor, patch);
            }
        }
        return null;
    }

    /**
     * Returns true only when the stored version sorts strictly after the installed one. Example:
     * stored "3.1" against installed "3.0.4": the majors tie, minor 1 beats 0, compareTo is
     * positive, so the result is true. Stored "2.5.0" against installed "2.5" is also true,
     * because a missing patch sorts first. Equal versions give false. If the package is not found,
     * NameNotFoundException propagates.
     */
    @Override
    public boolean checkPermission() throws PackageManager.NameNotFoundException {
        String currentVersionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        String appVersion = this.configService.getAppVersion();
        // A null versionName fails here with an exception instead of reaching parseVersion.
        Intrinsics.checkNotNullExpressionValue(currentVersionName, "currentVersionName");
        VersionInfo currentVersion = parseVersion(currentVersionName);
        VersionInfo storedVersion = null;
        if (appVersion != null) {
            storedVersion = parseVersion(appVersion);
        }
        // If either version fails to parse, or no app version is stored, the result is false.
        return currentVersion != null && storedVersion != null && storedVersion.compareTo(currentVersion) > 0;
    }
}
