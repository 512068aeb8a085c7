package mm.purchasesdk.core.h;

/** Stand-in for the billing SDK's base purchase exception (unchecked). */
public class e extends RuntimeException {
	public e(String message) {
		super(message);
	}
}
