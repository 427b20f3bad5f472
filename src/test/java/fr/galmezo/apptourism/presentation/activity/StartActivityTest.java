/*
 * Checks StartActivity's two routes against SampleServer. A start without the launcher intent
 * waits for the background onboarding check and then opens OnBoardingActivity. A start with the
 * package's launcher intent finishes during setup and opens DynamicLinksActivity exactly once.
 */
package fr.galmezo.apptourism.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import fr.galmezo.apptourism.app.MyAppDelegate;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.SampleServer;

/** The Application builds the graph, and the start screen is injected from it and routes. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Test
    public void firstStartIsInjectedAndRoutesToOnBoarding() throws InterruptedException {
        MyAppDelegate app = (MyAppDelegate) RuntimeEnvironment.getApplication();
        // appComponent is set while the Application is created, before any activity exists.
        assertNotNull(app.appComponent);

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A non-null startView shows that injection ran during the onCreate that setup() calls.
        assertNotNull(activity.startView);
        // The onboarding check runs in the background and answers on the main thread.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            // Up to 200 rounds of 25 ms, about 5 s; each round runs the main looper's due tasks so
            // the answer can be delivered.
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherStartOpensDynamicLinksOnce() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();

        // No waiting here: with the launcher intent, the routing happens synchronously inside
        // setup().
        assertTrue(activity.isFinishing());
        assertEquals(DynamicLinksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second recorded start would mean the screen routed twice; null proves there is only
        // one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
