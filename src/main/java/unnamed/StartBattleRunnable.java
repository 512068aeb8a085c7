/*
 * Final step of the vs start chain, run on the rendering thread. It opens the battle screen and
 * adds drag input, without the level-1 tutorial that direct starts get.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.battle.BattleLevel;

final class StartBattleRunnable implements Runnable
{
    final BattleStartDelayRunnable outer;
    private final BattleLevel level;

    StartBattleRunnable(final BattleStartDelayRunnable outer, final BattleLevel level) {
        this.outer = outer;
        this.level = level;
    }
    
    @Override
    public final void run() {
        final BattleScreen battleScreen = new BattleScreen(level);
        ScreenManager.setScreen(battleScreen);
        battleScreen.addInputProcessor(new DragInputHandler());
    }
}
