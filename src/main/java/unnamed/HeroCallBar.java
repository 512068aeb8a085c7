/*
 * Lays out a row of hero call slots 85 pixels apart from x=47: first three fixed samurai classes,
 * then each non-null class from the saved class slots except the first entry. refreshAll re-reads
 * every slot's cooldown and energy state.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.ArrayList;
import java.util.List;

public final class HeroCallBar extends Group {
	final BattleScreen game;

	private List<HeroCallSlot> slots = new ArrayList<>();

	public HeroCallBar(BattleScreen game) {
		this.game = game;
		Image bg = new Image(game.atlas.findRegion("img-bg-call"));
		bg.setPosition(-2, -10);
		addActor(bg);

		HeroClass[] hcs = new HeroClass[]{
				HeroClass.samurai_8,
				HeroClass.samurai_7,
				HeroClass.samurai_6
		};
		int i = 0;
		for (HeroClass hc : hcs) {
			// Null entries take no position, so later slots close up the gap.
			if (hc != null) {
				HeroCallSlot slot = new HeroCallSlot(game, SaveData.heroSave.heroes.get(hc));
				// Slot x grows by 85 per slot: index 0 at 47, 1 at 132, 2 at 217.
				slot.setPosition(47 + i * 85, 5);
				addActor(slot);
				++i;
				slots.add(slot);
			}
		}
		// the first slotted class is skipped
		boolean first = true;
		for (HeroClass hc : SaveData.heroClassSlots.slots.values()) {
			if (first) {
				first = false;
				continue;
			}
			if (hc != null) {
				HeroCallSlot slot = new HeroCallSlot(game, SaveData.heroSave.heroes.get(hc));
				slot.setPosition(47 + i * 85, 5);
				addActor(slot);
				slots.add(slot);
				++i;
			}
		}
	}

	public void refreshAll() {
		for (HeroCallSlot slot : slots)
			slot.refresh();
	}
}
