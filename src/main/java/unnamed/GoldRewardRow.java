/*
 * One reward line in the result window: the caption, a gold icon forced to 40x40 and the green
 * amount with a plus sign, at fixed offsets from the row origin.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class GoldRewardRow extends Group
{
	final BattleResultWindow window;

	public GoldRewardRow(BattleResultWindow window, String text, int amount)
	{
		this.window = window;
		Label label = LabelFactory.createLabel(text);
		label.setPosition(0.0F, 0.0F);
		addActor(label);

		// The icon comes from the window's common atlas, which is why the window is passed in.
		Image coinIcon = new Image(window.commonAtlas.findRegion("ico-gold"));
		coinIcon.setPosition(90.0F, -5.0F);
		coinIcon.setSize(40.0F, 40.0F);
		addActor(coinIcon);

		Label amountLabel = LabelFactory.createColoredLabel("+" + String.valueOf(amount), Color.GREEN);
		amountLabel.setPosition(130.0F, 0.0F);
		addActor(amountLabel);
	}
}
