package unnamed;

import android.content.Context;
import android.os.Message;

/** Sends the SMS code request and hands its return code on in the message. */
public final class SmsResultTask implements Runnable {
	private final Context context;
	private final Message message;
	private final SmsRequest request;
	private final DialogCallback callback;

	public SmsResultTask(Context context, Message message, SmsRequest request, DialogCallback callback) {
		this.context = context;
		this.message = message;
		this.request = request;
		this.callback = callback;
	}

	public void run() {
		message.obj = new RemoteOrderQuery(context).parseSmsResponse(request, new SmsResponse(), callback);
		message.sendToTarget();
	}
}
