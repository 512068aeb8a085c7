/*
 * Routes Android messages to the wrapped activity: code 1 calls a(false) only while f is set, code
 * 2 calls a() and then b.d(), and any other code goes to the default Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public final class ActivityMessageHandler extends Handler
{
	final FragmentActivity activity;

	public ActivityMessageHandler(FragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			if (this.activity.f) {
				this.activity.a(false);
			}
			break;
		case 2:
			this.activity.a();
			this.activity.b.d();
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
