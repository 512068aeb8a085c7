/*
 * Builds one fixed-layout shop card for an item from the shop window's atlases. The card holds a
 * background, an icon that shows the description, name art, wrapped description text, a gem price,
 * and a buy button paired with a "bought" image. The constructor reads the persisted owned flag to
 * decide whether the button or the bought image is shown. The two fields are left package-visible
 * so BuyItemListener can swap them after a purchase.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.Assets.GameFont;
import com.ralvovia.minininja.client.domain.item.Item;

final class ItemCell extends Group {
	final ShopWindow parent;

	ItemCell(ShopWindow shopWindow, Item item) {
		this.parent = shopWindow;

		Image bgImage = new Image(parent.shopAtlas.findRegion("bg-tech-2"));
		this.addActor(bgImage);
		// The card takes the background's preferred size, and every child position below is an
		// offset inside that box.
		this.setSize(bgImage.getPrefWidth(), bgImage.getPrefHeight());

		// 物品图片
		ImageButton techImageButton = new ImageButton(new TextureRegionDrawable(
				parent.shopAtlas.findRegion(item.getEffect().getModel())));
		techImageButton.setPosition(16, 160);
		// Tapping the icon opens a dialog with the item's description through ItemDescListener.
		techImageButton.addListener(new ItemDescListener(this, item));
		this.addActor(techImageButton);

		// 物品名称
		Image nameImage = new Image(parent.shopAtlas.findRegion(item.getEffect()
				.getNameImage()));
		nameImage.setPosition(80, 195);
		this.addActor(nameImage);

		// 物品描述
		LabelStyle techLabelStyle = new LabelStyle();
		techLabelStyle.font = Assets.getFont(GameFont.zh_CN_Min);
		techLabelStyle.fontColor = Color.WHITE;
		// Width is fixed to 150 and wrapping is on, so long descriptions break into lines instead
		// of running past the card edge.
		Label techDescLabel = new WrappedLabel(item.getEffect().getDesc(),
				techLabelStyle);
		techDescLabel.setSize(150, 45);
		techDescLabel.setPosition(15, 110);
		techDescLabel.setWrap(true);
		this.addActor(techDescLabel);

		Image gemImage = new Image(parent.commonAtlas.findRegion("ico-gem"));
		gemImage.setPosition(20, 50);
		this.addActor(gemImage);

		Label priceLabel = LabelFactory.createFontLabel(
				String.valueOf(item.getEffect().getGemPrice()),
				Assets.getFont(GameFont.num5));
		priceLabel.setPosition(70, 47);
		priceLabel.setSize(85, 58);
		// The price sits centered in its 85 by 58 box.
		priceLabel.setAlignment(Align.center);
		this.addActor(priceLabel);

		hasBoughtImage = new Image(
				parent.shopAtlas.findRegion("img-hasbought"));
		hasBoughtImage.setPosition(55, 10);
		this.addActor(hasBoughtImage);

		// 兑换按钮
		buyButton = new IconButton(item.getEffect().isLimitedBuy() ? parent.shopAtlas
				.findRegion("btn-buy") : parent.shopAtlas
				.findRegion("btn-exchange"));
		buyButton.setPosition(50, 5);
		buyButton.addListener(new BuyItemListener(this, item));
		this.addActor(buyButton);

		// 检查是否已购买
		if (SettingsStore.getBoolean(item.name())) {
			hasBoughtImage.setVisible(true);
			buyButton.setVisible(false);
		} else {
			hasBoughtImage.setVisible(false);
			buyButton.setVisible(true);
		}
	}

	Image hasBoughtImage;
	IconButton buyButton;
}
