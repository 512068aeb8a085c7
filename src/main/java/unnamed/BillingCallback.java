/*
 * Callback that receives the result codes of billing setup, purchase, query and unsubscribe calls.
 */
package unnamed;

import java.util.HashMap;

public interface BillingCallback {
	void onInitFinish(int code);

	void onBillingFinish(int respondCode, HashMap info);

	void onQueryFinish(int respondCode, HashMap info);

	void onUnsubscribeFinish(int respondCode);

}
