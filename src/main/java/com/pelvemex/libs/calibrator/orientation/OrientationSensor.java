/*
 * Listens to the accelerometer and magnetometer and keeps the latest vector from each. After every
 * such event it recomputes a rotation matrix and, from that matrix, three orientation angles.
 * Callers pull the angles with readOrientation, which passes each stored angle through its own
 * filter; only the first filter can be replaced. The constructor registers the listener, and
 * updates continue until unregister is called.
 */
package com.pelvemex.libs.calibrator.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pelvemex.libs.calibrator.orientation.filter.AngleFilter;
import com.pelvemex.libs.calibrator.orientation.filter.PassThroughFilter;

/**
 * A class that combines the magnetometer and accelerometer to determine device orientation.
 */
public class OrientationSensor implements SensorEventListener {

    private SensorManager sensorManager;

    /**
     * Holds azimuth, pitch and roll in radians from SensorManager.getOrientation. It keeps the
     * values of the last successful matrix and stays at zeros before the first one.
     */
    private float[] orientation      = new float[3];
    private float[] rotationMatrix   = new float[9];
    private float[] inclinationMatrix= new float[9];
    private float[] magneticField    = new float[3];
    private float[] gravity          = new float[3];

    private AngleFilter[] filters = new AngleFilter[] {
            new PassThroughFilter(),
            new PassThroughFilter(),
            new PassThroughFilter()
    };

    public OrientationSensor(Context context) {
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        registerSensors();
    }

    private void filterOrientation(float[] values) {
        // Fills at most three entries, so a shorter array receives only the leading angles.
        int filterCount = Math.min(values.length, 3);

        for (int i = 0; i < filterCount; i++) {
            values[i] = filters[i].filter(orientation[i]);
        }
    }

    void registerSensors() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer  = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer , SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Reads the filtered orientation angles into the given array
     */
    public void readOrientation(float[] values) {
        filterOrientation(values);
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Set a custom azimuth filter
     */
    public void setAzimuthFilter(AngleFilter filter) {
        filters[0] = filter;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                System.arraycopy(sensorEvent.values, 0, gravity, 0, 3);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(sensorEvent.values, 0, magneticField, 0, 3);
                break;
            // Events from any other sensor type return here, so they never trigger a recompute.
            default:
                return;
        }

        // Both vectors start as zeros, so until each sensor has reported this call can return
        // false, and orientation then keeps its previous values.
        boolean success = SensorManager.getRotationMatrix(
                rotationMatrix,
                inclinationMatrix,
                gravity,
                magneticField);

        if (success) {
            SensorManager.getOrientation(rotationMatrix, orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
