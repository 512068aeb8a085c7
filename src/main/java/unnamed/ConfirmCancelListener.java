/*
 * Cancel-button handler for ConfirmDialog: it plays the click sound and closes the dialog it was
 * built with.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class ConfirmCancelListener extends ChangeListener
{
	final ConfirmDialog dialog;

	ConfirmCancelListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		SoundManager.playClick();
		this.dialog.close();
	}
}
