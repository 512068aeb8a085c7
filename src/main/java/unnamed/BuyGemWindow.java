/*
 * Builds the gem shop: a title, then one PayItemGroup per commodity in a table, a close button, a
 * slide-in animation and a sound. Commodity data comes from DesktopCommodity when there is no
 * Android context, and from the PaymentGateway context otherwise.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.ralvovia.minininja.client.pay.DesktopCommodity;

import java.util.Map;

public final class BuyGemWindow extends BaseWindow
{
	TextureAtlas atlas = Assets.get("window-buygem.pack", TextureAtlas.class);

	public BuyGemWindow()
	{
		Image background = new Image(this.atlas.findRegion("bg"));
		centerOn(background);
		addActor(background);

		Image titleImage = new Image(this.atlas.findRegion("img-title"));
		titleImage.setPosition((getWidth() - titleImage.getWidth()) / 2.0F, 325.0F);

		addActor(titleImage);
		Table table = new Table();
		table.defaults().pad(15.0F, 50.0F, 15.0F, 50.0F);
		table.setPosition(70.0F, 30.0F);
		Map<String, Map<String, String>> commodities;
		if (MainGame.androidContext == null)
			commodities = DesktopCommodity.getCommodityInfo();
		else {
			commodities = ((PaymentGateway)MainGame.androidContext).getPayParameters();
		}
		// Three items per row
		for (String key : commodities.keySet())
		{
			table.add(new PayItemGroup(this, commodities.get(key)));
			// A new row starts whenever the cell count reaches a multiple of three, so seven items
			// lay out as rows of 3, 3 and 1, in the map's key order.
			if (table.getCells().size() % 3 == 0) {
				table.row();
			}
		}
		table.pack();
		addActor(table);
		placeCloseButton(550.0F, 325.0F);
		ActorAnimations.slideIn(this);
		SoundManager.playSound(Assets.get("uishow.ogg", Sound.class));
	}
}
