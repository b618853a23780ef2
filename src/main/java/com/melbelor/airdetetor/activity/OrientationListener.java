/*
 * Turns accelerometer readings into a rotation in degrees, stored in activity.connectState. Only
 * when the device is roughly upright (z strictly between -5 and 5) are x and y checked. Other
 * sensor types and flat readings leave the value unchanged.
 */
package com.melbelor.airdetetor.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OrientationListener implements SensorEventListener {
    OrientationListener(PublicActivityCopy activity) {
        this.activity = activity;
    }

    final PublicActivityCopy activity;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (Sensor.TYPE_ACCELEROMETER == sensorEvent.sensor.getType()) {
            float[] parray = sensorEvent.values;
            float x = parray[0];  //  x轴
            float y = parray[1];  //  y轴
            float z = parray[2];  //  z轴
            if (z < 5 && z > -5) {
                if (y > 5) {
                    activity.connectState = 0;
                } else if (y < -5) {
                    activity.connectState = 180;
                }
                // x is tested after y, so a tilt past 5 on both axes takes the x result. For
                // example, x=6 and y=6 gives 270, not 0.
                if (x > 5) {
                    activity.connectState = 270;
                } else if (x < -5) {
                    activity.connectState = 90;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
