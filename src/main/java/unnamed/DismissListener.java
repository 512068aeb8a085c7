/*
 * Plays the click sound and hands control to the main screen's asyncStateOrdinals when its button
 * changes.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class DismissListener extends ChangeListener {
	final MainScreen owner;

	DismissListener(MainScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		// The listener only forwards the event; what happens next is decided by MainScreen.
		owner.asyncStateOrdinals();
	}
}
