/*
 * Bridges the bound billing service to the activity. On connect it builds a local Messenger around
 * a new BillingHandler and a remote Messenger from the service binder, and passes both to the
 * activity with a true flag. On disconnect it passes a null Messenger and false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import mm.purchasesdk.iapservice.BillingLayoutActivity;

public final class BillingServiceConnection
    implements ServiceConnection
{
    final BillingLayoutActivity activity;

    public BillingServiceConnection(BillingLayoutActivity billinglayoutactivity)
    {
        activity = billinglayoutactivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        BillingLayoutActivity.a(activity, (Messenger)null);
        BillingLayoutActivity.b(activity, new Messenger(new BillingHandler(activity)));
        BillingLayoutActivity.a(activity, new Messenger(ibinder));
        BillingLayoutActivity.a(activity, Boolean.valueOf(true));
        // The single-argument call comes last, after both messengers and the flag have been handed
        // over.
        BillingLayoutActivity.a(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        BillingLayoutActivity.a(activity, (Messenger)null);
        BillingLayoutActivity.a(activity, Boolean.valueOf(false));
    }

}
