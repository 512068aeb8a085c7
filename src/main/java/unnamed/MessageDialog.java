/*
 * Builds a popup with a background, a wrapped message label and an OK button. The static show
 * method creates it, adds it to the current screen's stage and plays the pop-out animation. The
 * constructor is private, so show is the only way to create one. A null message is replaced with a
 * default error text so the label always has content.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.Assets.GameFont;

public class MessageDialog extends BaseWindow {
	private final TextureAtlas atlas = Assets.get("window-other.pack",
			TextureAtlas.class);
	private Image background;
	private Label messageLabel;
	private Button okButton;

	private MessageDialog(String message) {
        super(MessageDialog.class.getName());
		if (message == null) {
			message = "未知异常";
		}
		background = new Image(atlas.findRegion("bg-popup-3"));
		this.addActor(background);
		// The background is added and centered first so its width is known when the label is
		// positioned against it below.
		centerOn(background);

		final BitmapFont zh_CN_Min = Assets.getFont(GameFont.zh_CN_Min);
		LabelStyle messageLabelStyle = new LabelStyle();
		messageLabelStyle.font = zh_CN_Min;
		messageLabelStyle.fontColor = Color.WHITE;
		messageLabel = new Label(message, messageLabelStyle);
		messageLabel.setSize(300, 50);
		// The 300 by 50 label is centered horizontally on the background, so on a 400 wide
		// background it starts at x 50.
		messageLabel.setPosition(
				(background.getWidth() - messageLabel.getWidth()) / 2, 100);
		// 短消息居中，长消息左对齐
		messageLabel
				.setAlignment(message.length() <= 20 ? 1 : 8);
		messageLabel.setWrap(true);
		this.addActor(messageLabel);

		okButton = new Button(new TextureRegionDrawable(
				commonAtlas.findRegion("btn-ok-2")));
		// The button is named "OK" so other code can look it up by name.
		okButton.setName("OK");
		okButton.setPosition((this.getWidth() - okButton.getPrefWidth()) / 2, 30);
		okButton.addListener(new TutorialStepListener(this));
		this.addActor(okButton);
	}

	public static MessageDialog show(String message) {
		MessageDialog dialog = new MessageDialog(message);
		// The dialog goes onto whatever screen is current when show is called, and it stacks above
		// earlier dialogs, because nothing here removes them.
		ScreenManager.getScreen().stage.addActor(dialog);
		ActorAnimations.popOut(dialog);
		return dialog;
	}
}
