package unnamed;

public final class CrashInitializer {
	/** Becomes the CrashLog:[] placeholder that CrashLogReporter fills with the log. */
	@FieldName(name = "CrashLog")
	private String crashLog = "[]";

	public CrashInitializer() {
	}

	/**
	 * The byte argument is unused; it only selects this overload.
	 */
	public CrashInitializer(byte b) {
		CrashLogReporter.getOsVersion();
	}
}
