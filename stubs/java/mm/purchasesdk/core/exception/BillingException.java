package mm.purchasesdk.core.exception;

/** Stand-in for the billing SDK's billing exception: a failed billing request. */
public class BillingException extends mm.purchasesdk.core.h.e {
	public BillingException(String message) {
		super(message);
	}
}
