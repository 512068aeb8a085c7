/*
 * A modal scene2d group. On construction it disables touch on every enabled actor on the current
 * screen's stage and records them. close() brings back the previous or fallback music, re-enables
 * those actors, removes the group and disposes it. draw paints a shade image under the children
 * while shadeVisible is true.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseDialog extends Group implements Disposable {

	protected SoundManager.GameMusic music;
	protected SoundManager.GameMusic fallbackMusic;

	private final TextureAtlas shadeAtlas = Assets.get("shade.pack", TextureAtlas.class);
	public boolean shadeVisible;
	private Image shadeImage;
	private List<Actor> hiddenActors;
	private Set<String> assetPaths;

	public BaseDialog(final String name) {
		this.shadeVisible = true;

		setName(name);

		this.shadeImage = new Image(this.shadeAtlas.findRegion("shade"));
		this.hiddenActors = new ArrayList<>();
		this.assetPaths = new HashSet<>();
		if (ScreenManager.getScreen() != null) {
			for (Actor a : ScreenManager.getScreen().stage.getActors()) {
				// Actors that were already untouchable are skipped, so close() re-enables only
				// those this dialog switched off.
				if ((a.getTouchable().equals(Touchable.enabled)) && (!a.equals(this))) {
					a.setTouchable(Touchable.disabled);
					this.hiddenActors.add(a);
				}
			}
		}
	}

	public BaseDialog() {
		this(null);
	}

	public final void close() {
		// Music changes only when a subclass set its own music; fallbackMusic then wins over
		// SoundManager.previousMusic.
		if (music != null) {
			if (fallbackMusic == null) {
				SoundManager.playMusic(SoundManager.previousMusic);
			} else
				SoundManager.playMusic(fallbackMusic);
		}
		for (Actor a : this.hiddenActors) {
			a.setTouchable(Touchable.enabled);
		}
		// Clearing the list keeps a second close() from re-enabling actors again.
		this.hiddenActors.clear();
		remove();
		dispose();
	}

	/**
	 * Actors passed here are re-enabled by close(); disabling them is left to the caller.
	 */
	public final void addHiddenActors(List<Actor> actors) {
		this.hiddenActors.addAll(actors);
	}

	public void draw(final SpriteBatch batch, final float parentAlpha) {
		if (this.shadeVisible) {
			// The shade is drawn before the children so that it lies beneath them.
			this.shadeImage.draw(batch, parentAlpha);
		}
		super.draw(batch, parentAlpha);
	}

	public void dispose() {
		for (String path : this.assetPaths)
			Assets.releaseReference(path, TextureAtlas.class);
	}
}
