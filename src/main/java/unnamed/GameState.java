/*
 * Static holders for the battle screen, stage, AI and field managers, user, battle result and the
 * player's currencies, so any class can reach them without passing references.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ralvovia.minininja.client.domain.User;
import com.ralvovia.minininja.client.domain.battle.BattleResult;

public final class GameState {
	public static boolean fpsEnabled;
	public static BattleResult battleResult;
	public static BattleScreen gameScreen;
	public static LeadEnergyAi leftEffects;
	public static SkillTriggerAi leftSlot;
	public static SkillTriggerAi rightSlot;
	private static int gold;
	public static User user = new User();
	// Gold and gem are stored shifted by a random offset so their raw values are not kept in memory
	private static int offset = MathUtil.randomIntBetween(1, 10000);
	private static int gem;
	public static boolean firstBuyGem;

	public static int getGold() {
		// Round trip: with an offset of 37, setGold(500) stores 463 and this returns 500; before
		// any set call it returns the offset, not 0.
		return gold + offset;
	}

	public static void setGold(int intValue) {
		// Any overflow wraparound here is undone by the addition in the getter, so extreme values
		// still round-trip.
		gold = intValue - offset;
	}

	public static int getGem() {
		return gem + offset;
	}

	public static void setGem(int intValue) {
		gem = intValue - offset;
	}

	public static AiWavePlan battleController;
	public static LeadEnergyAi rightEffects;
	public static Stage stage;
	public static BattleFieldManager heroManager;

	public static RangeAttackStrategy inventory = new RangeAttackStrategy();
}
