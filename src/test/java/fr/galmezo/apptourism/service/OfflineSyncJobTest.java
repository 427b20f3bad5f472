/*
 * Runs the app while SampleServer.down and up switch its back end off and on. One test checks that
 * a first start whose sync failed still gets its content from the periodic sync an hour later. The
 * other checks that a favorite toggled offline reaches the server together with the next favorite
 * change. Each test prepares Host itself and sets a GPS fix before walking the onboarding.
 */
package fr.galmezo.apptourism.service;

import static fr.galmezo.apptourism.presentation.mvp.favorites.FavoritesJobTest.serverFavorites;
import static fr.galmezo.apptourism.presentation.mvp.favorites.FavoritesJobTest.signIn;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.walkOnboarding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest;
import host.Host;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SampleServer;

/** What the app does when the back end can't be reached, and once it can again. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    private Application app;

    @Before
    public void prepare() {
        app = RuntimeEnvironment.getApplication();
        // Host must be prepared before the app binds its monitoring service, so this runs ahead of
        // the onboarding.
        Host.prepare(app);
        Host.setLocation(app, FirstStartJobTest.LATITUDE, FirstStartJobTest.LONGITUDE);
    }

    @Test
    public void aFailedSyncSchedulesThePeriodicSyncThatBringsTheContentOnceTheServerIsBack() throws Exception {
        SERVER.down();
        walkOnboarding(app, true);
        assertTrue(FirstStartJobTest.syncError(app));
        // Settling lets runJobs see the scheduled sync while the server is still down; the job's
        // latency counts from the idle that first sees it.
        Host.settle(app);
        SERVER.up();
        // The periodic sync's first run comes an hour later.
        Host.waitFor(app, Duration.ofHours(1));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Waits for POIs to be stored, then expects three areas and at least one POI.
            Host.idleWhile(app, () -> realm.where(PoiDB.class).count() == 0);
            assertEquals(3, realm.where(AreaDB.class).count());
            assertTrue(realm.where(PoiDB.class).count() > 0);
        }
    }

    @Test
    public void aFavoriteAddedOfflineReachesTheServerWithTheNextChange() throws Exception {
        walkOnboarding(app, true);
        signIn(app);
        Activity poi = launch(app, new Intent(app, PoiDetailsActivity.class).putExtra("EXTRA_ITEM_ID", 102L));
        Host.idleWhile(app, () -> !poi.findViewById(R.id.poi_details_favorite).isShown());
        // Settles while the server is up, so whatever the screen loads has arrived before the
        // server goes down.
        Host.settle(app);
        SERVER.down();
        poi.findViewById(R.id.poi_details_favorite).performClick();
        Host.settle(app);
        SERVER.up();
        // The server still has no favorite after the click, because the offline change is still
        // pending.
        assertEquals("[]", serverFavorites(app));

        // The next change, once the server is back, takes the pending one with it.
        Activity tour = launch(app, new Intent(app, TourDetailsActivity.class).putExtra("EXTRA_TOUR_ID", 302L));
        Host.idleWhile(app, () -> !tour.findViewById(R.id.tour_details_favorite).isShown());
        tour.findViewById(R.id.tour_details_favorite).performClick();
        // Waits until the server's list holds both ids, in this order.
        Host.idleWhile(app, () -> !serverFavorites(app).equals("[102, 302]"));
        assertEquals("[102, 302]", serverFavorites(app));
    }
}
