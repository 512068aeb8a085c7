/*
 * Handles a purchase click in a shop item cell by checking the gem balance against the item's gem
 * price and then applying the item's effect. Exchange items add gold and can be bought again.
 * Other items are persisted as owned, and their cell swaps its buy button for the bought image. On
 * success, gems are deducted through the resource HUD and the purchase is reported to the
 * analytics agent on Android.
 */
package unnamed;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.item.Item;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.umeng.analytics.game.UMGameAgent;

final class BuyItemListener extends ChangeListener {
	final ItemCell parent;

	BuyItemListener(ItemCell itemCell, Item item) {
		this.parent = itemCell;
		this.item = item;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// A balance exactly equal to the price passes, because 50 gems minus a price of 50 gives
		// 0. Only a result below zero plays the warning and stops.
		if (GameState.getGem() - item.getEffect().getGemPrice() < 0) {
			SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
			MessageDialog.show("宝石不足，请购买宝石");
		} else {
			SoundManager.playSound(Assets.get("pay.ogg", Sound.class));
			// 购买后效果
			switch (item) {
				case exchangegold1000:
					ResourceHud.getInstance().addGold(1000);
					MessageDialog.show("已成功兑换1000金币");
					break;
				case exchangegold10000:
					ResourceHud.getInstance().addGold(10000);
					MessageDialog.show("已成功兑换10000金币");
					break;
				case moreGold:
				case moreLeadEnergy:
				case homeShield:
				case moreHp:
					// The key is the enum name with the value "true", which is what ItemCell reads
					// back through SettingsStore.getBoolean(item.name()) to show the item as
					// already bought when the shop reopens.
					SettingsStore.properties.put(item.name(), "true");
					SettingsStore.save();

					// Removing the button means the item cannot be bought twice while this cell is
					// on screen.
					parent.buyButton.remove();
					parent.hasBoughtImage.setVisible(true);
					break;
				default:
					break;
			}

			// This runs for every item, including those in the default branch.
			ResourceHud.getInstance().spendGems(item.getEffect().getGemPrice());

			//友盟宝石付款统计
			if (ApplicationType.Android.equals(Gdx.app.getType())) {
				UMGameAgent.buy(item.name(),1,item.getEffect().getGemPrice());
			}
		}
	}

	private final Item item;
}
