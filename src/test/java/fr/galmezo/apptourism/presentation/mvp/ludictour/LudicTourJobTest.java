/*
 * Plays the game tour from a signed-in user's first start near the sample data, in Robolectric
 * against the sample server. The fields app and ludic are set by startTheGameTour, which each test
 * must call before tap, shown or walkTo. Every interaction goes through tap, which waits until the
 * view is shown, clicks it and idles, so steps that appear late are still reached. The first test
 * ends by reading the score screen and checking the server's leaderboard over HTTP. The second
 * test checks that Back after leaving the app and coming back asks to stop the visit.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.find;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.nextScreen;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.startNearAnnecy;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.LudicTourActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoritesJobTest;
import fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest;
import host.Host;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import server.SampleServer;

/**
 * The sample game tour (303) played from its details screen through its six steps, the score
 * posted and the leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
public class LudicTourJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    /**
     * Set by startTheGameTour; null before it runs, so the helpers below need it to have been
     * called.
     */
    private Application app;
    /**
     * The tour's own screen, opened after the details screen's start button; shown and the final
     * assertions search only its window.
     */
    private Activity ludic;

    @Test
    public void everyStepKindPlaysToTheScorePostedOnTheLeaderboard() throws Exception {
        // Frames follow the host's clock, as a device's vsync follows real time: a frame that moved
        // the clock on would let the screen's never-ending hint pulse race it and end every timer.
        ShadowChoreographer.setPaused(true);
        startTheGameTour();
        // The screen after the details screen must be the game itself; a route through another
        // screen would fail here before any step is played.
        assertEquals(LudicTourActivity.class, ludic.getClass());

        tap(ludic, R.id.ludic_step_info_continue_button);
        // The trip: to the castle's entrance.
        walkTo(45.8985, 6.1255);
        // The trip's continue button appears only once the step has reacted to the position set by
        // walkTo.
        tap(ludic, R.id.ludic_step_trip_continue_button);
        // The quiz, answered wrong.
        tap(ludic, R.id.ludic_step_quiz_chrono_warn_button);
        tap(ludic, R.id.ludic_step_quiz_answer_text_2);
        tap(ludic, R.id.ludic_step_quiz_continue_button);
        // The question, answered right.
        tap(ludic, R.id.ludic_step_info_question_chrono_warn_button);
        EditText answer = (EditText) shown(R.id.ludic_step_info_question_ask_edit_text);
        answer.setText("two");
        // Setting the text alone submits nothing; the Done editor action sends the typed answer,
        // as the keyboard's Done key would.
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tap(ludic, R.id.ludic_step_question_continue_button);
        // The puzzle, left until its time is up.
        tap(ludic, R.id.ludic_step_puzzle_status_button);
        // Moves the main looper's clock 121 seconds in one go, so the puzzle's timer runs out
        // without a real wait.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        tap(ludic, R.id.ludic_step_puzzle_continue_button);
        // The race: its three points in time.
        tap(ludic, R.id.ludic_step_race_start_ready);
        walkTo(45.8987, 6.1276);
        walkTo(45.899, 6.128);
        // The last point is the trip's castle entrance again, so the race ends where the trip did.
        walkTo(45.8985, 6.1255);
        tap(ludic, R.id.ludic_step_race_continue_button);

        // Waits for the score screen, which replaces the last step once the race is continued.
        Host.idleWhile(app, () -> shown(R.id.ludic_score_points) == null);
        // The first text under the points view is the score as displayed; it may carry more than
        // digits.
        String points = texts(shown(R.id.ludic_score_points), new ArrayList<>()).get(0);
        // This run expects two errors, after a quiz answered wrong and a puzzle left to time out.
        assertTrue(texts(shown(R.id.ludic_score_errors), new ArrayList<>()).contains(app.getString(R.string.ludic_score_errors, 2)));
        // Waits until the leaderboard, filled from the server, shows the sample data's known
        // player anywhere on the screen.
        Host.idleWhile(app, () -> !texts(ludic.getWindow().getDecorView(), new ArrayList<>()).toString().contains("Camille M."));
        // Reads the leaderboard directly from the server at the API URL set as a system property,
        // bypassing the app.
        String board = new String(new URL(System.getProperty("apptourism.api.url") + "api/app/v1/ludic_scores?tour_id=303")
                .openStream().readAllBytes());
        // Non-digits are stripped from the shown points, so "1 250 pts" becomes 1250 and must
        // equal the JSON score field exactly. The whole response is the failure message.
        assertTrue(board, board.contains("\"score\":" + points.replaceAll("\\D", "")));
    }

    @Test
    public void backAfterLeavingTheAppAndComingBackStillAsksToStopTheVisit() throws Exception {
        startTheGameTour();
        // Waits until the first step is on screen, so the visit is under way before the app is
        // left.
        Host.idleWhile(app, () -> shown(R.id.ludic_step_info_continue_button) == null);

        Host.leaveAndReturn();
        Host.idle(app);
        // Idling after the return lets the lifecycle callbacks run before Back is pressed; idling
        // after Back lets its dialog show.
        Host.pressBack(ludic);
        Host.idle(app);
        assertTrue(FirstStartJobTest.dialog(app.getString(R.string.ludic_common_stopVisit_title)).isShowing());
        // A finishing screen would mean Back closed the visit instead of asking.
        assertFalse(ludic.isFinishing());
    }

    /** A signed-in user starts the game tour from its details screen. */
    private void startTheGameTour() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Runs the whole onboarding with location near Annecy and ends on Home.
        startNearAnnecy(app);
        FavoritesJobTest.signIn(app, "demo@example.com", "demo1234");
        // The tour's id is passed as a long extra; an int extra under the same key would not be
        // read as the same value.
        Activity details = launch(app, new Intent(app, TourDetailsActivity.class).putExtra("EXTRA_TOUR_ID", 303L));
        tap(details, R.id.tour_details_start_tour_bt);
        // The details screen starts the game screen itself; nextScreen waits for that intent and
        // launch opens it.
        ludic = launch(app, nextScreen(app));
    }

    /** The host's device moves there, and stays while the step reacts (a race counts down 3 s to its next point). */
    private void walkTo(double latitude, double longitude) throws InterruptedException {
        Host.setLocation(app, latitude, longitude);
        // A fixed count rather than a condition: the step gets 200 idle rounds to react to the new
        // position, which must outlast a race's 3 s countdown; fewer could leave the race short of
        // its next point.
        for (int i = 0; i < 200; i++) {
            Host.idle(app);
        }
    }

    /** Taps the view once the screen shows it. */
    private void tap(Activity activity, int id) throws InterruptedException {
        // find matches only shown views, so a view with this id that is still hidden keeps the
        // wait going.
        Host.idleWhile(app, () -> find(activity.getWindow().getDecorView(), id) == null);
        find(activity.getWindow().getDecorView(), id).performClick();
        // Idling after the click lets its effects run before the next step looks for its own view.
        Host.idle(app);
    }

    /**
     * Null when no shown view on the game screen has that id; callers wait on that null or cast
     * the result.
     */
    private View shown(int id) {
        return find(ludic.getWindow().getDecorView(), id);
    }
}
