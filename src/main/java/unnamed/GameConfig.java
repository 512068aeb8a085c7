/*
 * Static settings shared by the client; debugMode gates BaseScreen's FPS text and GameStage's F5
 * screen reload.
 */
package unnamed;

public final class GameConfig {
	/** 是否开启调试模式。 */
	public static boolean debugMode = true;
	/** 服务器地址 */
	public static String serverUrl = "http://203.0.113.55:8080/game/platform/";
	/** 假IMEI */
	public static String fakeImei = "examplefakeimei";
	/** 设备ID */
	public static String deviceId = "";

	/** 渠道号 */
	public static int channel = 1;
}
