/*
 * Full-screen splash dialog whose background image follows display orientation. The constructor
 * registers an accelerometer listener, and each reading decides portrait or landscape and rebuilds
 * the content view. show loads both backgrounds once from ImageCache, builds the layout, makes the
 * dialog non-cancelable and posts a DismissRunnable that closes it after three seconds; dismiss
 * unregisters the sensor listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public final class SplashDialog extends BillingDialog {
    private SensorEventListener orientationListener;

    /**
     * Loaded lazily in show; it stays null if the asset cannot be read, and the layout then has no
     * background image.
     */
    private Drawable portraitBackground = null;

    private Drawable landscapeBackground = null;

    private Context context;
    SensorManager sensorManager;
    Display display;
    int splashState = 0;
    /**
     * Written by OrientationListener through setLandscape; buildLayout reads it to pick the
     * background.
     */
    boolean landscape;
    int lastSensorState = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme, null);
        this.context = context;
        // The context must be an Activity, or this cast throws.
        setOwnerActivity((Activity) this.context);
        // requestFeature has to come before any content is set, which is why it runs here and not
        // in show.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager window = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        display = window.getDefaultDisplay();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener(this);
        // Registration happens at construction, so readings can rebuild the layout even before
        // show.
        sensorManager.registerListener(orientationListener, accelerometer,
                SensorManager.SENSOR_DELAY_GAME);

    }

    private View buildLayout() {
        LinearLayout layout;
        // Both branches build the same full-size vertical layout; only the background drawable
        // differs.
        if (landscape) {
            layout = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(params);
            layout.setBackgroundDrawable(landscapeBackground);
        } else {
            layout = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(params);
            layout.setBackgroundDrawable(portraitBackground);
        }

        return layout;
    }

    /**
     * Each call replaces the whole content view, so it runs for every accelerometer reading, not
     * only when the orientation changes.
     */
    void setLandscape(boolean aFlag) {
        this.landscape = aFlag;
        setContentView(buildLayout());
        this.splashState = 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering stops sensor readings from rebuilding the layout after the dialog closes.
        sensorManager.unregisterListener(orientationListener);
    }

    @Override
    public void show() {
        if (this.portraitBackground == null) {
            Bitmap bitmap = ImageCache.loadBitmap(this.context,
                    "mmiap/image/vertical/splash_v.jpg");
            if (bitmap != null) {
                this.portraitBackground = new BitmapDrawable(bitmap);
            }
        }

        if (this.landscapeBackground == null) {
            Bitmap bitmap = ImageCache.loadBitmap(this.context,
                    "mmiap/image/vertical/splash_h.jpg");
            if (bitmap != null) {
                this.landscapeBackground = new BitmapDrawable(bitmap);
            }
        }
        setContentView(this.buildLayout());
        setCancelable(false);
        // The Handler posts to the calling thread's Looper, so show must run on a thread that has
        // one, normally the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new DismissRunnable(this), 3000);
        super.show();
    }
}
