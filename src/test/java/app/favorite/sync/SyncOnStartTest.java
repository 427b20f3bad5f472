/*
 * Runs the start-up sync from end to end under Robolectric. The test marks onboarding complete in
 * the default preferences, runs the initializer's checkToStopTour on the io scheduler while it
 * pumps the main looper, and then looks among the recorded service starts for the one aimed at
 * AndroidIntentSyncService. It builds that service and calls its onHandleIntent on a separate
 * thread. The final count of AreaDB rows in the default Realm shows that the sync fetched the
 * areas from SampleServer and stored them.
 */
package app.favorite.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import app.tour.usecase.StopTourImplicitly;
import fr.galmezo.apptourism.app.MyAppDelegate;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.service.AndroidIntentSyncService;
import io.realm.Realm;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Method;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.SampleServer;

/**
 * Once onboarding is complete, the start-up housekeeping queues the sync and starts the sync
 * service, which stores the back end's areas in the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncOnStartTest {
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    @Test
    public void startUpSyncStoresTheAreas() throws Exception {
        MyAppDelegate app = (MyAppDelegate) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("onBoardingComplete", true).commit();
        // subscribeOn(io) keeps the start-up work off the test thread, which is the main looper's
        // thread here, so idleWhile can still run the main-thread callbacks that the work posts.
        TestObserver<Void> startUp = app.appInitializerTask.get()
                .checkToStopTour(new StopTourImplicitly.StopTourParams()).subscribeOn(Schedulers.io()).test();
        // Polls until the completable completes or idleWhile gives up; assertComplete then fails
        // on a timeout or an error.
        idleWhile(() -> startUp.completions() == 0);
        startUp.assertComplete();

        Intent sync = null;
        // Drains every recorded service start and keeps the last one aimed at the sync service;
        // getNextStartedService returns null once the queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(AndroidIntentSyncService.class.getName())) sync = i;
        }
        assertNotNull("the sync service was not started", sync);
        // The platform runs an IntentService's work on its own thread, the main thread staying free.
        AndroidIntentSyncService service = Robolectric.buildService(AndroidIntentSyncService.class, sync).create().get();
        // onHandleIntent is protected in IntentService, so it is reached by reflection.
        Method handle = AndroidIntentSyncService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent work = sync;
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(service, work);
            } catch (ReflectiveOperationException e) {
                // An exception thrown by the handler arrives wrapped in InvocationTargetException,
                // which is a ReflectiveOperationException. This error ends only the worker thread,
                // so the test then fails on the area count instead.
                throw new AssertionError(e);
            }
        });
        worker.start();
        // Keeps pumping the main looper while the worker runs, so main-thread callbacks posted by
        // the handler still execute.
        idleWhile(worker::isAlive);
        assertFalse(worker.isAlive());

        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(3, realm.where(AreaDB.class).count());
        }
    }

    /**
     * Polls at most 400 times, 25 ms apart, for about 10 s in all, and runs the main looper's due
     * tasks after each sleep. On a timeout it returns silently and leaves the failure to the
     * caller's assertion.
     */
    private static void idleWhile(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
