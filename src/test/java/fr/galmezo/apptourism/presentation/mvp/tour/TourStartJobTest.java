/*
 * Drives tour 301's details screen end to end under Robolectric against SampleServer. Each test
 * starts from the details reached after a first start near Annecy, clicks the start, stop and
 * download buttons, and checks what the platform's shadows recorded: the geofence keyed
 * #step#:301:3011, an alarm aimed at StopInProgressTourBroadcastReceiver, DownloadManager requests
 * and the monitoring notification. Between actions, Host.idle and idleWhile advance the main
 * looper, so each assertion after a click follows a wait of at most about 10 s.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.dialog;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.launch;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.startNearAnnecy;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.texts;
import static fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest.monitoringNotification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;
import fr.galmezo.apptourism.presentation.mvp.onboarding.FirstStartJobTest;
import fr.galmezo.apptourism.receiver.StopInProgressTourBroadcastReceiver;
import gms.ShadowGeofencingClient;
import host.Host;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import server.SampleServer;

/** From a tour's details screen, after a first start: start and stop the tour, download it. */
@RunWith(RobolectricTestRunner.class)
public class TourStartJobTest {
    /**
     * A class rule, so one server runs around all the tests of the class rather than around each
     * one.
     */
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    private Application app;
    /**
     * The details screen built by openTourDetails; every test clicks on it.
     */
    private Activity details;

    @Before
    public void openTourDetails() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        Activity home = startNearAnnecy(app);
        // The navigator's start is only recorded by the shadow application. The next line takes
        // that intent and builds TourDetailsActivity from it with a full setup.
        AppNavigator.INSTANCE.openTourDetails(home, 301L, false);
        details = Robolectric.buildActivity(TourDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for the start button to show, at most 400 idles of 25 ms, so that the clicks in
        // the tests hit a visible button.
        Host.idleWhile(app, () -> !details.findViewById(R.id.tour_details_start_tour_bt).isShown());
    }

