/*
 * Exercises favorites through the UI and checks the result on the back end itself. serverGet reads
 * an endpoint with the access token the app stored at sign-in, and serverFavorites reduces the
 * favorites answer to a sorted id list that is compared as a string. The test first shows that an
 * anonymous tap only asks the user to sign in. It then signs in, toggles a POI and a tour from
 * their details screens, and removes the remaining favorite from the favorites tab, each time
 * polling until the server's list matches. The helpers are static and need only the Application.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.dialog;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.find;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.startNearAnnecy;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.SignInActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import host.Host;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SampleServer;

/**
 * Adding and removing favorites from POI details, tour details and the favorites list, as the
 * list shows them and as the back end holds them once the app's pending sync has run.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Test
    public void eachScreenAddsAndRemovesWhatItSays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = startNearAnnecy(app);
        Activity poi = launch(app, new Intent(app, PoiDetailsActivity.class).putExtra("EXTRA_ITEM_ID", 102L));
        // The button may not be shown at first; the poll waits until it is before clicking.
        Host.idleWhile(app, () -> !poi.findViewById(R.id.poi_details_favorite).isShown());

        poi.findViewById(R.id.poi_details_favorite).performClick();
        Host.idle(app);
        // Not signed in yet, so the tap opens the favorites alert instead of adding anything.
        assertTrue(dialog(app.getString(R.string.favorites_alert_title)).isShowing());

        signIn(app);

        poi.findViewById(R.id.poi_details_favorite).performClick();
        // Polls the server rather than the screen: an add counts only once the app's pending sync
        // has reached the back end.
        Host.idleWhile(app, () -> !serverFavorites(app).equals("[102]"));
        assertEquals("[102]", serverFavorites(app));

        Activity tour = launch(app, new Intent(app, TourDetailsActivity.class).putExtra("EXTRA_TOUR_ID", 302L));
        Host.idleWhile(app, () -> !tour.findViewById(R.id.tour_details_favorite).isShown());
        tour.findViewById(R.id.tour_details_favorite).performClick();
        // The TreeSet orders ids numerically, so the POI and the tour read [102, 302] whatever
        // order the server lists them in.
        Host.idleWhile(app, () -> !serverFavorites(app).equals("[102, 302]"));
        assertEquals("[102, 302]", serverFavorites(app));
        // Lets pending work finish before the same button is tapped again, this time to remove the
        // tour.
        Host.settle(app);
        tour.findViewById(R.id.tour_details_favorite).performClick();
        Host.idleWhile(app, () -> !serverFavorites(app).equals("[102]"));
        assertEquals("[102]", serverFavorites(app));
        Host.settle(app);

        home.findViewById(R.id.bt_favorites).performClick();
        // find returns null until the list shows at least one favorite icon.
        Host.idleWhile(app, () -> find(home.getWindow().getDecorView(), R.id.poi_item_favorite_iv) == null);
        List<String> listed = texts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(listed.contains("Gardens of Europe"));
        // Only one favorite remains, so the first icon found belongs to it.
        find(home.getWindow().getDecorView(), R.id.poi_item_favorite_iv).performClick();
        Host.idleWhile(app, () -> !serverFavorites(app).equals("[]"));
        assertEquals("[]", serverFavorites(app));
        // Also waits for the title to leave the list, so the screen must follow the removal as
        // well as the server.
        Host.idleWhile(app, () -> texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Gardens of Europe"));
        assertTrue(!texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Gardens of Europe"));
    }

    /** Signs in with a sample account from the sign-in screen. */
    public static void signIn(Application app) throws InterruptedException {
        signIn(app, "lucas@example.com", "lucas1234");
    }

    /** Signs in with the given account from the sign-in screen. */
    public static void signIn(Application app, String email, String password) throws InterruptedException {
        // The Facebook SDK's init provider is set up before the sign-in screen is created.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Activity signIn = launch(app, new Intent(app, SignInActivity.class));
        ((EditText) signIn.findViewById(R.id.sign_in_email_edit_text)).setText(email);
        ((EditText) signIn.findViewById(R.id.sign_in_password_edit_text)).setText(password);
        signIn.findViewById(R.id.sign_in_sign_in_button).performClick();
        // Success is judged only by the screen finishing; the helper also returns on timeout
        // without asserting.
        Host.idleWhile(app, () -> !signIn.isFinishing());
    }

    /** The ids of the POIs and tours that the back end lists as the signed-in user's favorites. */
    public static String serverFavorites(Application app) {
        // The answer wraps the list in content.favorites; each entry holds a poi or a tour object,
        // and only its id is kept.
        JsonObject content = serverGet(app, "api/app/v1/favorites?lang=en").getAsJsonObject("content");
        TreeSet<Long> ids = new TreeSet<>();
        for (JsonElement favorite : content.getAsJsonArray("favorites")) {
            JsonObject item = favorite.getAsJsonObject();
            // An entry without a poi key is read as a tour.
            ids.add(item.getAsJsonObject(item.has("poi") ? "poi" : "tour").get("id").getAsLong());
        }
        // The TreeSet drops duplicates and sorts, so no favorites give [] and two give [102, 302].
        return ids.toString();
    }

    /** What the back end answers the signed-in user at that path. */
    public static JsonObject serverGet(Application app, String path) {
        try {
            // The token the app saved under authAccessToken; before sign-in it is null and the
            // header carries the text null.
            String token = PreferenceManager.getDefaultSharedPreferences(app).getString("authAccessToken", null);
            // path is appended to the base URL as is, with no leading slash, so the base must end
            // with its own slash.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("apptourism.api.url") + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            // HttpURLConnection throws an IOException on an error status, and the catch turns it
            // into a test failure.
            return JsonParser.parseReader(new InputStreamReader(connection.getInputStream())).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
