package unnamed;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * resource util class
 */
public final class ResourceUtils {

    private static Logger3 logger = Logger3.getLogger("SafRes");

    /**
     * create a state drawable with one color per state set
     *
     * @return the drawable, or null if the array lengths differ
     */
    public static StateListDrawable createStateDrawable(
            int[][] statesArray, int[] colorsArray) {

        int lengthStates = statesArray.length;
        int lengthColors = colorsArray.length;
        StateListDrawable statesDrawable = null;

        // Mismatched lengths give null rather than a partial drawable, so callers must check. Two
        // empty arrays give a drawable with no states.
        if (lengthStates != lengthColors) {
            logger.debug("args count error");
        } else {
            statesDrawable = new StateListDrawable();
            for (int i = 0; i < lengthStates; i++) {
                ColorDrawable itemDrawable = new ColorDrawable(colorsArray[i]);
                statesDrawable.addState(statesArray[i], itemDrawable);
            }
        }

        return statesDrawable;
    }

    /**
     * scale a size given for an 800 pixel (landscape) or 480 pixel (portrait)
     * wide screen to the current screen width
     *
     * @return the scaled size, or -1 for any other orientation
     */
    public static int scaleByScreen(WindowManager windowmanager, int size,
                                    Configuration config) {
        // Stays -1 for any orientation other than landscape or portrait, such as undefined.
        int result = -1;
        int orientation = config.orientation;
        final DisplayMetrics displaySize = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(displaySize);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The multiplication happens before the integer division, so the result is truncated.
            // A 1920 px landscape width with size 22 gives 52, and a 1080 px portrait width with
            // size 22 gives 49.
            result = displaySize.widthPixels * size / 800;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = displaySize.widthPixels * size / 480;
        }
        return result;
    }
}
