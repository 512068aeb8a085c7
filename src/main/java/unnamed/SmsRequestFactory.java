package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

/**
 * Prepares an SMS code request: its number (the purchase session) and the handler whose thread
 * sends it. Message 300 carries the answer and shows it as a toast.
 */
public final class SmsRequestFactory {
	public final String requestNumber;
	public final Handler handler;

	public SmsRequestFactory(final Context context, String sessionId, final DialogCallback callback) {
		this.requestNumber = sessionId;
		HandlerThread thread = new HandlerThread("sms-request");
		thread.start();
		this.handler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(final Message msg) {
				if (msg.what != 300)
					return;
				final String text = "0".equals(msg.obj) ? "短信验证码已发送" : "短信验证码获取失败";
				getLooper().quit();
				new Handler(context.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
					}
				});
			}
		};
	}
}
