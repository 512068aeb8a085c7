/*
 * Accelerometer listener for SplashDialog: on each accelerometer reading it compares the display's
 * width and height and calls setLandscape, which rebuilds the dialog's layout. The reading's
 * values are not used, and accuracy changes are ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class OrientationListener implements SensorEventListener {

    final SplashDialog owner;

    OrientationListener(SplashDialog aOwner) {
        owner = aOwner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                float[] values = event.values;
                int screenHeight;
                int screenWidth;
                screenHeight = this.owner.display.getHeight();
                screenWidth = this.owner.display.getWidth();
                // Width below height means portrait; equal sides count as landscape.
                if (screenWidth - screenHeight < 0) {
                    this.owner.setLandscape(false);
                } else {
                    this.owner.setLandscape(true);
                }
                break;
        }
    }
}
