package mm.purchasesdk.core.error;

import mm.purchasesdk.core.exception.BillingException;

/** Stand-in for the billing SDK's purchase exception, carrying the result code. */
public class PurchaseException extends BillingException {
	public final int errorCode;

	public PurchaseException(int errorCode) {
		super("purchase failed, code=" + errorCode);
		this.errorCode = errorCode;
	}
}
