/*
 * Two entrance animations for scene2d actors: each first moves or shrinks the actor at once, then
 * queues an action that eases it back.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ActorAnimations {
	public static void slideIn(Actor actor) {
		// Example: a 200-high actor starts 340 units lower and rises 340 in 0.18 s.
		float distance = (480.0F + actor.getHeight()) / 2.0F;
		actor.translate(0.0F, -distance);
		actor.addAction(Actions.moveBy(0.0F, distance, 0.18F, Interpolation.sine));
	}

	public static void popOut(Actor actor) {
		// For a 100-wide actor offsetX is 10, half the width lost to the 0.2 scale drop, so the
		// actor shrinks toward its centre when its origin is the bottom-left corner.
		float offsetX = actor.getWidth() * 0.2F / 2.0F;
		float offsetY = actor.getHeight() * 0.2F / 2.0F;
		actor.scale(-0.2F, -0.2F);
		actor.translate(offsetX, offsetY);
		actor.addAction(Actions.parallel(Actions.scaleBy(0.2F, 0.2F, 0.13F, Interpolation.sine),
				Actions.moveBy(-offsetX, -offsetY, 0.13F, Interpolation.sine)));
	}
}
