/*
 * Clickable gold coin: a glow image pulses beneath a coin button whose listener collects the given
 * amount once, through the package-level collectable flag the two classes share.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;

public final class GoldRewardGroup extends Group {
	boolean collectable = true;

	public GoldRewardGroup(int goldAmount) {
		Image flash = new Image(Assets.getCommonAtlas().findRegion("ico-gold-flash"));
		flash.setPosition(-2.0F, -2.0F);
		this.addActor(flash);
		// Added before the button, so it draws underneath; one fade-out and fade-in cycle lasts
		// 1.6 s.
		flash.addAction(
				Actions.forever(Actions.sequence(Actions.fadeOut(0.8F, Interpolation.sine), Actions.fadeIn(0.8F, Interpolation.sine))));
		Button button = new Button(
				new TextureRegionDrawable(Assets.getCommonAtlas().findRegion("ico-gold")));
		button.addListener(new GoldCollectListener(this, goldAmount));
		this.addActor(button);
	}
}
