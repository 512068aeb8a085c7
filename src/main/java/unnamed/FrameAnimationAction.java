/*
 * Pooled scene2d action that steps an Image through a list of texture regions over its duration.
 * update maps progress to a frame index. Only when that index changes does it swap in a new sprite
 * drawable, resize the image to the region and shift it to stay centred. reset clears the current
 * frame so that a reused action redraws from the first frame.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.ralvovia.minininja.client.exception.UnexpectedException;

public class FrameAnimationAction extends TemporalAction {
	private boolean flipY = false;
	private boolean flipX = false;

	public static FrameAnimationAction createAnimation(float duration, TextureRegion... regions) {
		return createFlippedAnimation(duration, false, regions);
	}

	private TextureRegion[] frames;
	private int currentFrame = -1;

	public static FrameAnimationAction createFlippedAnimation(float duration, boolean flipX, TextureRegion... regions) {
		FrameAnimationAction action = Actions.action(FrameAnimationAction.class);
		action.setDuration(duration);
		action.frames = regions;
		action.flipX = flipX;
		action.flipY = false;
		return action;
	}

	protected void begin() {
		super.begin();
	}

	protected void update(float percent) {
		if (this.actor != null) {
			// Four frames at percent 0.6 give index 2; at percent 1 the index equals the length
			// and is skipped, so the last frame stays on screen.
			int frameIndex = (int) (this.frames.length * percent);
			if (frameIndex < this.frames.length && this.currentFrame != frameIndex) {
				this.currentFrame = frameIndex;
				if (!(this.actor instanceof Image)) {
					throw new UnexpectedException("Only image can be shown");
				}

				Image image = (Image) this.actor;
				float oldWidth = image.getPrefWidth();
				float oldHeight = image.getPrefHeight();
				this.actor.setWidth(this.frames[frameIndex].getRegionWidth());
				this.actor.setHeight(this.frames[frameIndex].getRegionHeight());
				Sprite sprite = new Sprite(this.frames[frameIndex]);
				sprite.flip(this.flipX, this.flipY);
				image.setDrawable(new SpriteDrawable(sprite));
				// Keep the frame centred on the previous one
				image.setX(image.getX() + (oldWidth - this.actor.getWidth()) / 2.0F);
				image.setY(image.getY() + (oldHeight - this.actor.getHeight()) / 2.0F);
			}
		}

	}

	public void reset() {
		super.reset();
		this.currentFrame = -1;
	}
}
