/*
 * Lays out one page of ten level buttons in a two-row table, taking each level's record from the
 * saved level records.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

final class LevelPageGroup extends Group {
	final MainScreen owner;

	public LevelPageGroup(MainScreen owner, int page) {
		this.owner = owner;
		byte pageSize = 10;
		// Page n covers levels n*10+1 to n*10+10, e.g. page 1 shows levels 11 through 20.
		int offset = page * pageSize;
		Table table = new Table();
		table.defaults().space(0.0F, 20.0F, 35.0F, 20.0F);
		table.align(Align.center);

		// Two rows of five level buttons
		for (int i = 1; i <= pageSize; ++i) {
			table.add(new LevelButton(owner, SaveData.levelRecords.levels
					.get(offset + i)));
			// A new row starts after every fifth button.
			if (i % 5 == 0) {
				table.row();
			}
		}

		table.pack();
		table.setPosition(110.0F, 0.0F);
		this.addActor(table);
	}
}
