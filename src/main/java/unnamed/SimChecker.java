package unnamed;

/** Whether the SIM can be asked: the certificate SDK knows a subscriber id. */
public final class SimChecker {
	public static boolean isSimReady() {
		return AppUtil.hasSid();
	}
}
