/*
 * Covers tour 301 once it is in progress. Setup opens the details through launch, clicks start,
 * opens the screen the app asked for and waits for the first step's name. The tests then drive the
 * step skip and the directions, the Mapbox route, the AR heading and calibration through simulated
 * sensor events, the geofences after a boot broadcast, the monitoring notification's actions and
 * the stop from the home feed's banner. Checks read shadows, the texts on screen and private
 * fields through reflection; helpers fake a handler for geo: intents and confirm the latest
 * dialog.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.nextScreen;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.startNearAnnecy;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.texts;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.monitoringNotification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.ARCalibrationActivity;
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.activity.TourArActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;
import fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest;
import gms.ShadowGeofencingClient;
import host.Host;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import server.SampleServer;

/**
 * Tour 301 in progress: its steps, directions, the AR view with its calibration, the For me
 * feed's banner and its stop, its regions after a reboot and the monitoring toolbar's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class TourInProgressJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    private Application app;
    private Activity inProgress;

    @Before
    public void startTheTour() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        startNearAnnecy(app);
        Activity details = launch(app, new Intent(app, TourDetailsActivity.class).putExtra("EXTRA_TOUR_ID", 301L));
        Host.idleWhile(app, () -> !details.findViewById(R.id.tour_details_start_tour_bt).isShown());
        details.findViewById(R.id.tour_details_start_tour_bt).performClick();
        // The in-progress screen is built from the intent the start recorded, so each test works
        // on the screen the app itself asked for.
        inProgress = launch(app, nextScreen(app));
        // Waits until the first step's name is on screen, so every test starts from that step.
        Host.idleWhile(app, () -> !texts(inProgress.getWindow().getDecorView(), new ArrayList<>()).contains("Palais de l'Isle"));
    }

    @Test
    public void skipMovesToTheNextStepAndDirectionsOpenAMap() throws InterruptedException {
        // Skipping asks for confirmation first; confirm clicks the positive button of the latest
        // dialog.
        inProgress.findViewById(R.id.step_details_skip_button).performClick();
        Host.idle(app);
        confirm();
        // The next step's name appears once the skip is confirmed.
        Host.idleWhile(app, () -> !texts(inProgress.getWindow().getDecorView(), new ArrayList<>()).contains("Château d'Annecy"));
        assertTrue(texts(inProgress.getWindow().getDecorView(), new ArrayList<>()).contains("Château d'Annecy"));

        // A maps activity with a geo filter is installed before directions are clicked, so the
        // geo: start has an activity to resolve to.
        installMaps();
        inProgress.findViewById(R.id.step_details_directions_button).performClick();
        // Only the scheme is checked; the coordinates in the URI are not.
        assertEquals("geo", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void theMapDrawsTheTourRoute() throws Exception {
        MapView mapView = inProgress.findViewById(R.id.tour_in_progress_mapview);
        // An array holds the map handed to the callback, because a lambda cannot assign a local
        // variable.
        MapboxMap[] map = new MapboxMap[1];
        mapView.getMapAsync(ready -> map[0] = ready);
        // One second of looper time lets the map become ready and draw before map[0] is read.
        Host.settle(app);
        // MapboxMap keeps its polylines in a private field, and each Polyline keeps its points
        // privately, so both are read through reflection.
        Field polylines = MapboxMap.class.getDeclaredField("polylines");
        Field points = Polyline.class.getDeclaredField("points");
        polylines.setAccessible(true);
        points.setAccessible(true);
        List<?> drawn = (List<?>) polylines.get(map[0]);
        // The last polyline drawn is taken as the route, and it must hold at least one point.
        assertFalse(((List<?>) points.get(drawn.get(drawn.size() - 1))).isEmpty());
    }

    @Test
    public void aBootRegistersTheTourRegionsAgain() throws InterruptedException {
        // The platform forgets geofences at a reboot, then tells the app.
        ShadowGeofencingClient.reset();
        // Limited to the app's package, so the app's own receivers get the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Host.idleWhile(app, () -> !ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
        assertTrue(ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
    }

    @Test
    public void theToolbarShowsTheWayOpensTheTourAndAsksToStopIt() throws Exception {
        // Of all the posted notifications, the last one that has actions is taken as the
        // monitoring toolbar.
        Notification toolbar = null;
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (posted.actions != null) toolbar = posted;
        }
        // Actions are taken by position, 0 for next step and 1 for stop, and each is checked by
        // its title.
        assertEquals(app.getString(R.string.notification_monitoringInProgress_action_next_step), toolbar.actions[0].title);
        installMaps();
        // Sending a PendingIntent records the start it makes; started() then waits for it.
        toolbar.actions[0].actionIntent.send();
        assertEquals("geo", started().get(0).getData().getScheme());

        toolbar.contentIntent.send();
        Intent top = inProgressScreen(started());
        // The default is true, so a false result proves the extra was present and set to false.
        assertEquals(false, top.getBooleanExtra(TourInProgressActivity.Companion.getEXTRA_SHOULD_STOP_TOUR(), true));

        assertEquals(app.getString(R.string.notification_monitoringInProgress_action_stop), toolbar.actions[1].title);
        // The stop action also starts the in-progress screen. Opening it brings up the stop dialog
        // that is confirmed below.
        toolbar.actions[1].actionIntent.send();
        launch(app, inProgressScreen(started()));
        Host.idle(app);
        FirstStartJobTest.dialog(app.getString(R.string.tour_stopTour_title)).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until both the geofence and the monitoring notification are gone.
        Host.idleWhile(app, () -> ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011") || monitoringNotification(app));
        assertTrue(!ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
        assertFalse(monitoringNotification(app));
    }

    @Test
    public void theForMeFeedShowsTheTourAndItsMenuStopsIt() throws InterruptedException {
        Activity home = launch(app, new Intent(app, HomeActivity.class));
        // The banner is looked up once, and the later checks read this same view's visibility.
        View banner = home.findViewById(R.id.tour_in_progress_banner);
        Host.idleWhile(app, () -> !banner.isShown());
        assertEquals("The old town", ((TextView) home.findViewById(R.id.tour_in_progress_banner_name_tv)).getText().toString());

        // The overflow icon opens a popup whose list adapter holds MenuItems. The item with id
        // t_i_p_stop_tour is clicked by its position.
        home.findViewById(R.id.tour_in_progress_more_action_iv).performClick();
        Host.idle(app);
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.t_i_p_stop_tour) {
                // Clicks with a null view and the position as the id.
                menu.performItemClick(null, i, i);
            }
        }
        Host.idle(app);
        FirstStartJobTest.dialog(app.getString(R.string.tour_stopTour_title)).getActionButton(DialogAction.POSITIVE).performClick();
        Host.idleWhile(app, () -> banner.isShown() || ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
        assertTrue(!banner.isShown());
        assertTrue(!ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
    }

    /** Google Maps on the device. */
    private void installMaps() {
        // ACTION_VIEW with the default category and the geo scheme is what an implicit start for a
        // geo: URI resolves against.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // A component outside the app's package; its names serve only to register the filter.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
    }

    /** The tour-in-progress screen among a stack of started screens (the details under it). */
    private static Intent inProgressScreen(List<Intent> stack) {
        for (Intent intent : stack) {
            // Returns the first intent in the list that targets TourInProgressActivity, wherever
            // the details sit around it.
            if (intent.getComponent().getClassName().equals(TourInProgressActivity.class.getName())) return intent;
        }
        // The AssertionError fails the test and names the whole list of starts.
        throw new AssertionError("no tour in progress in " + stack);
    }

    /** The screens that the app starts next, once it has started any. */
    private List<Intent> started() throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        // On each idle, drains every recorded start into the list and stops once any has been
        // seen, after at most 400 idles. The list keeps them all in order, not only the first.
        Host.idleWhile(app, () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
            return started.isEmpty();
        });
        return started;
    }

    @Test
    public void theArViewPointsAtTheStepAndCalibrationFinishes() throws Exception {
        // The AR button asks for confirmation, and after it the next started screen must be
        // TourArActivity.
        inProgress.findViewById(R.id.step_details_ar_button).performClick();
        Host.idle(app);
        confirm();
        Activity ar = launch(app, nextScreen(app));
        assertEquals(TourArActivity.class, ar.getClass());
        Host.idle(app);
        // The AR screen's pending permission request is granted; a non-null result proves that one
        // was asked for.
        assertTrue(Host.answerPermissions(ar, true) != null);
        Object overlay = ar.findViewById(R.id.tour_ar_overlay);
        // The overlay's private points field is read through reflection, and its string form names
        // each point with id=.
        Field points = overlay.getClass().getDeclaredField("points");
        points.setAccessible(true);
        // Turns in 10-degree steps, at most 40 of them (0 to 390 degrees), until the overlay lists
        // id=3011. A full turn covers every bearing.
        for (int i = 0; i < 40 && String.valueOf(points.get(overlay)).indexOf("id=3011") < 0; i++) {
            turnTo(i * 10);
        }
        assertTrue(String.valueOf(points.get(overlay)).contains("id=3011"));

        Activity calibration = launch(app, new Intent(app, ARCalibrationActivity.class));
        // At most ten full turns in 10-degree steps, 360 sensor rounds, until the calibration
        // screen finishes itself.
        for (int degrees = 0; degrees < 3600 && !calibration.isFinishing(); degrees += 10) {
            turnTo(degrees);
        }
        assertTrue(calibration.isFinishing());
    }

    /** The device turns to this heading: its motion sensors report it. */
    private void turnTo(int degrees) throws InterruptedException {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Half the angle, because the rotation vector is the quaternion of a turn about the
        // vertical axis: x and y are 0, z is sin(half) and w is cos(half). For example, 90 degrees
        // gives about 0.707 for both.
        double half = Math.toRadians(degrees) / 2;
        for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
            // The accelerometer reads 9.8 on z only, as for a device lying flat. Every other
            // sensor gets a horizontal vector of length 30 turned by the full angle, 2 times half,
            // with -40 on z. The rotation vector's fifth value stays 0.
            float[] values = sensor.getType() == Sensor.TYPE_ROTATION_VECTOR
                    ? new float[] {0f, 0f, (float) Math.sin(half), (float) Math.cos(half), 0f}
                    : sensor.getType() == Sensor.TYPE_ACCELEROMETER ? new float[] {0f, 0f, 9.8f}
                    : new float[] {(float) (30 * Math.cos(2 * half)), (float) (30 * Math.sin(2 * half)), -40f};
            // Timestamps grow with the heading at 10 ms per degree, given in nanoseconds: 30
            // degrees gives 300,000,000 ns, so listeners see time pass between headings.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setValues(values).setTimestamp(degrees * 10_000_000L).build());
        }
        // Two idles, 50 ms of looper time, before the next heading is sent.
        Host.idle(app);
        Host.idle(app);
    }

    /**
     * Clicks the positive button of the latest dialog shown; that dialog must be a MaterialDialog,
     * or the cast fails.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
