/*
 * First prologue scene. It starts the story music and shows the scene image with a caption. The
 * image fades in, pans and fades out, while the caption holds and then removes itself.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class StoryScene1 extends Group {
	final StoryScreen screen;
	private Image sceneImage;

	public StoryScene1(StoryScreen screen) {
		this.screen = screen;
		SoundManager.playMusic(SoundManager.GameMusic.STORY);
		this.sceneImage = new Image(screen.atlas.findRegion("img-scene-1"));
		this.addActor(this.sceneImage);
		Image text = new Image(screen.textAtlas.findRegion("img-prologue-1"));
		// Centers the caption horizontally at y 400, truncated to a whole unit: a stage 800 wide
		// and a caption 300 wide give x 250.
		text.setPosition(
				(int) ((screen.stage.getWidth() - text.getWidth()) / 2.0F),
				400.0F);
		this.addActor(text);
		// The image is hidden at once, fades in over 1.6 s, pans to x -200 over 2.5 s and fades
		// out in 0.8 s, 4.9 s in all.
		this.sceneImage.addAction(Actions.sequence(new Action[]{
				Actions.fadeOut(0.0F), Actions.fadeIn(1.6F),
				Actions.moveTo(-200.0F, 0.0F, 2.5F, Interpolation.sine),
				Actions.fadeOut(0.8F)}));
		// The caption is removed at 4.8 s; the image stays in the group at zero alpha.
		text.addAction(Actions.sequence(new Action[]{Actions.delay(4.0F),
				Actions.fadeOut(0.8F), Actions.removeActor()}));
	}
}
