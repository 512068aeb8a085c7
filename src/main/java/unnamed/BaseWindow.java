/*
 * An 800×480 dialog bound to the current screen's stage, with helpers to resize and center onto
 * another actor's size and to add a close button wired to CloseListener. A screen must exist when
 * it is constructed.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralvovia.minininja.client.Assets;

public abstract class BaseWindow extends BaseDialog implements Disposable {
	protected Button closeButton;
	protected final Stage stage;
	protected TextureAtlas commonAtlas = Assets.get("common.pack", TextureAtlas.class);

	/**
	 * The implicit super() runs BaseDialog(null), which disables the stage's actors; the name is
	 * applied afterwards by setName.
	 */
	public BaseWindow(final String name) {
		this.stage = ScreenManager.getScreen().stage;
		setStage(ScreenManager.getScreen().stage);
		setSize(800.0F, 480.0F);
		setName(name);
	}

	public BaseWindow() {
		this(null);
	}

	protected final void centerOn(final Actor previous) {
		// Centers within 800×480, truncated to whole pixels: for a 600-wide actor, x = 100.
		setX((int) ((800.0F - previous.getWidth()) / 2.0F));
		setY((int) ((480.0F - previous.getHeight()) / 2.0F));
		setSize(previous.getWidth(), previous.getHeight());
	}

	public final void initCloseButton() {
		this.closeButton = new Button(new TextureRegionDrawable(Assets.getCommonAtlas().findRegion("btn-close")));
		// The default place puts the button 60 from the right edge and 20 from the top edge.
		placeCloseButton(getWidth() - this.closeButton.getPrefWidth() - 60.0F,
				getHeight() - this.closeButton.getPrefHeight() - 20.0F);
	}

	public final void placeCloseButton(final float x, final float y) {
		if (this.closeButton == null)
			this.closeButton = new Button(
					new TextureRegionDrawable(Assets.getCommonAtlas().findRegion("btn-close")));
		this.closeButton.setName("close");
		this.closeButton.setPosition(x, y);
		// Each call attaches a new CloseListener and adds the button as a child.
		this.closeButton.addListener(new CloseListener(this));
		addActor(this.closeButton);
	}
}
