/*
 * A popup offering a first purchase, with a centred background, a pay button wired to
 * ContinueClickListener with this window, and a close button, shown with the pop-out animation.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.Assets;

public final class FirstPayWindow extends BaseWindow
{
	private TextureAtlas atlas = Assets.get("window-firstpay.pack", TextureAtlas.class);

	public FirstPayWindow()
	{
		Image background = new Image(this.atlas.findRegion("bg"));
		centerOn(background);
		addActor(background);

		IconButton payButton = new IconButton(this.atlas.findRegion("btn-pay"));
		payButton.setPosition(135.0F, 20.0F);
		payButton.addListener(new ContinueClickListener(this));
		addActor(payButton);

		placeCloseButton(400.0F, 300.0F);
		ActorAnimations.popOut(this);
	}
}
