/*
 * Button handler that marks the screen's exit as allowed before it asks the application to exit,
 * so the flag is already set when shutdown begins.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ExitGameListener extends ChangeListener {
	final GameStage parent;

	ExitGameListener(GameStage parent) {
		this.parent = parent;
	}

	public final void changed(ChangeEvent event, Actor actor) {
		this.parent.screen.exitAllowed = true;
		Gdx.app.exit();
	}
}
