package mm.purchasesdk.fingerprint;

/** Stand-in for the fingerprint library's verification exception. */
public class b extends Exception {
	public b(String message) {
		super(message);
	}
}
