/*
 * Screen hosting the prologue scenes, which draw from its story atlas and caption atlas and are
 * laid out against its stage.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ralvovia.minininja.client.Assets;

public final class StoryScreen extends BaseScreen {
	final TextureAtlas atlas = Assets.get("screen-story.pack",
			TextureAtlas.class);
	final TextureAtlas textAtlas = Assets.get("screen-story-text.pack",
			TextureAtlas.class);

	public StoryScreen() {
		this.loadAsset("screen-story.pack");
		this.loadAsset("screen-story-text.pack");
	}

	@Override
	public final void render(float delta) {
		// Clears the color buffer each frame before the base render draws, so earlier frames leave
		// no traces.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render(delta);
	}
}
