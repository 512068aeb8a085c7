/*
 * Press feedback for an IconButton's image. Touch down scales it to 110% while shifting it
 * down-left by half the growth, so it swells about its center. Touch up reverses this, and each
 * step lasts 0.05 s.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

final class PressFeedbackListener extends InputListener {

	final IconButton button;

	PressFeedbackListener(final IconButton button) {
		this.button = button;
	}

	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer,
			final int button) {
		// Half of a 10% growth: a preferred width of 80 grows by 8 and shifts left by 4.
		float offsetX = (this.button.getPrefWidth() * 0.1F / 2.0F);
		float offsetY = (this.button.getPrefHeight() * 0.1F / 2.0F);
		ScaleToAction scaleAction = Actions.scaleTo(1.1F, 1.1F, 0.05F, Interpolation.sineOut);
		MoveByAction moveAction = Actions.moveBy(-offsetX, -offsetY, 0.05F, Interpolation.sineOut);
		// Completes any unfinished release move, then clears it, so a new press starts from the
		// resting place.
		this.button.getImage().act(0.05F);
		this.button.getImage().clearActions();
		this.button.getImage().addAction(Actions.parallel(scaleAction, moveAction));
		// Returning true claims the touch, so this listener also receives touchUp.
		return true;
	}

	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer,
			final int button) {
		float offsetX = (this.button.getPrefWidth() * 0.1F / 2.0F);
		float offsetY = (this.button.getPrefHeight() * 0.1F / 2.0F);
		// The release uses linear interpolation, unlike the sineOut used on press.
		ScaleToAction scaleAction = Actions.scaleTo(1.0F, 1.0F, 0.05F);
		MoveByAction moveAction = Actions.moveBy(offsetX, offsetY, 0.05F);
		// Completes any unfinished press move so the full offset is applied before moving back.
		this.button.getImage().act(0.05F);
		this.button.getImage().clearActions();
		this.button.getImage().addAction(Actions.parallel(scaleAction, moveAction));
	}
}
