/*
 * A 29×50 untouchable group: a static base image with an arrow image that bobs and cycles colour
 * forever, both taken from the given Dialog's atlas.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.ui.Dialog;

public final class BlinkingArrow extends Group {

	final Dialog dialog;

	public BlinkingArrow(final Dialog dialog) {
		this.dialog = dialog;
		setSize(29, 50);
		setTouchable(Touchable.disabled);
		Image arrowImage = new Image(Dialog.getAtlas(dialog).findRegion("img-1"));
		arrowImage.setTouchable(Touchable.disabled);
		arrowImage.setPosition(2, 20);
		// Both sequences run in parallel, and forever restarts only when both finish. The bob
		// (down 12, back up, 0.7 s) therefore rests 0.35 s each cycle while the red→yellow→white
		// cycle takes 1.05 s.
		arrowImage.addAction(Actions.forever(Actions.parallel(

				Actions.sequence(
						new Action[] { Actions.moveBy(0.0F, -12.0F, 0.35F), Actions.moveBy(0.0F, 12.0F, 0.35F) }),
				Actions.sequence(new Action[] { Actions.color(Color.RED, 0.35F), Actions.color(Color.YELLOW, 0.35F),
						Actions.color(Color.WHITE, 0.35F) }))));
		Image baseImage = new Image(Dialog.getAtlas(dialog).findRegion("img-2"));
		baseImage.setTouchable(Touchable.disabled);
		baseImage.setPosition(0.0F, 0.0F);
		// The base is added first so the arrow draws on top of it.
		addActor(baseImage);
		addActor(arrowImage);
	}
}
