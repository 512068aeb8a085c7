/*
 * Buy handler for one shop item. Without an Android context it records the payment directly
 * through PaymentHelper, passing the price, the gem count and 0. Otherwise it hands the item's raw
 * parameter map to the PaymentGateway's order call.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.Map;

final class PayItemBuyListener extends ChangeListener
{
	final PayItemGroup item;
	private final int price;
	private final int gem;
	private final Map payParams;

	PayItemBuyListener(PayItemGroup item, int price, int gem, Map payParams)
	{
		this.item = item;
		this.price = price;
		this.gem = gem;
		this.payParams = payParams;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		if (MainGame.androidContext == null)
			PaymentHelper.recordPayment(this.price, this.gem, 0);
		else
			((PaymentGateway)MainGame.androidContext).order(this.payParams);
	}
}
