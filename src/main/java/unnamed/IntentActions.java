package unnamed;

/** Intent actions and preference keys of the SDK. */
public final class IntentActions {
	public static final String CONFIG_CHANGED = "safiap.framework.CONFIG_CHANGED";
	public static final String SAF_ACTION = "safiap.framework.ACTION";
	public static final String FIRST_PAY_KEY = "first_pay";
	public static final String SECOND_PAY_KEY = "second_pay";
}
