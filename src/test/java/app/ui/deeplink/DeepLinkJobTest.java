/*
 * Opens links the way the system delivers them to DynamicLinksActivity, and checks which details
 * screen ends in front and that it shows the item's English title. It reuses FirstStartJobTest's
 * launch, walk and text helpers. One test starts fresh with a link and expects it to lead on past
 * the onboarding. The other finishes onboarding first, then opens every POI and tour in the sample
 * data files and finally an id missing from them, which must show the common error message. Every
 * check polls with Host.idleWhile first, because the content comes from SampleServer in the
 * background.
 */
package app.ui.deeplink;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.nextScreen;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.texts;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.walkOnboarding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivity;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import host.Host;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SampleServer;

/** Links to a POI or a tour, opened as the system hands them to the app. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Test
    public void aLinkOnAFirstStartOpensTheOnboardingThenItsPoi() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);

        // The link is the first intent walkOnboarding handles, so the activity it returns is where
        // the link leads once onboarding ends.
        Activity poi = walkOnboarding(app, link(app, "pois/101"), false);

        assertEquals(PoiDetailsActivity.class, poi.getClass());
        // idleWhile also returns when it times out, so the assertion that follows is what reports
        // a missing title.
        Host.idleWhile(app, () -> !shows(poi, "Annecy castle"));
        assertTrue(shows(poi, "Annecy castle"));
    }

    /** After the default town's onboarding none of them is stored: each comes from the back end. */
    @Test
    public void everySampleItemOpensWithItsContentAndAnUnknownOneShowsTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        walkOnboarding(app, false);

        for (String kind : new String[] {"pois", "tours"}) {
            // Reads the sample files relative to the working directory, so every item added there
            // becomes another case here.
            for (JsonElement item : JsonParser.parseReader(new FileReader("stubs/server/data/" + kind + ".json")).getAsJsonArray()) {
                // The title is stored per language under _i18n, and the English one is what the
                // screen must show.
                String title = item.getAsJsonObject().getAsJsonObject("title").getAsJsonObject("_i18n").get("en").getAsString();
                Activity details = open(app, kind + "/" + item.getAsJsonObject().get("id").getAsLong());
                assertEquals(kind.equals("pois") ? PoiDetailsActivity.class : TourDetailsActivity.class, details.getClass());
                Host.idleWhile(app, () -> !shows(details, title));
                assertTrue(kind + " " + title, shows(details, title));
            }
        }
        // An id outside the sample data, so instead of content the screen must show the common
        // error alert text.
        Activity unknown = open(app, "pois/999");
        String error = app.getString(R.string.common_errorAlert_message);
        Host.idleWhile(app, () -> !shows(unknown, error));
        assertTrue(shows(unknown, error));
    }

    private static Intent link(Application app, String path) {
        // A VIEW intent on https with the dynamic-links host taken from resources, aimed
        // explicitly at DynamicLinksActivity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.dynamic_links_host) + "/" + path))
                .setClass(app, DynamicLinksActivity.class);
    }

    private static Activity open(Application app, String path) throws InterruptedException {
        launch(app, link(app, path));
        // The link screen is launched only to route; the activity it starts next is launched and
        // returned.
        return launch(app, nextScreen(app));
    }

    private static boolean shows(Activity activity, String text) {
        // Collects the texts of the whole window's view tree and matches whole strings only.
        List<String> texts = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        return texts.contains(text);
    }
}
