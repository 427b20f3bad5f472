package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import androidx.work.impl.WorkManagerImpl;
import butterknife.internal.DebouncingOnClickListener;
import fr.galmezo.proxima.monitoring.service.MonitoringService;
import gms.ShadowGeofencingClient;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device's part that Robolectric leaves to the host, beside the Play services shadows
 * (stubs/shadows): a camera and motion sensors; the app's services run when the app starts them,
 * and those it binds answer with the binder their onBind returns (one instance of each service);
 * activities come to the front and cover others as on a device; the device knows a location, and
 * the user answers permission requests.
 */
public final class Host {
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static int startId;
    private static ShadowActivity.PermissionsRequest answered;
    private static ActivityController<? extends Activity> front;

    private Host() {
    }

    /** Call before the app binds a service. */
    public static void prepare(Application app) {
        SERVICES.clear();
        front = null;
        // A phone's camera and motion sensors.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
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
        shadowOf(app).setComponentNameAndServiceForBindService(
                intent.getComponent(), service(intent).get().onBind(intent));
    }

    private static ServiceController<? extends Service> service(Intent intent) {
        return SERVICES.computeIfAbsent(intent.getComponent().getClassName(), name -> {
            try {
                return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Starts an activity as the platform does: the one in front is paused, the new one comes up,
     * and the one it covers is stopped (its infinite animations with it, which would otherwise
     * keep the host's clock running).
     */
    public static Activity open(Intent intent) {
        ActivityController<? extends Activity> next;
        try {
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> covered = front;
        if (covered != null) covered.pause();
        next.setup();
        if (covered != null) covered.stop();
        front = next;
        return next.get();
    }

    /**
     * Lets the main looper run for 25 ms of the clock (delayed posts, animations), and starts the
     * app's services that it asked for since, as the platform does (an IntentService works on its
     * own thread).
     */
    public static void idle(Application app) throws InterruptedException {
        Thread.sleep(25);
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().startsWith("fr.galmezo.")) {
                service(intent).withIntent(intent).startCommand(0, ++startId);
            }
        }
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
