/*
 * Shows the item's description in a message dialog after a click sound when the item's icon in a
 * shop cell is tapped.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.item.Item;
import com.ralvovia.minininja.client.manager.SoundManager;

final class ItemDescListener extends ChangeListener {
	final ItemCell parent;

	ItemDescListener(ItemCell itemCell, Item item) {
		this.parent = itemCell;
		this.item = item;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();

		// The text is the same description the cell's wrapped label shows, but here it appears at
		// full dialog size.
		MessageDialog.show(item.getEffect().getDesc());
	}

	private final Item item;
}
