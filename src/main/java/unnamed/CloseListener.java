/*
 * A change listener that closes its BaseWindow and then plays the click sound; placeCloseButton
 * attaches it to the window's close button.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class CloseListener extends ChangeListener {

	final BaseWindow dialog;

	CloseListener(final BaseWindow dialog) {
		this.dialog = dialog;
	}

	public final void changed(final ChangeEvent changeEvent, final Actor actor) {
		this.dialog.close();
		SoundManager.playClick();
	}
}
