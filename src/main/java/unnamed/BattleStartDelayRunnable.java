/*
 * Runs as the final action of the countdown and posts a StartBattleRunnable for the chosen level
 * to the rendering thread through Gdx.app.postRunnable.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;

final class BattleStartDelayRunnable implements Runnable
{
    final CountdownRunnable outer;
    private final BattleLevel level;

    BattleStartDelayRunnable(final CountdownRunnable outer, final BattleLevel level) {
        this.outer = outer;
        this.level = level;
    }
    
    @Override
    public final void run() {
        Gdx.app.postRunnable(new StartBattleRunnable(this, level));
    }
}
