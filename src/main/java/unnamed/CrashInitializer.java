package unnamed;

public final class CrashInitializer {
	public CrashInitializer() {
	}

	/**
	 * The byte argument is unused; it only selects this overload.
	 */
	public CrashInitializer(byte b) {
		CrashLogReporter.getOsVersion();
	}
}
