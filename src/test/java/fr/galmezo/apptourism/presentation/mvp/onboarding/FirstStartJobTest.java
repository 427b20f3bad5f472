package fr.galmezo.apptourism.presentation.mvp.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivity;
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.activity.OnBoardingActivity;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.StartActivity;
import host.Host;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.SampleServer;

/**
 * A first start as a user makes it: the launcher chain, the onboarding pages walked by their
 * buttons with the permissions answered in the system's dialog, the initialization on the
 * device's location or the default town, then Home.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    /** In the sample data's area (Annecy). */
    public static final double LATITUDE = 45.8992;
    public static final double LONGITUDE = 6.1294;

    @Test
    public void onboardingWithLocationGrantedEndsOnHomeWithAnnecysContentAndSeeMoreOpensExplore() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = startNearAnnecy(app);

        assertEquals(HomeActivity.class, home.getClass());
        assertNoSyncError(app);
        Host.settle(app);
        assertFalse(monitoringNotification(app));
        List<String> texts = texts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Annecy castle"));
        assertTrue(texts.contains("300 m"));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The sample deal keeps its type through the sync, which drops deals without one.
            assertEquals(1, realm.where(DealDB.class).count());
        }
        // Back from a screen opened over Home brings Home to the front again.
        Activity poi = launch(app, new Intent(app, PoiDetailsActivity.class).putExtra("EXTRA_ITEM_ID", 101L));
        Host.pressBack(poi);
        Host.idle(app);
        assertTrue(poi.isDestroyed());
        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) home).getLifecycle().getCurrentState());
        home.findViewById(R.id.see_more_tours).performClick();
        assertTrue(home.findViewById(R.id.bt_explore).isActivated());
    }

    @Test
    public void onboardingWithLocationDeniedEndsOnHomeWithTheDefaultTownsContentThenASecondStartGoesHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);

        Activity home = walkOnboarding(app, false);

        assertEquals(HomeActivity.class, home.getClass());
        assertNoSyncError(app);
        assertTrue(texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Saint-Étienne cathedral"));
        Activity start = launch(app, new Intent(app, StartActivity.class));
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertNoSyncError(Application app) {
        assertFalse(syncError(app));
    }

    /** Whether the onboarding said that it could not download the content. */
    public static boolean syncError(Application app) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (app.getString(R.string.onBoarding_sync_errorMsg).equals(((MaterialDialog) dialog).getContentView().getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the monitoring service's notification (10) is posted. */
    public static boolean monitoringNotification(Application app) {
        for (StatusBarNotification posted : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (posted.getId() == 10) return true;
        }
        return false;
    }

    /** A first start near the sample data (Annecy), every permission granted: the Home screen. */
    public static Activity startNearAnnecy(Application app) throws InterruptedException {
        Host.prepare(app);
        Host.setLocation(app, LATITUDE, LONGITUDE);
        return walkOnboarding(app, true);
    }

    /**
     * Starts the app from the launcher, walks the onboarding, allowing location in its disclosure
     * and answering every permission request with grant, and opens the screen that it ends on
     * (the onboarding itself when its content could not be downloaded).
     */
    public static Activity walkOnboarding(Application app, boolean grant) throws InterruptedException {
        return walkOnboarding(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), grant);
    }

    /** The same, started by the given intent. */
    public static Activity walkOnboarding(Application app, Intent start, boolean grant) throws InterruptedException {
        Activity activity = launch(app, start);
        while (!(activity instanceof OnBoardingActivity)) {
            activity = launch(app, shadowOf(activity).getNextStartedActivity());
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the launcher chain started besides
        }
        click(activity, R.id.on_boarding_presentation_next_button, grant);
        click(activity, R.id.on_boarding_notification_gotit_button, grant);
        click(activity, R.id.on_boarding_location_gotit_button, grant);
        dialog(activity.getString(R.string.permission_location_prominent_disclosure_title)).getActionButton(DialogAction.POSITIVE).performClick();
        Activity onBoarding = activity;
        // Fine location, then background location (asked alone from Android 11 on).
        View next = activity.findViewById(R.id.on_boarding_initialization_next_button);
        Host.idleWhile(app, () -> Host.answerPermissions(onBoarding, grant) != null
                || !onBoarding.isFinishing() && !next.isShown() && !syncError(app));
        if (syncError(app)) {
            return onBoarding;
        }
        if (!activity.isFinishing()) {
            // The default town's content is loaded: the user goes on.
            next.performClick();
            Host.idleWhile(app, () -> !onBoarding.isFinishing());
        }
        Activity screen = launch(app, nextScreen(app));
        // The finished onboarding is gone once the next screen is up: it gets no more sync results.
        assertTrue(onBoarding.isDestroyed());
        return screen;
    }

    /** The next screen started, past the system's permission requests; waits for it. */
    public static Intent nextScreen(Application app) throws InterruptedException {
        Intent[] next = new Intent[1];
        Host.idleWhile(app, () -> {
            for (Intent i; next[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                next[0] = i.getComponent() != null ? i : null;
            }
            return next[0] == null;
        });
        return next[0];
    }

    /** The dialog shown with the given title. */
    public static MaterialDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ((MaterialDialog) dialog).getTitleView().getText().toString().equals(title)) {
                return (MaterialDialog) dialog;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    public static Activity launch(Application app, Intent intent) throws InterruptedException {
        Activity activity = Host.open(intent);
        // The screens that route finish once they know where to go.
        Host.idleWhile(app, () -> !activity.isFinishing()
                && (activity instanceof StartActivity || activity instanceof DynamicLinksActivity));
        return activity;
    }

    /** Taps a page's button once its entrance animation shows it, and answers what it asks. */
    private static void click(Activity activity, int id, boolean grant) throws InterruptedException {
        Host.idleWhile(activity.getApplication(), () -> activity.findViewById(id) == null
                || !OnBoardingAnimator.INSTANCE.isVisible(activity.findViewById(id)));
        activity.findViewById(id).performClick();
        Host.idle(activity.getApplication());
        Host.answerPermissions(activity, grant);
        Host.idle(activity.getApplication());
    }

    /** The shown view with that id under the given one (list items repeat ids), or null. */
    public static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
