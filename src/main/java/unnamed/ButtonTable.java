/*
 * A table that puts its buttons into one ButtonGroup for shared checked state and lays them out in
 * a row, or one per row when vertical. It then packs to its preferred size.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class ButtonTable extends Table {

	public ButtonGroup buttonGroup = new ButtonGroup();
	public boolean vertical = false;

	public final void addButtons(final Button... buttons) {
		if (buttons != null && buttons.length != 0)
			this.buttonGroup.add(buttons);
		for (Button b : buttons) {
			add(b);
			// vertical must be set before addButtons, because it is read per button as each one is
			// added.
			if (vertical)
				row();
		}
		pack();
	}
}
