/*
 * Shows the soldier page and hides the tech page when the soldier tab becomes checked. It mirrors
 * TechTabListener, and both hold references to the same two pages.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SoldierTabListener extends ChangeListener {
	final ShopWindow parent;

	SoldierTabListener(ShopWindow soldierTabWindow, Button soldierTabButton, TechPage techPage, SoldierPage soldierPage) {
		this.parent = soldierTabWindow;
		this.button = soldierTabButton;
		this.techPage = techPage;
		this.soldierPage = soldierPage;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The click sound plays on every change event, including when the button becomes
		// unchecked.
		SoundManager.playClick();
		// Visibility changes only on the checked transition. An unchecked event leaves the pages
		// as they are, so the other tab's listener decides what shows.
		if (button.isChecked()) {
			techPage.setVisible(false);
			soldierPage.setVisible(true);
		}
	}

	private final Button button;
	private final TechPage techPage;
	private final SoldierPage soldierPage;
}
