/*
 * Shows the tech page and hides the soldier page when the tech tab becomes checked. It is the
 * counterpart of SoldierTabListener, and both share the same page instances passed in by
 * ShopWindow.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class TechTabListener extends ChangeListener {
	final ShopWindow parent;

	TechTabListener(ShopWindow window, Button techTabButton, TechPage techPage, SoldierPage soldierPage) {
		this.parent = window;
		this.button = techTabButton;
		this.techPage = techPage;
		this.soldierPage = soldierPage;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		// Events from unchecking are ignored here, so only selecting this tab changes which page
		// is visible.
		if (button.isChecked()) {
			techPage.setVisible(true);
			soldierPage.setVisible(false);
		}
	}

	private final Button button;
	private final TechPage techPage;
	private final SoldierPage soldierPage;
}
