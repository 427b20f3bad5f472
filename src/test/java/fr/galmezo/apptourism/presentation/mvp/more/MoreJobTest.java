/*
 * Checks the More tab of Home after a first start near the sample data. One test signs in, ticks
 * the consent to partners' offers, and polls the server's user record until its
 * reachable_for_commercial field turns true. The other test opens the credits screen, leaves the
 * app and comes back, then waits until the static content fills its container.
 */
package fr.galmezo.apptourism.presentation.mvp.more;

import static fr.galmezo.apptourism.presentation.mvp.favorites.FavoritesJobTest.serverGet;
import static fr.galmezo.apptourism.presentation.mvp.favorites.FavoritesJobTest.signIn;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.nextScreen;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.startNearAnnecy;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import fr.galmezo.apptourism.R;
import host.Host;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SampleServer;

/** The More screen of a signed-in user: the consent to partners' offers reaches the back end. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Test
    public void tickingTheOffersConsentReachesTheServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = startNearAnnecy(app);
        signIn(app, "demo@example.com", "demo1234");
        // The More button switches Home's tab in place, so the consent and credits views are found
        // on the same activity.
        home.findViewById(R.id.bt_more).performClick();
        View consent = home.findViewById(R.id.more_user_reachable_for_commercial_checkbox);
        // The More page shows only after idling; clicking the checkbox before that could miss it.
        Host.idleWhile(app, () -> !consent.isShown());

        consent.performClick();
        // Polls the server, not the checkbox, so the wait ends only once the change has reached
        // the back end.
        Host.idleWhile(app, () -> !reachable(app));
        assertTrue(reachable(app));
    }

    @Test
    public void theCreditsShowWhenTheUserLeavesAndComesBackAsTheyOpen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = startNearAnnecy(app);
        home.findViewById(R.id.bt_more).performClick();
        View credits = home.findViewById(R.id.more_credits_button);
        Host.idleWhile(app, () -> !credits.isShown());
        // One more idle once the button is shown, before it is clicked.
        Host.idle(app);
        credits.performClick();
        // The credits open a separate screen, started by Home and opened here from its intent.
        Activity screen = launch(app, nextScreen(app));

        Host.leaveAndReturn();
        ViewGroup contents = screen.findViewById(R.id.static_content_container);
        // An empty container means the content has not been put in yet; it must come back after
        // the return as it would on a first opening.
        Host.idleWhile(app, () -> contents.getChildCount() == 0);
        assertTrue(contents.getChildCount() > 0);
    }

    private static boolean reachable(Application app) {
        // Fetches the signed-in user's record from the server on every call, so each poll sees the
        // latest value.
        return serverGet(app, "api/app/v1/user").get("reachable_for_commercial").getAsBoolean();
    }
}
