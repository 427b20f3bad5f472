/*
 * Static helpers for the ludic tour screens: they fill display metrics from an activity's default
 * display, measure whole seconds elapsed since a timestamp, and pick a random media URL from a
 * list.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import fr.galmezo.apptourism.domain.model.MediaEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

public final class LudicDisplayUtils {
    public static final DisplayMetrics getDisplayMetrics(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
        // The new DisplayMetrics object is filled in place from the default display, and the
        // caller gets that same object back.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static final int secondsSince(long startMillis) {
        // The conversion truncates, so 2,999 ms elapsed gives 2; the result is then narrowed from
        // long to int.
        return (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startMillis);
    }

    public static final String pickRandomName(List<MediaEntity> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // getIndices gives 0..size-1, so the random index always falls inside the list. The null
        // and empty cases returned null before this point.
        return list.get(RangesKt.random(CollectionsKt.getIndices(list), Random.Default)).getUrl();
    }
}
