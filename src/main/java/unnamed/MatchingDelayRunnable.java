/*
 * Runs on a background thread started by StartBattleListener. It sleeps a random 2000 to 5000 ms
 * to stand for opponent matching, then posts CountdownRunnable to the rendering thread, where
 * scene actors can be changed.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;

final class MatchingDelayRunnable implements Runnable
{
    final StartBattleListener outer;
    private final BattleLevel level;

    MatchingDelayRunnable(final StartBattleListener outer, final BattleLevel level) {
        this.outer = outer;
        this.level = level;
    }
    
    @Override
    public final void run() {
        try {
            Thread.sleep(MathUtil.randomIntBetween(2000, 5000));
            Gdx.app.postRunnable(new CountdownRunnable(this, level));
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
