/*
 * A yes/no popup with a wrapped message, an OK button and a cancel button. Only createAndShow can
 * build one; it adds the dialog to the current screen's stage and runs the pop-out animation.
 * Cancel closes the dialog through ConfirmCancelListener, while OK does nothing until a caller
 * attaches behaviour with addOkListener on the returned dialog.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;

public class ConfirmDialog extends BaseWindow
{
	private final TextureAtlas atlas = Assets.get("window-other.pack", TextureAtlas.class);
	private Image background;
	private Label messageLabel;
	private Button okButton;
	private Button cancelButton;

	private ConfirmDialog(String message)
	{
		super(ConfirmDialog.class.getName());

		AtlasRegion region = this.atlas.findRegion("bg-popup-3");
		this.background = new Image(region);
		addActor(this.background);
		centerOn(this.background);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.getFont(Assets.GameFont.zh_CN_Min);
		labelStyle.fontColor = Color.WHITE;

		// Short messages are centered, longer ones left-aligned
		this.messageLabel = new WrappedLabel(message, labelStyle);
		this.messageLabel.setSize(350.0F, 90.0F);
		// These are libgdx Align values, 1 for centre and 8 for left, so a message of exactly 20
		// characters is still centred.
		this.messageLabel.setAlignment(message.length() <= 20 ? 1 : 8);
		// The label is centred horizontally on the background, since both are measured from the
		// dialog's origin.
		this.messageLabel.setPosition((this.background.getWidth() - 350.0F) / 2.0F, 80.0F);
		this.messageLabel.setWrap(true);
		addActor(this.messageLabel);

		this.okButton = new Button(new TextureRegionDrawable(this.commonAtlas.findRegion("btn-ok-2")));
		this.okButton.setName("sure");
		this.okButton.setPosition(100.0F, 30.0F);
		addActor(this.okButton);

		this.cancelButton = new Button(new TextureRegionDrawable(this.commonAtlas.findRegion("btn-cancel-2")));
		this.cancelButton.setPosition(270.0F, 30.0F);
		this.cancelButton.addListener(new ConfirmCancelListener(this));
		addActor(this.cancelButton);
	}

	/**
	 * The dialog is already on stage when this returns, so the caller adds the OK listener
	 * afterwards.
	 */
	public static ConfirmDialog createAndShow(String message)
	{
		ConfirmDialog dialog = new ConfirmDialog(message);
		ScreenManager.getScreen().stage.addActor(dialog);
		ActorAnimations.popOut(dialog);
		return dialog;
	}

	/**
	 * This adds to the OK button's listeners rather than replacing them, and closing the dialog on
	 * OK is left to the given listener.
	 */
	public final void addOkListener(EventListener listener) {
		this.okButton.addListener(listener);
	}
}
