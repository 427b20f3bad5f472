package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import androidx.work.impl.WorkManagerImpl;
import butterknife.internal.DebouncingOnClickListener;
import fr.galmezo.proxima.monitoring.service.MonitoringService;
import gms.ShadowGeofencingClient;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The device's part that Robolectric leaves to the host, beside the Play services shadows
 * (stubs/shadows): a camera and motion sensors; the app's services run when the app starts them,
 * in the order the platform starts them, and those it binds answer with the binder their onBind
 * returns (one instance of each service); the job scheduler runs the work the app schedules once its
 * time comes (the device is on Wi-Fi and charging, so every constraint holds); activities come to
 * the front and cover others, and finished ones are destroyed, as on a device; the device knows a
 * location, and the user answers permission requests.
 */
public final class Host {
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    /** The jobs scheduled, with the time the scheduler got each. */
    private static final Map<JobInfo, Long> JOBS = new IdentityHashMap<>();
    /** The screens opened and not destroyed, the front one first. */
    private static final Deque<ActivityController<? extends Activity>> SCREENS = new ArrayDeque<>();
    private static int startId;
    private static ShadowActivity.PermissionsRequest answered;
    private static Application prepared;

    private Host() {
    }

    /** Call before the app binds a service. */
    public static void prepare(Application app) {
        SERVICES.clear();
        JOBS.clear();
        SCREENS.clear();
        prepared = app;
        // A phone's camera and motion sensors.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo camera = new Camera.CameraInfo();
        camera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, camera);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        ShadowGeofencingClient.reset();
        // ButterKnife re-enables clicks from a post on the main looper, which a test that ended
        // before it ran left undone: a new start of the app takes clicks.
        // WorkManager, kept by the previous start, is set up again for this one when first asked.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            for (String instance : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field workManager = WorkManagerImpl.class.getDeclaredField(instance);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(app, MonitoringService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service(intent).get().onBind(intent));
    }

    /**
     * The platform queues a service's start on the main thread as the app asks for it, so it runs
     * before the connection of a bind asked for after it (listed in robolectric.properties).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class ServiceStarts extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            ComponentName started = super.startService(service);
            Intent intent = new Intent(service);
            new Handler(Looper.getMainLooper()).post(() -> start(intent));
            return started;
        }

        @Implementation
        @Override
        protected ComponentName startForegroundService(Intent service) {
            return startService(service);
        }
    }

    /**
     * Runs the start of one of the app's services, when the host is prepared for this app. (The
     * intents that Robolectric records as started include those bound, which start nothing.)
     */
    private static void start(Intent intent) {
        if (RuntimeEnvironment.getApplication() == prepared && intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith("fr.galmezo.")) {
            service(intent).withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** The one instance of the service, created when first wanted (creating it runs the looper). */
    private static ServiceController<? extends Service> service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = SERVICES.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            SERVICES.put(name, service);
            service.create();
        }
        return service;
    }

    /**
     * Starts an activity as the platform does: the one in front is paused, the new one comes up,
     * and the one it covers is stopped (its infinite animations with it, which would otherwise
     * keep the host's clock running), or destroyed when it has finished.
     */
    public static Activity open(Intent intent) {
        ActivityController<? extends Activity> next;
        try {
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> covered = SCREENS.peek();
        if (covered != null) covered.pause();
        next.setup();
        if (covered != null) covered.stop();
        SCREENS.push(next);
        destroyFinished(next.get().getApplication());
        return next.get();
    }

    /**
     * Destroys the screens that have finished. When the one in front has, and started no screen
     * of the app to replace it, the one it covered comes back to the front first.
     */
    private static void destroyFinished(Application app) {
        ActivityController<? extends Activity> front = SCREENS.peek();
        Intent started = shadowOf(app).peekNextStartedActivity();
        if (front != null && front.get().isFinishing() && (started == null || started.getComponent() == null
                || !started.getComponent().getPackageName().equals(app.getPackageName()))) {
            SCREENS.pop();
            front.pause();
            ActivityController<? extends Activity> back = SCREENS.peek();
            if (back != null && !back.get().isFinishing()) bringBack(back);
            front.stop().destroy();
        }
        for (ActivityController<? extends Activity> covered : new ArrayList<>(SCREENS)) {
            if (covered != SCREENS.peek() && covered.get().isFinishing()) {
                SCREENS.remove(covered);
                covered.destroy();
            }
        }
    }

    /**
     * Runs the scheduled jobs whose minimum latency has passed since they were scheduled, as the
     * job scheduler does once their constraints hold, in the job service they name.
     */
    private static void runJobs(Application app) {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            long scheduled = JOBS.computeIfAbsent(job, j -> SystemClock.elapsedRealtime());
            if (SystemClock.elapsedRealtime() - scheduled >= job.getMinLatencyMillis()) {
                scheduler.cancel(job.getId());
                JOBS.remove(job);
                ((JobService) service(new Intent().setComponent(job.getService())).get()).onStartJob(new JobParameters(
                        null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
            }
        }
    }

    /**
     * Lets the main looper run for 25 ms of the clock (delayed posts, animations), then the
     * platform's part: finished screens are destroyed and the jobs whose time has come run (an
     * IntentService or a worker works on its own thread).
     */
    public static void idle(Application app) throws InterruptedException {
        Thread.sleep(25);
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        destroyFinished(app);
        runJobs(app);
    }

    /** Lets that much time pass on the device's clock, as a user who waits, then runs the host. */
    public static void waitFor(Application app, Duration duration) throws InterruptedException {
        ShadowSystemClock.advanceBy(duration);
        idle(app);
    }

    /** A finger's tap at the middle of the view. */
    public static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger's tap at (x, y) of the view, dispatched to its window, which finds what is under it. */
    public static void tap(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The user presses the device's Back key, on the screen in front. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The user leaves the app with the Home key, then comes back to the screen in front. */
    public static void leaveAndReturn() {
        SCREENS.peek().pause().stop();
        bringBack(SCREENS.peek());
    }

    /** The user turns the device: the screen in front is rebuilt from its saved state. */
    public static Activity rotate() {
        return SCREENS.peek().recreate().get();
    }

    /** A stopped screen comes back to the front. */
    private static void bringBack(ActivityController<? extends Activity> screen) {
        screen.restart().resume().topActivityResumed(true);
    }

    /** Runs the host for a second: what the app has under way ends, as a user's pace allows. */
    public static void settle(Application app) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            idle(app);
        }
    }

    /** Runs the host while the condition holds, for 10 s at most. */
    public static void idleWhile(Application app, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && condition.getAsBoolean(); i++) {
            idle(app);
        }
    }

    /**
     * Answers the permission request that the activity has pending, as the user would in the
     * system's dialog: all granted or all denied. Returns the permissions asked, or null when none
     * is pending.
     */
    public static String[] answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return null;
        }
        answered = request;
        String[] names = request.requestedPermissions;
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(names);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(
                activity.getPackageManager().buildRequestPermissionsIntent(names), Activity.RESULT_OK, data);
        return names;
    }

    /** A GPS fix at the given place: it becomes the last known location and goes to the listeners. */
    public static void setLocation(Context context, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }
}
