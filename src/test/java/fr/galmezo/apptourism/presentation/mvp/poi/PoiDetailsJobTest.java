/*
 * Checks the details screen of POI 101. Before each test, the app goes through a fresh first start
 * near Annecy, and the details screen is opened over Home. The fields app, home and poi carry that
 * state into the tests, and rotate replaces poi with the rebuilt activity. The quiz tests first go
 * back to Home to pick the family profile, which makes the quiz button appear on a newly opened
 * details screen. ratingDialog and shownText wait for views or search for them, since the content
 * loads asynchronously.
 */
package fr.galmezo.apptourism.presentation.mvp.poi;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoritesJobTest;
import host.Host;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SampleServer;

/** The sample data's main POI (101), from its details screen, after a first start. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailsJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    /**
     * These fields are set anew by openPoi before each test.
     */
    private Application app;
    private Activity home;
    /**
     * This is the details screen opened in setup. The rotation test reassigns it, so that
     * ratingDialog works on the rebuilt activity.
     */
    private Activity poi;

    @Before
    public void openPoi() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        home = startNearAnnecy(app);
        poi = open101();
    }

    /**
     * The title loads asynchronously, so the host runs for up to 10 s until "Annecy castle" is
     * among the screen's texts.
     */
    private Activity open101() throws InterruptedException {
        Activity castle = launch(app, new Intent(app, PoiDetailsActivity.class).putExtra("EXTRA_ITEM_ID", 101L));
        Host.idleWhile(app, () -> !texts(castle.getWindow().getDecorView(), new ArrayList<>()).contains("Annecy castle"));
        return castle;
    }

    @Test
    public void theQuizAnsweredTwoRightOfThreeScoresTwoOutOfThreeWellDone() throws InterruptedException {
        Activity quiz = openTheCastlesQuizAsAFamily();
        // Right (the lake), wrong (the garden's picture), right (the 12th century).
        for (int answer : new int[] {R.id.quiz_answer_text_1, R.id.quiz_answer_image_2_container, R.id.quiz_answer_text_1}) {
            // Each question takes three clicks: the answer, confirm, and the correction's confirm.
            // The host idles after each click so the next view is there.
            for (int button : new int[] {answer, R.id.quiz_confirm, R.id.quiz_correction_confirm}) {
                quiz.findViewById(button).performClick();
                Host.idle(app);
            }
        }

        // After the third correction, the quiz starts the score screen, which nextScreen waits
        // for.
        Activity score = launch(app, nextScreen(app));
        List<String> texts = texts(score.getWindow().getDecorView(), new ArrayList<>());
        // The list of texts is the failure message, so a wrong score shows what was displayed.
        assertTrue(texts.toString(), texts.contains("2/3"));
        assertTrue(texts.contains(app.getString(R.string.quiz_score_positiveAnswers)));
    }

    @Test
    public void aRightAnswerCountsOnceWhenTheUserLeavesAndComesBackPastTheTimer() throws InterruptedException {
        Activity quiz = openTheCastlesQuizAsAFamily();
        quiz.findViewById(R.id.quiz_answer_text_1).performClick();
        Host.idle(app);
        // Leaving happens after the first answer is confirmed and before its correction is closed.
        quiz.findViewById(R.id.quiz_confirm).performClick();
        Host.idle(app);
        Host.leaveAndReturn();
        // The clock moves 121 s while the user is away, and idle then runs what became due.
        Host.waitFor(app, Duration.ofSeconds(121));
        // The correction of question 1 is closed, then question 2 is answered wrong with the
        // picture, then question 3 is answered right. A score of 2/3 means the first right answer
        // was counted only once.
        for (int button : new int[] {R.id.quiz_correction_confirm, R.id.quiz_answer_image_2_container, R.id.quiz_confirm,
                R.id.quiz_correction_confirm, R.id.quiz_answer_text_1, R.id.quiz_confirm, R.id.quiz_correction_confirm}) {
            quiz.findViewById(button).performClick();
            Host.idle(app);
        }

        Activity score = launch(app, nextScreen(app));
        assertTrue(texts(score.getWindow().getDecorView(), new ArrayList<>()).contains("2/3"));
    }

    /** Opens the castle's quiz as a family would: the quiz is for children. */
    private Activity openTheCastlesQuizAsAFamily() throws InterruptedException {
        // The castle's quiz is for children: it shows once the family profile is picked in Home's
        // criteria panel, which its round button opens and closes, closing saving what was picked.
        assertFalse(poi.findViewById(R.id.poi_details_quiz).isShown());
        // Back finishes the details screen, and on idle the host brings Home to the front again.
        Host.pressBack(poi);
        Host.idle(app);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(home.findViewById(R.id.criteria_bottom_sheet));
        View toggle = home.findViewById(R.id.bottom_sheet_toggle_bt);
        Host.tap(toggle);
        // The sheet animates, so the host runs until it reaches the expanded state, for 10 s at
        // most.
        Host.idleWhile(app, () -> sheet.getState() != BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The profile is found by its shown text, so a hidden copy of the label is skipped.
        View family = shownText(home.getWindow().getDecorView(), app.getString(R.string.profile_family));
        Host.tap(family);
        Host.idle(app);
        // The second tap closes the panel, which saves the family pick before the details screen
        // is reopened.
        Host.tap(toggle);
        Host.idleWhile(app, () -> sheet.getState() != BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        Host.settle(app);
        // A new details screen is opened so that it reads the saved profile. The field poi still
        // holds the first one.
        Activity castle = open101();
        View quizButton = castle.findViewById(R.id.poi_details_quiz);
        Host.idleWhile(app, () -> !quizButton.isShown());
        assertTrue(quizButton.isShown());

        quizButton.performClick();
        // The quiz opens as a new screen, which launch builds from the started intent.
        return launch(app, nextScreen(app));
    }

    @Test
    public void soundStreamingGoesFromHeadphonesToWifiToThePlayer() throws InterruptedException {
        poi.findViewById(R.id.poi_details_sound_streaming).performClick();
        Host.idle(app);
        poi.findViewById(R.id.bottomsheet_streaming_headphones_next_bt).performClick();
        Host.idle(app);
        // The Wi-Fi step's message is built from the string resource, formatted with the network
        // name "Castle-Guide".
        assertEquals(app.getString(R.string.infoStreaming_wifi_message, "Castle-Guide"),
                ((TextView) poi.findViewById(R.id.bottomsheet_streaming_wifi_msg_tv)).getText().toString());
        poi.findViewById(R.id.bottomsheet_streaming_wifi_next_bt).performClick();
        Host.idle(app);
        // No idle comes before the check, so the in-progress message must be set on the click
        // itself.
        poi.findViewById(R.id.bottomsheet_streaming_play_iv).performClick();

        assertEquals(app.getString(R.string.infoStreaming_play_inProgress),
                ((TextView) poi.findViewById(R.id.bottomsheet_streaming_play_msg_tv)).getText().toString());
    }

    @Test
    public void aPostedRatingShowsInTheOpinionsAndPrefillsTheDialog() throws InterruptedException {
        // The user is signed in before any rating.
        FavoritesJobTest.signIn(app);

        View dialog = ratingDialog();
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(R.id.dialog_rating_edit_text)).setText("Too crowded today.");
        dialog.findViewById(R.id.dialog_rating_send_button).performClick();
        // Settling lets the rating's sending finish before the dialog is reopened.
        Host.settle(app);

        View again = ratingDialog();
        // A delta of 0 requires exactly the 2 stars that were sent.
        assertEquals(2f, ((RatingBar) again.findViewById(R.id.dialog_rating_bar)).getRating(), 0f);
        assertEquals("Too crowded today.", ((EditText) again.findViewById(R.id.dialog_rating_edit_text)).getText().toString());
        poi.findViewById(R.id.rating_view_arrow).performClick();
        Activity opinions = launch(app, nextScreen(app));
        // The opinions load asynchronously, so the host waits up to 10 s for the posted text.
        Host.idleWhile(app, () -> !texts(opinions.getWindow().getDecorView(), new ArrayList<>()).contains("Too crowded today."));
        assertTrue(texts(opinions.getWindow().getDecorView(), new ArrayList<>()).contains("Too crowded today."));
    }

    @Test
    public void turningTheDeviceWithTheRatingDialogShownKeepsTheScreenAndRateStillOpensIt() throws InterruptedException {
        FavoritesJobTest.signIn(app);
        ratingDialog();

        // recreate rebuilds the front screen from its saved state. poi must point at the new
        // activity, since ratingDialog reads it.
        poi = Host.rotate();
        Host.settle(app);

        assertTrue(texts(poi.getWindow().getDecorView(), new ArrayList<>()).contains("Annecy castle"));
        // After the rebuild, no dialog fragment may remain, whether shown or restored.
        assertTrue(((FragmentActivity) poi).getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        assertTrue(ratingDialog().findViewById(R.id.dialog_rating_bar).isShown());
    }

    /** The shown text view with that text under the given view, or null. */
    private static View shownText(View view, String text) {
        // The search is depth first and returns the first shown TextView whose text equals the
        // given string.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps Rate and returns the dialog's view once the user's opinion is loaded into it. */
    private View ratingDialog() throws InterruptedException {
        // Taps Rate, then runs the host until a resumed DialogFragment exists, for up to 10 s.
        // When several exist, the last in the manager's list is kept.
        poi.findViewById(R.id.rating_view_button).performClick();
        DialogFragment[] shown = new DialogFragment[1];
        Host.idleWhile(app, () -> {
            for (Fragment fragment : ((FragmentActivity) poi).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.isResumed()) {
                    shown[0] = (DialogFragment) fragment;
                }
            }
            return shown[0] == null;
        });
        return shown[0].getView();
    }
}
