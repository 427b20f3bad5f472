/*
 * Checks Explore's places in two ways, each test starting the app from scratch through
 * FirstStartJobTest's helpers with the class-wide sample server. The map test opens the places
 * tab, switches to the map, taps one marker, and then taps its card. The empty-listing test skips
 * location so that the themes tab has nothing to list. openExploreTab is shared by both and must
 * run on the Home activity that the onboarding returned.
 */
package fr.galmezo.apptourism.presentation.mvp.explore;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.find;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.nextScreen;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.startNearAnnecy;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.walkOnboarding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import host.Host;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SampleServer;

/**
 * Explore's places on the map: a marker tapped shows its card, and the card opens the place; an
 * empty listing offers a tweet asking for the user's region.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingMapJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Test
    public void aTappedMarkerShowsItsCardWhichOpensThePlacesDetails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = startNearAnnecy(app);
        openExploreTab(app, home, R.string.exploreScreen_tabs_pois);
        // find returns the first shown view with this id, so the button is the one on the visible
        // tab even where list items repeat ids.
        find(home.getWindow().getDecorView(), R.id.explore_listing_map_fab).performClick();
        Activity listing = launch(app, nextScreen(app));
        Host.settle(app);

        // The map fits every place, the lookout (POI 109) among them, where the user sees its marker.
        MapView mapView = listing.findViewById(R.id.listing_map_mapview);
        // A one-element array lets the getMapAsync lambda hand the map back. It stays null until
        // the looper has run the callback, which is what the idle below is for.
        MapboxMap[] map = new MapboxMap[1];
        mapView.getMapAsync(ready -> map[0] = ready);
        Host.idle(app);
        PointF marker = map[0].getProjection().toScreenLocation(new LatLng(45.916, 6.143));
        PointF castle = map[0].getProjection().toScreenLocation(new LatLng(45.8985, 6.1255));
        // The marker must lie more than 100 px from the castle's, so the tap lands on the
        // lookout's marker alone.
        assertTrue(Math.hypot(marker.x - castle.x, marker.y - castle.y) > 100);
        // Projection coordinates are relative to the map view, and Host.tap adds the view's
        // position in its window.
        Host.tap(mapView, marker.x, marker.y);
        Host.settle(app);
        View card = listing.findViewById(R.id.listing_map_info_cv);
        assertTrue(card.isShown());
        assertEquals("Annecy-le-Vieux lookout", ((TextView) listing.findViewById(R.id.item_map_location_title)).getText().toString());

        Host.tap(card);
        Intent details = nextScreen(app);
        assertEquals(PoiDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of passing by chance.
        assertEquals(109L, details.getLongExtra("EXTRA_ITEM_ID", 0));
    }

    @Test
    public void anEmptyListingAsksToTweetForTheUsersRegion() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // walkOnboarding does not reset the host itself, unlike startNearAnnecy, so this call
        // comes first.
        Host.prepare(app);
        // No location: the default town, which has no themes, and no city for the tweet.
        Activity home = walkOnboarding(app, false);
        openExploreTab(app, home, R.string.exploreScreen_tabs_themes);
        find(home.getWindow().getDecorView(), R.id.explore_listing_empty_tweet_bt).performClick();
        Host.idle(app);
        // The tweet button starts an activity whose data Uri carries the message in its "text"
        // query parameter.
        Uri tweet = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("I would like this tourism app to cover my region!", tweet.getQueryParameter("text"));
    }

    /**
     * Opens Explore from Home, then clicks every tab whose text equals the given string.
     * contentEquals compares the String with the tab's CharSequence, and with no match no tab is
     * clicked.
     */
    private static void openExploreTab(Application app, Activity home, int title) throws InterruptedException {
        home.findViewById(R.id.bt_explore).performClick();
        Host.settle(app);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (app.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        Host.settle(app);
    }
}
