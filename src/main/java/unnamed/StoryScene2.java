/*
 * Second prologue scene. It shows its scene image and caption without changing the music. The
 * image fades in, slides down and fades out, while the caption is removed after a delay.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class StoryScene2 extends Group {
	final StoryScreen screen;
	private Image sceneImage;

	public StoryScene2(StoryScreen screen) {
		this.screen = screen;
		this.sceneImage = new Image(screen.atlas.findRegion("img-scene-2"));
		this.addActor(this.sceneImage);
		Image text = new Image(screen.textAtlas.findRegion("img-prologue-2"));
		text.setPosition(
				(int) ((screen.stage.getWidth() - text.getWidth()) / 2.0F),
				400.0F);
		this.addActor(text);
		// The timeline is an instant hide, a 1.6 s fade in, a move to y -120 over 2.5 s and a 0.8
		// s fade out, 4.9 s in total.
		this.sceneImage.addAction(Actions
				.sequence(new Action[]{Actions.fadeOut(0.0F),
						Actions.fadeIn(1.6F),
						Actions.moveTo(0.0F, -120.0F, 2.5F, Interpolation.sine),
						Actions.fadeOut(0.8F)}));
		// The caption waits 4 s, fades over 0.8 s, then removes itself.
		text.addAction(Actions.sequence(new Action[]{Actions.delay(4.0F),
				Actions.fadeOut(0.8F), Actions.removeActor()}));
	}
}
