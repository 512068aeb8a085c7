/*
 * Loads bitmaps from the app's assets, keeps each one in a static map keyed by asset path, and
 * holds static layout sizes, text sizes and scale factors used by the billing screens.
 * loadAssetBitmap decodes on a cache miss and, for paths that registerScaledImages put in the
 * pre-scale list, resizes the image by the shared scale before storing it. getBitmap only reads
 * what is already cached. All state is static, so every caller shares one cache and one set of
 * sizes.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class ImageCache {
    /**
     * Static layout values shared by all callers; this class only gives them their initial values.
     */
    public static int reserved = 0;
    public static int paddingSmall = 20;
    public static int buttonHeight = 80; // 按钮高度
    public static int titleHeight = 55; // 支付界面标题高度
    public static int designWidth = 480; // 美工设计的宽度
    public static int designHeight = 800; // 美工设计的高度
    public static int offsetX = 0;
    public static int offsetY = 0;
    public static int mediumWidth = 280;
    public static int backIconId = 20;
    public static int finishIconId = 5;

    public static int padding = 5; // 间距
    public static int textPadding = 15; // 文本的间距
    public static float smallTextSize = 40;
    public static float largeTextSize = 80; // 大字号
    public static Boolean debugMode = false;
    /**
     * scale is the factor scaleBitmap applies; scaleX and scaleY are not read in this class.
     */
    public static float scaleX = 1.0f; // 适配X
    public static float scale = 1.0f;
    public static float scaleY = 1.0f;
    public static int spacing = 10;
    public static float ratio = 1;

    public static float bodyTextSize = 16;
    public static int marginHorizontal = 20; // 左右间距
    public static int paddingTop = 10; // 顶部间距
    public static int paddingBottom = 10;
    public static float captionTextSize = 16;
    public static float buttonTextSize = 18;
    public static float headerTextSize = 20;

    /**
     * Maps asset path to decoded Bitmap; both lookups treat a null value the same as an absent
     * key.
     */
    private static HashMap bitmapCache = new HashMap();
    // 需要进行缩放的图片路径
    private static ArrayList preScaledPaths = new ArrayList();

    /**
     * Delegates to loadAssetBitmap, so it has the same caching and scaling.
     */
    public static Bitmap loadBitmap(final Context context,
                                    final String fileName) {
        return loadAssetBitmap(context, fileName);
    }

    /**
     * Returns the input unchanged when AppUtil.density is exactly 1; otherwise it scales by
     * ImageCache.scale and returns a new filtered bitmap, leaving the original for the caller to
     * recycle.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap) {
        float scale;
        if (AppUtil.density > 1) {
            scale = ImageCache.scale;
        } else if (AppUtil.density < 1) {
            scale = ImageCache.scale;
        } else {
            return bitmap;
        }

        Matrix matrix = new Matrix();

        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // A side of 1 pixel or less keeps its size: with scale 1.5 a 100x50 image becomes 150x75,
        // while a 200x1 strip grows only along x to 300x1.
        if ((bitmapHeight > 1) && (bitmapWidth > 1)) {
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0,
                    0, bitmapWidth, bitmapHeight, matrix, true);
        } else if (bitmapHeight <= 1) {
            matrix.postScale(scale, 1);
            return Bitmap.createBitmap(bitmap, 0,
                    0, bitmapWidth, bitmapHeight, matrix, true);
        } else if (bitmapWidth <= 1) {
            matrix.postScale(1, scale);
            return Bitmap.createBitmap(bitmap, 0,
                    0, bitmapWidth, bitmapHeight, matrix, true);
        } else {
            return bitmap;
        }

    }

    /**
     * Cache-only lookup: on a miss the local stays null, so the method returns null without
     * opening any asset; only loadAssetBitmap fills the cache.
     */
    public static Bitmap getBitmap(String fileName) {
        Bitmap bitmap = (Bitmap) bitmapCache.get(fileName);
        if (bitmap == null) {
            if (fileName.equals("mmiap/image/vertical/logo2.png")) {
                bitmap = null;
            }
            if (bitmap != null) {
                if (preScaledPaths.contains(fileName)) {
                    Bitmap orig = bitmap;
                    bitmap = scaleBitmap(bitmap);
                    if (orig != bitmap) {
                        /*
                         * Bitmap.createBitmap may return the same bitmap 
						 * data, if the matrix is an identity matrix.
						 */
                        orig.recycle();
                    }
                    bitmapCache.put(fileName, bitmap);
                } else {
                    bitmapCache.put(fileName, bitmap);
                }
            } else {
                return null;
            }
        }
        return bitmap;
    }

    public static void reset() {
    }

    public static Bitmap loadAssetBitmap(final Context context,
                                         final String fileName) {

        if (bitmapCache == null) {
            bitmapCache = new HashMap();
        }

        Bitmap bitmap = (Bitmap) bitmapCache.get(fileName);

        // A cached bitmap is returned as is; the asset is opened and decoded only on a miss.
        if (bitmap == null) {

            final AssetManager assetManager = context.getAssets();
            InputStream inputstrm = null;
            try {
                inputstrm = assetManager.open(fileName);
                bitmap = BitmapFactory.decodeStream(inputstrm);

                // Only registered paths are scaled, and registerScaledImages must run before a
                // path's first load, since a bitmap already in the cache is returned without
                // rescaling.
                if (preScaledPaths.contains(fileName)) {
                    Bitmap orig = bitmap;
                    bitmap = scaleBitmap(bitmap);
                    // The original is recycled only when scaleBitmap made a new bitmap, so the
                    // cached object is never a recycled one.
                    if (orig != bitmap) {
                        /*
                         * Bitmap.createBitmap may return the same bitmap 
						 * data, if the matrix is an identity matrix.
						 */
                        orig.recycle();
                    }
                    bitmapCache.put(fileName, bitmap);
                } else {
                    bitmapCache.put(fileName, bitmap);

                }
            } catch (IOException e) {
                // A missing or unreadable asset is logged and yields null, which is not cached, so
                // a later call tries again.
                Logger2.logWarn("ReadImageFile", "read image fail.......");
                e.printStackTrace();
                bitmap = null;

            } finally {
                // The stream is closed on both the success and failure paths; an error while
                // closing is ignored.
                if (inputstrm != null) {
                    try {
                        inputstrm.close();
                    } catch (IOException e) {
                    }
                }
            }

        }

        return bitmap;
    }

    /**
     * Rebuilds the list of asset paths to be scaled on load; clearing it first keeps repeated
     * calls from adding duplicates.
     */
    public static void registerScaledImages() {
        if (preScaledPaths.size() != 0) {
            preScaledPaths.clear();
        }

        preScaledPaths.add("mmiap/image/vertical/logo1.png");
        preScaledPaths.add("mmiap/image/vertical/title2_bg.png");
        preScaledPaths.add("mmiap/image/vertical/icon_success.gif");
        preScaledPaths.add("mmiap/image/vertical/icon_false.gif");
        preScaledPaths.add("mmiap/image/vertical/icon_info.gif");
        preScaledPaths.add("mmiap/image/vertical/infoline.png");

        preScaledPaths.add("mmiap/image/vertical/logo2.png");
        preScaledPaths.add("mmiap/image/vertical/icon_chifubao.png");
        preScaledPaths.add("mmiap/image/vertical/button_back_Press.png");
        preScaledPaths.add("mmiap/image/vertical/button_finishbilling.png");

        preScaledPaths.add("mmiap/image/vertical/top_button_back.png");
    }

}
