/*
 * Unpacks each message's Bundle into a DialogCallback, collects its order fields in a map, then
 * dispatches on msg.what. Unknown codes return early, so neither the callback nor the service
 * handler hears about them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * Receives the purchase service's replies: 1 init, 4 query, 5 unsubscribe, 7 billing. Each
 * becomes its BillingCallback call; the reply also goes to the service handler, which closes the
 * progress.
 */
public final class ResponseHandler extends Handler {
	private final Handler handler;
	private final BillingCallback config;
	private final Context context;

	public ResponseHandler(Handler handler, BillingCallback config, Context context) {
		this.handler = handler;
		this.config = config;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogCallback result = new DialogCallback();
		result.readFrom(msg.getData());
		// Built for every message, though only query and billing replies pass it on; its keys,
		// such as "Paycode", are the exact names the callback receives.
		HashMap info = new HashMap();
		info.put("Paycode", result.payCode);
		info.put("OrderId", result.orderId);
		info.put("LeftDay", result.leftDay);
		info.put("TradeID", result.tradeId);
		info.put("OrderType", result.orderType);
		switch (msg.what) {
		case 1:
			config.onInitFinish(result.resultCode);
			break;
		case 4:
			config.onQueryFinish(result.resultCode, info);
			break;
		case 5:
			config.onUnsubscribeFinish(result.resultCode);
			break;
		case 7:
			// Cleared before the callback runs, so inside onBillingFinish the flag already reads
			// false.
			PaymentManager.inProgress = false;
			config.onBillingFinish(result.resultCode, info);
			break;
		default:
			return;
		}
		// A billing reply (7) is forwarded as 3, and the others keep their code, for example 4
		// stays 4.
		handler.sendEmptyMessage(msg.what == 7 ? 3 : msg.what);
	}
}
