package com.pelvemex.libs.calibrator.orientation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvemex.libs.calibrator.orientation.filter.AngleFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A class that provides a callback while updating the Orientation reading at the requested interval.
 */
public class OrientationTracker implements Runnable {

    private UpdateHandler handler;
    /**
     * Read on the executor thread in run().
     */
    private volatile OrientationSensor orientationSensor;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private List<OrientationListener> listeners = new ArrayList<>();
    /**
     * Filled on the executor thread and passed to listeners on the handler's thread. It is the
     * same array every time, so a later read overwrites what listeners received.
     */
    private volatile float[] latestOrientation = new float[3];

    public interface OrientationListener {
        void onOrientation(float[] orientationVector);
    }

    public OrientationTracker(Context context) {
        this(context, null);
    }

    /**
     * A null looper means listeners are called on the main thread.
     */
    public OrientationTracker(Context context, Looper looper) {
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.handler = new UpdateHandler(looper);
        createOrientationSensor(context);
    }

    private void createOrientationSensor(Context context) {
        orientationSensor = new OrientationSensor(context);
    }

    public void addListener(OrientationListener listener) {
        listeners.add(listener);
    }

    public void setFilter(AngleFilter filter) {
        orientationSensor.setAzimuthFilter(filter);
    }

    /**
     * The first read comes after 500 ms, then one every updateRate ms. A stopped tracker gets a new
     * executor and registers its sensors again.
     */
    public void start(int updateRate) {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            orientationSensor.registerSensors();
        }
        executor.scheduleAtFixedRate(
                this,
                500,
                updateRate,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Unregisters the sensors, ends the executor and drops any pending update. Setting executor to
     * null makes later stop calls do nothing until start runs again.
     */
    public void stop() {
        if (executor != null) {
            orientationSensor.unregister();
            executor.shutdown();
            handler.removeMessages(1);
            executor = null;
        }
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void run() {
        orientationSensor.readOrientation(latestOrientation);
        // Message 1 is the only one handleMessage acts on.
        handler.obtainMessage(1).sendToTarget();
    }

    private class UpdateHandler extends Handler {

        UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    for (OrientationListener listener : listeners) {
                        listener.onOrientation(latestOrientation);
                    }
                break;
            }
        }
    }

}