    @Test
    public void startPutsTheTourInProgressWithMonitoringAndAutoStopAndDownloadEnqueuesItsMedia() throws InterruptedException {
        details.findViewById(R.id.tour_details_start_tour_bt).performClick();

        // The screen is checked first. The geofence and the auto-stop alarm may come later, so the
        // next line waits for both.
        assertEquals(TourInProgressActivity.class.getName(), FirstStartJobTest.nextScreen(app).getComponent().getClassName());
        Host.idleWhile(app, () -> autoStop() == null || !ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
        assertTrue(ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011"));
        assertTrue(autoStop() != null);

        // The download is clicked on the same details screen. The count is of the requests that
        // DownloadManager's shadow recorded, so one enqueued request is enough to pass.
        details.findViewById(R.id.tour_details_download_button).performClick();
        Host.idleWhile(app, () -> downloads() == 0);
        assertTrue(downloads() > 0);
    }

    @Test
    public void deniedLocationNeitherStartsNorDownloads() throws InterruptedException {
        // The user withdrew location in the settings since the onboarding.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        details.findViewById(R.id.tour_details_start_tour_bt).performClick();
        // The start goes through the prominent disclosure dialog first, and only its positive
        // button leads on to the system request.
        dialog(app.getString(R.string.permission_location_prominent_disclosure_title)).getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(app);
        // A non-null result proves that a request was pending and has now been denied; null would
        // mean the app never asked.
        assertTrue(Host.answerPermissions(details, false) != null);
        details.findViewById(R.id.tour_details_download_button).performClick();
        Host.idle(app);
        // The download asks again. This is a separate request, since answerPermissions skips only
        // the one it already answered.
        assertTrue(Host.answerPermissions(details, false) != null);
        // One second of looper time lets any start or enqueue that follows the denials happen
        // before the checks below.
        Host.settle(app);

        // Drains every recorded start. An implicit intent, with no component, passes; an explicit
        // screen fails the test with the message.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull("a screen opened", started.getComponent());
        }
        assertNull(autoStop());
        assertEquals(0, downloads());
    }

    @Test
    public void theDetailsStopAndTheAutoStopAlarmEachEndTheTour() throws Exception {
        details.findViewById(R.id.tour_details_start_tour_bt).performClick();
        // Once started, the details open the tour in progress; until then they refuse a stop.
        assertEquals(TourInProgressActivity.class.getName(), FirstStartJobTest.nextScreen(app).getComponent().getClassName());
        // The stop button sits on the details screen and asks for confirmation in the dialog
        // titled tour_stopTour_title.
        details.findViewById(R.id.tour_details_stop_tour_bt).performClick();
        Host.idle(app);
        dialog(app.getString(R.string.tour_stopTour_title)).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until everything the stop removes is gone: the buttons swap back, the alarm is
        // cancelled, the geofence is removed and the notification is withdrawn. The checks below
        // then name the part that did not end.
        Host.idleWhile(app, () -> details.findViewById(R.id.tour_details_stop_tour_bt).isShown() || autoStop() != null
                || ShadowGeofencingClient.GEOFENCES.containsKey("#step#:301:3011") || monitoringNotification(app));
        assertTrue(details.findViewById(R.id.tour_details_start_tour_bt).isShown());
        assertNull(autoStop());
        assertFalse(monitoringNotification(app));
        // The details refuse a start while the stop still rebuilds the monitoring: a user waits.
        Host.settle(app);

        // Second start. The started screen is taken without a check, because this half is about
        // the alarm it sets.
        details.findViewById(R.id.tour_details_start_tour_bt).performClick();
        FirstStartJobTest.nextScreen(app);
        assertTrue(autoStop() != null);
        // The alarm goes off as the platform would deliver it.
        autoStop().operation.send();
        // The alarm's PendingIntent reaches StopInProgressTourBroadcastReceiver, and the same end
        // state as after the details stop is awaited.
        Host.idleWhile(app, () -> details.findViewById(R.id.tour_details_stop_tour_bt).isShown() || monitoringNotification(app));
        assertTrue(details.findViewById(R.id.tour_details_start_tour_bt).isShown());
        assertFalse(monitoringNotification(app));
    }

    @Test
    public void aCompletedDownloadShowsOnDetailsAndMoreUntilMoreDeletesIt() throws Exception {
        details.findViewById(R.id.tour_details_download_button).performClick();
        Host.idleWhile(app, () -> downloads() == 0);
        // The media service enqueues on its own thread: wait until it has enqueued them all.
        for (int seen = -1; seen != downloads(); ) {
            seen = downloads();
            // Each round of 20 idles gives the service's thread about 500 ms of real sleep.
            // Because seen starts at -1, at least one round runs, and the loop ends only when a
            // round adds no request.
            for (int i = 0; i < 20; i++) {
                Host.idle(app);
            }
        }
        // One completion broadcast per counted request, with ids 0 to count minus one: three
        // requests give ids 0, 1 and 2.
        for (long id = 0; id < downloads(); id++) {
            // DownloadManager's broadcast as each file arrives.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
        }
        Host.settle(app);
        // A new details screen for the same tour, so what it shows comes from the state stored
        // after the downloads.
        Activity again = launch(app, new Intent(app, TourDetailsActivity.class).putExtra("EXTRA_TOUR_ID", 301L));
        // Formatted with an empty argument, the string keeps only its fixed text, and the screen's
        // line contains that text whatever date fills it.
        String downloaded = app.getString(R.string.tour_details_downloadDate, "");
        // The search runs on the list's toString, so a text that holds the fixed part plus a date
        // still matches as a substring.
        Host.idleWhile(app, () -> !texts(again.getWindow().getDecorView(), new ArrayList<>()).toString().contains(downloaded));
        assertTrue(texts(again.getWindow().getDecorView(), new ArrayList<>()).toString().contains(downloaded));

        Activity home = launch(app, new Intent(app, HomeActivity.class));
        home.findViewById(R.id.bt_more).performClick();
        // Waits for the delete action to show on the More screen before clicking it.
        Host.idleWhile(app, () -> !home.findViewById(R.id.more_download_delete).isShown());
        home.findViewById(R.id.more_download_delete).performClick();
        String noData = app.getString(R.string.settings_offline_description_noData);
        // Unlike the details check, this one compares whole strings: the no-data description must
        // appear as one text.
        Host.idleWhile(app, () -> !texts(home.getWindow().getDecorView(), new ArrayList<>()).contains(noData));
        assertTrue(texts(home.getWindow().getDecorView(), new ArrayList<>()).contains(noData));
    }

    /** The auto-stop alarm that is set, if any (WorkManager sets its own). */
    private ShadowAlarmManager.ScheduledAlarm autoStop() {
        // Returns the first scheduled alarm whose PendingIntent names
        // StopInProgressTourBroadcastReceiver as its explicit component, skipping alarms with
        // implicit intents. It returns null when there is none, which the tests read as no
        // auto-stop.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(StopInProgressTourBroadcastReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private int downloads() {
        // Counts every request the shadow DownloadManager recorded, not the files that have
        // completed.
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }
}
