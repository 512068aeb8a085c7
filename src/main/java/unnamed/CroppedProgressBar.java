/*
 * A progress bar made of an optional background image and a fill image cropped to a fraction of
 * the fill region's width. setProgress caps the value and marks the bar dirty; draw then rebuilds
 * the fill image lazily before drawing.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class CroppedProgressBar extends Group {

	private float progress = 0;
	private int fillWidth;
	private int regionWidth;
	private Color fillColor = Color.WHITE;
	private Label percentLabel;
	protected boolean dirty;
	protected TextureRegion fillRegion;
	public float offsetX;
	public float offsetY;
	private boolean showLabel;
	protected Image fillImage;

	public CroppedProgressBar(final TextureRegion bgRegion, final TextureRegion fillRegion) {
		this(bgRegion, fillRegion, (byte) 0);
	}

	public CroppedProgressBar(final TextureRegion bgRegion, final TextureRegion fillRegion, final byte noLabel) {
		// The region is copied so that cropping it never changes the caller's region.
		this.fillRegion = new TextureRegion(fillRegion);
		this.showLabel = false;
		if (bgRegion != null)
			addActor(new Image(bgRegion));
		// The full width is captured once, because setRegion later shrinks fillRegion's own width.
		regionWidth = fillRegion.getRegionWidth();
	}

	public final void draw(final SpriteBatch batch, final float parentAlpha) {

		if (!dirty) {
			super.draw(batch, parentAlpha);
			return;
		}
		// Fill width is the full width times progress: 200 px at 0.37 gives 74 px, keeping the
		// region's x, y and height.
		fillWidth = (int) (regionWidth * progress);
		fillRegion.setRegion(fillRegion.getRegionX(), fillRegion.getRegionY(), fillWidth, fillRegion.getRegionHeight());
		if (fillImage != null) {
			// The old fill image is removed so that only one is ever drawn.
			removeActor(fillImage);
		}
		fillImage = new Image(fillRegion);
		// offsetX and offsetY are read only here, so changing them shows only after the next
		// progress change.
		fillImage.setPosition(offsetX, offsetY);
		addActor(fillImage);
		dirty = false;

		if (showLabel) {
			percentLabel.toFront();
		}
		super.draw(batch, parentAlpha);
	}

	public final void setProgress(final float val) {
		if (progress == val) {
			return;
		}

		// Values above 1 are capped: 1.4 becomes 1. A later 1.4 still differs from the stored 1,
		// so it marks the bar dirty again.
		progress = val > 1 ? 1 : val;

		dirty = true;

		if (showLabel)
			percentLabel.setText(new StringBuilder(String.valueOf((int) (progress * 100))).append("%").toString());
	}
}
