/*
 * An ImageButton built from a texture region or a drawable. Both public constructors go through
 * the private one, which clears the name and adds PressFeedbackListener so the image swells when
 * pressed.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class IconButton extends ImageButton {

	public IconButton(final TextureRegion texture) {
		this(new TextureRegionDrawable(texture), (byte) 0);
	}

	public IconButton(final TextureRegionDrawable textureRegion) {
		this(textureRegion, (byte) 0);
	}

	private IconButton(final TextureRegionDrawable textureRegion, final byte noName) {
		super(textureRegion);
		setName(null);
		addListener(new PressFeedbackListener(this));
	}
}
