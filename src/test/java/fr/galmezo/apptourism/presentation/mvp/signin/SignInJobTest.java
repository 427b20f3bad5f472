/*
 * Signs in through the sign-in screen against the sample server's account, with a wrong password
 * and then the right one. Each test run first prepares the host and creates the Facebook SDK's
 * content provider, which the screen needs. The signIn helper builds a new screen, fills both
 * fields, taps the button and polls until the screen finishes or a toast appears. A wrong password
 * must leave the screen open with the error toast; the right one must finish it.
 */
package fr.galmezo.apptourism.presentation.mvp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import com.facebook.internal.FacebookInitProvider;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.SignInActivity;
import host.Host;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.SampleServer;

/** Signing in with an account of the back end, through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Before
    public void initFacebook() {
        // Preparing the host comes before the provider, so the SDK starts on the prepared
        // application.
        Host.prepare(RuntimeEnvironment.getApplication());
        // The platform creates the manifest's providers at start; Facebook's initializes its SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @Test
    public void rightPasswordLeavesTheScreenAndWrongOneShowsTheError() throws InterruptedException {
        SignInActivity wrong = signIn("demo@example.com", "not-the-password");
        // Play services are there: the screen's Google client connects, and no dialog says otherwise.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // A wrong password keeps the user on the screen.
        assertFalse(wrong.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_in_error_message),
                ShadowToast.getTextOfLatestToast());

        // Each call builds a new screen, so this sign-in starts from a fresh one.
        assertTrue(signIn("demo@example.com", "demo1234").isFinishing());
    }

    private static SignInActivity signIn(String email, String password) throws InterruptedException {
        // Builds, creates, starts and resumes a new sign-in screen each call.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.sign_in_email_edit_text)).setText(email);
        ((EditText) activity.findViewById(R.id.sign_in_password_edit_text)).setText(password);
        activity.findViewById(R.id.sign_in_sign_in_button).performClick();
        // The toast record is cleared after the tap, so the loop reacts only to a toast shown from
        // then on.
        ShadowToast.reset();
        // Up to 200 rounds of 25 ms, about 5 s of real time; real sleeps give other threads time
        // to work, and each round runs the main looper's pending tasks. The loop ends early once
        // the screen finishes or a toast appears.
        for (int i = 0; i < 200 && !activity.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }
}
