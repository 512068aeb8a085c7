/*
 * Column of up to three HeroDeadIcon tiles at x 730 and y 320, 250 and 180, one for each hero
 * class the battle level defines.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;

final class HeroDeadPanel extends Group {
	final BattleScreen battle;
	private float slotX = 730;
	private HeroDeadIcon slot1;
	private HeroDeadIcon slot2;
	private HeroDeadIcon slot3;

	public HeroDeadPanel(BattleScreen screen) {
		battle = screen;
		// A level that lacks a given class leaves that slot null and never adds it, which is why
		// refresh checks each slot for null.
		if (screen.battleLevel.getHeroClass1() != null) {
			slot1 = new HeroDeadIcon(screen, screen.battleLevel.getHeroClass1());
			slot1.setPosition(slotX, 320);
			slot1.setVisible(false);
			addActor(slot1);
		}
		if (screen.battleLevel.getHeroClass2() != null) {
			slot2 = new HeroDeadIcon(screen, screen.battleLevel.getHeroClass2());
			slot2.setPosition(slotX, 250);
			slot2.setVisible(false);
			addActor(slot2);
		}
		if (screen.battleLevel.getHeroClass3() != null) {
			slot3 = new HeroDeadIcon(screen, screen.battleLevel.getHeroClass3());
			slot3.setPosition(slotX, 180);
			slot3.setVisible(false);
			addActor(slot3);
		}
	}

	public void refresh() {
		if (slot1 != null) {
			slot1.refresh();
		}
		if (slot2 != null) {
			slot2.refresh();
		}
		if (slot3 != null) {
			slot3.refresh();
		}
	}
}
