package unnamed;

/** Holds the order data of the running request for code that has no reference to it. */
public final class ConfigHolder {
	private static final ConfigHolder INSTANCE = new ConfigHolder();
	public DialogCallback config = new DialogCallback();

	public static ConfigHolder getInstance() {
		return INSTANCE;
	}
}
