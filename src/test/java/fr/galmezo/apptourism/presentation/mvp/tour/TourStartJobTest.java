package fr.galmezo.apptourism.presentation.mvp.tour;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.dialog;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.walkOnboarding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import app.navigation.AppNavigator;
import com.afollestad.materialdialogs.DialogAction;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;
import fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest;
import fr.galmezo.apptourism.receiver.StopInProgressTourBroadcastReceiver;
import gms.ShadowGeofencingClient;
import host.Host;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import server.SampleServer;

/** From a tour's details screen, after a first start: start the tour, download it. */
@RunWith(RobolectricTestRunner.class)
public class TourStartJobTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    private Application app;
    private Activity details;

    @Before
    public void openTourDetails() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        Host.setLocation(app, FirstStartJobTest.LATITUDE, FirstStartJobTest.LONGITUDE);
        Activity home = walkOnboarding(app, true);
        AppNavigator.INSTANCE.openTourDetails(home, 301L, false);
        details = Robolectric.buildActivity(TourDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Host.idleWhile(app, () -> !details.findViewById(R.id.tour_details_start_tour_bt).isShown());
    }

    @Test
    public void startPutsTheTourInProgressWithMonitoringAndAutoStopAndDownloadEnqueuesItsMedia() throws InterruptedException {
        details.findViewById(R.id.tour_details_start_tour_bt).performClick();

        assertEquals(TourInProgressActivity.class.getName(), FirstStartJobTest.nextScreen(app).getComponent().getClassName());
        assertTrue(ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
        ShadowAlarmManager.ScheduledAlarm autoStop = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        Intent stop = shadowOf(autoStop.operation).getSavedIntent();
        assertEquals(StopInProgressTourBroadcastReceiver.class.getName(), stop.getComponent().getClassName());

        details.findViewById(R.id.tour_details_download_button).performClick();
        Host.idleWhile(app, () -> downloads() == 0);
        assertTrue(downloads() > 0);
    }

    @Test
    public void deniedLocationNeitherStartsNorDownloads() throws InterruptedException {
        // The user withdrew location in the settings since the onboarding.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        details.findViewById(R.id.tour_details_start_tour_bt).performClick();
        dialog(app.getString(R.string.permission_location_prominent_disclosure_title)).getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(app);
        assertTrue(Host.answerPermissions(details, false) != null);
        details.findViewById(R.id.tour_details_download_button).performClick();
        Host.idle(app);
        assertTrue(Host.answerPermissions(details, false) != null);
        for (int i = 0; i < 40; i++) {
            Host.idle(app);
        }

        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull("a screen opened", started.getComponent());
        }
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        assertEquals(0, downloads());
    }

    private int downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }
}
