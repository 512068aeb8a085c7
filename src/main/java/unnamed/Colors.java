/*
 * Predefined opaque colors, written as familiar 0–255 channel values.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

/**
 * Color使用rgb时最大值为1，如果使用0-255数字可读性很差
 *
 */
public final class Colors {
	public static final Color cyan = rgb(0, 255, 255);
	public static final Color navy = rgb(0, 0, 128);
	public static final Color royalBlue = rgb(36, 140, 225);
	public static final Color brown = rgb(126, 64, 1);
	public static final Color forestGreen = rgb(34, 139, 34);
	public static final Color lightBlue = rgb(186, 204, 245);
	public static final Color gold = rgb(255, 215, 0);
	public static final Color darkOrchid = rgb(153, 50, 204);
	public static final Color orange = rgb(240, 90, 15);
	public static final Color pink = rgb(255, 193, 193);
	public static final Color slateGray = rgb(112, 128, 144);

	/**
	 * Scales each 0–255 channel to libGDX's 0–1 range with alpha 1; for example, navy's 128
	 * becomes about 0.502.
	 */
	private static Color rgb(int r, int g, int b) {
		return new Color(r / 255f, g / 255f, b / 255f, 1f);
	}
}
