/*
 * Reports a purchase to Umeng analytics only on Android. On every platform it then queues
 * PurchaseRewardTask on the render thread, passing CoinNum as gems and InAppPrice as the amount.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.umeng.analytics.game.UMGameAgent;

public final class PaymentHelper {
    public static void recordPayment(int InAppPrice, int CoinNum, int ServerPrice) {
        if (Application.ApplicationType.Android.equals(Gdx.app.getType())) {
            UMGameAgent.pay(InAppPrice, CoinNum, ServerPrice);
        }

        Gdx.app.postRunnable(new PurchaseRewardTask(CoinNum, InAppPrice));
    }
}
