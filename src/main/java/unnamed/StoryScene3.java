/*
 * Third prologue scene. The image starts shrunk, then drops and grows back to full size while
 * visible. The caption uses longer fades than in the earlier scenes.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class StoryScene3 extends Group {
	final StoryScreen screen;
	private Image sceneImage;

	public StoryScene3(StoryScreen screen) {
		this.screen = screen;
		this.sceneImage = new Image(screen.atlas.findRegion("img-scene-3"));
		this.addActor(this.sceneImage);
		Image text = new Image(screen.textAtlas.findRegion("img-prologue-3"));
		text.setPosition(
				(int) ((screen.stage.getWidth() - text.getWidth()) / 2.0F),
				400.0F);
		this.addActor(text);
		// The image starts at 80% scale and fades in over 1.8 s. For 2 s it then moves down 50
		// while scaling back to 1. It fades out over 1.2 s, 5.0 s total.
		this.sceneImage.addAction(Actions.sequence(new Action[]{
				Actions.fadeOut(0.0F), Actions.scaleTo(0.8F, 0.8F, 0.0F),
				Actions.fadeIn(1.8F),
				Actions.parallel(new Action[]{
						Actions.moveBy(0.0F, -50.0F, 2.0F, Interpolation.pow2),
						Actions.scaleTo(1.0F, 1.0F, 2.0F, Interpolation.pow2)
				}), Actions.fadeOut(1.2F)}));
		// The caption is removed at 5.2 s, just after the image finishes fading.
		text.addAction(Actions.sequence(new Action[]{Actions.delay(4.0F),
				Actions.fadeOut(1.2F), Actions.removeActor()}));
	}
}
