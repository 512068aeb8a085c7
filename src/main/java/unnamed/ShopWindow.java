/*
 * Builds the shop popup from a centered background, a title, two content pages and a vertical pair
 * of tab buttons that switch between the pages. Both pages and their cells take the
 * package-visible shopAtlas from this window, so it must be set before the pages are built, which
 * field initialization ensures. The tech page lists gem items as ItemCells, and the soldier page
 * lists hero upgrade panels. Each tab's listener shows its own page and hides the other. The
 * constructor ends by adding the close button, starting the slide-in animation and playing the
 * show sound.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class ShopWindow extends BaseWindow {
	private TextureAtlas otherAtlas = Assets.get("window-other.pack",
			TextureAtlas.class);
	/**
	 * This field is read by TechPage, SoldierPage and ItemCell through their parent reference
	 * during construction.
	 */
	TextureAtlas shopAtlas = Assets.get("window-shop.pack", TextureAtlas.class);

	public ShopWindow() {
		// 背景框
		Image bgImage = new Image(otherAtlas.findRegion("bg-popup2"));
		this.addActor(bgImage);
		// Centering on the background sizes this window, and the title and OK positions below
		// depend on getWidth().
		centerOn(bgImage);

		// 商店标题
		Image titleImage = new Image(shopAtlas.findRegion("img-title"));
		titleImage.setPosition((this.getWidth() - titleImage.getPrefWidth()) / 2,
				370);
		this.addActor(titleImage);

		/* ---------------- 科技页 ---------------- */
		TechPage techPage = new TechPage(this);
		this.addActor(techPage);

		/* ---------------- 兵种页 ---------------- */
		SoldierPage soldierPage = new SoldierPage(this);
		// Neither page is hidden here, and the soldier page is added last, so it draws above the
		// tech page until a tab listener changes visibility.
		this.addActor(soldierPage);

		/* ---------------- 添加切换菜单按钮 ---------------- */
		Button techTabButton = new Button(new TextureRegionDrawable(
				shopAtlas.findRegion("tab-tech-2")), new TextureRegionDrawable(
				shopAtlas.findRegion("tab-tech-1")),
				new TextureRegionDrawable(shopAtlas.findRegion("tab-tech-1")));
		techTabButton.addListener(new TechTabListener(this, techTabButton,
				techPage, soldierPage));

		Button soldierTabButton = new Button(new TextureRegionDrawable(
				shopAtlas.findRegion("tab-soldier-2")), new TextureRegionDrawable(
				shopAtlas.findRegion("tab-soldier-1")),
				new TextureRegionDrawable(shopAtlas.findRegion("tab-soldier-1")));
		soldierTabButton.addListener(new SoldierTabListener(this, soldierTabButton,
				techPage, soldierPage));

		ButtonTable tabButtonTable = new ButtonTable();
		tabButtonTable.defaults().space(11);
		// Setting vertical stacks the tabs top to bottom, with 11 units of space between them.
		tabButtonTable.vertical = true;

		tabButtonTable.addButtons(techTabButton, soldierTabButton);
		tabButtonTable.setPosition(78, 118);
		this.addActor(tabButtonTable);

		// 关闭按钮
		initCloseButton();

		// 弹出动画
		ActorAnimations.slideIn(this);

		// 播放声音
		SoundManager.playSound(Assets.get("uishow.ogg", Sound.class));
	}
}
