/*
 * A shop tile for one commodity map. It reads the image name, gem count and price; draws the
 * background, price tag, item image and gem-count image; and adds a buy button whose
 * PayItemBuyListener receives the price, the gem count and the same map.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvovia.minininja.client.Assets;

import java.util.Map;

final class PayItemGroup extends Group
{
	final BuyGemWindow window;

	public PayItemGroup(BuyGemWindow window, Map item)
	{
		this.window = window;
		String imageName = (String)item.get("img");
		// Both gem and price must be numeric strings. Integer.valueOf throws NumberFormatException
		// otherwise, and a missing key gives null, which also throws.
		int gemCount = Integer.valueOf((String)item.get("gem")).intValue();
		int price = Integer.valueOf((String)item.get("price")).intValue();

		Image background = new Image(window.atlas.findRegion("bg-block"));
		// The group takes the background's size so that the centring below uses the tile width.
		setSize(background.getPrefWidth(), background.getPrefHeight());
		addActor(background);

		Image priceBackground = new Image(window.atlas.findRegion("bg-price"));
		priceBackground.setPosition((getWidth() - priceBackground.getPrefWidth()) / 2.0F, 108.0F);
		addActor(priceBackground);

		Label priceLabel = LabelFactory.createStyledLabel(new StringBuilder(String.valueOf(price)).append("元").toString(), 
																Assets.getFont(Assets.GameFont.zh_CN_Min), Colors.gold);
		// The price text is centred on the tile, then shifted 5 px right.
		priceLabel.setPosition((getWidth() - priceLabel.getPrefWidth()) / 2.0F + 5.0F, 106.0F);
		addActor(priceLabel);

		Image itemImage = new Image(window.atlas.findRegion(imageName));
		itemImage.setPosition(14.0F, 54.0F);
		addActor(itemImage);

		// Each gem amount has its own region, so an amount of 60 needs a region named img-num-60.
		Image gemImage = new Image(window.atlas.findRegion("img-num-" + gemCount));
		gemImage.setPosition(55.0F, 50.0F);
		addActor(gemImage);

		Button buyButton = new IconButton(window.atlas.findRegion("btn-buy"));
		// The x position is cast to int so the button lands on a whole pixel.
		buyButton.setPosition((int)((getWidth() - buyButton.getPrefWidth()) / 2.0F), 10.0F);
		buyButton.addListener(new PayItemBuyListener(this, price, gemCount, item));
		addActor(buyButton);
	}
}
