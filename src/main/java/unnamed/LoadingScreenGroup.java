/*
 * Full-screen loading overlay for an 800×480 layout: a shade, a centred picture and a loading
 * caption 40 units below centre. A region is drawn by hand on each frame with a growing rotation.
 * That spinner is drawn before the children, so they render over it.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.Assets;

public final class LoadingScreenGroup extends Group {
	private TextureAtlas atlas;
	final BaseScreen parent;
	private float rotation;
	private Image loadingImage;
	private TextureRegion rotationRegion;

	public LoadingScreenGroup(BaseScreen parent) {
		this.atlas = Assets.get("shade.pack", TextureAtlas.class);
		this.rotationRegion = this.atlas.findRegion("img-rotation");
		this.rotation = 0.0F;
		this.parent = parent;
		Image image = new Image(this.atlas.findRegion("shade"));
		this.addActor(image);
		image = new Image(this.atlas.findRegion("img-fish"));
		image.setPosition((800.0F - image.getPrefWidth()) / 2.0F, (480.0F - image.getPrefHeight()) / 2.0F);
		this.addActor(image);
		this.loadingImage = new Image(this.atlas.findRegion("img-loading"));
		this.loadingImage.setPosition((800.0F - this.loadingImage.getPrefWidth()) / 2.0F,
				(480.0F - this.loadingImage.getPrefHeight()) / 2.0F - 40.0F);
		this.addActor(this.loadingImage);
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		// Spin the rotation region around its centre while the group is visible
		if (this.getColor().a != 0.0F) {
			// Turns one degree clockwise per draw call, so its speed follows the frame rate: 60
			// draws a second turn it 60 degrees.
			this.rotation -= 1.0F;
			// A 100×100 region is placed at 350, 190 with its origin at 50, 50, its centre, so it
			// turns in place; integer division drops any half unit.
			int x = (800 - this.rotationRegion.getRegionWidth()) / 2;
			int y = (480 - this.rotationRegion.getRegionHeight()) / 2;
			batch.draw(this.rotationRegion, x, y, (float) (this.rotationRegion.getRegionWidth() / 2),
					(float) (this.rotationRegion.getRegionHeight() / 2), this.rotationRegion.getRegionWidth(),
					this.rotationRegion.getRegionHeight(), 1.0F, 1.0F, this.rotation);
		}

		super.draw(batch, parentAlpha);
	}
}
