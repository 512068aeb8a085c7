/*
 * Runs on the rendering thread after the matching wait. It sets up the opponent display, swaps the
 * looping matching animation on popupImage for a three-frame countdown, and schedules
 * BattleStartDelayRunnable to run when the countdown ends.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;

final class CountdownRunnable implements Runnable
{
    final MatchingDelayRunnable outer;
    private final BattleLevel level;

    CountdownRunnable(final MatchingDelayRunnable outer, final BattleLevel level) {
        this.outer = outer;
        this.level = level;
    }
    
    @Override
    public final void run() {
        TeamSelectWindow.createVsEnemies(outer.outer.outer);
        // Clearing first stops the forever-looping matching animation, which would otherwise keep
        // running alongside the countdown.
        outer.outer.outer.popupImage.clearActions();
        outer.outer.outer.popupImage.addAction(Actions.sequence(FrameAnimationAction.createAnimation(4.0f, 
                new TextureRegion[]{outer.outer.outer.selectAtlas.findRegion("img-txt-counting-1"), 
                outer.outer.outer.selectAtlas.findRegion("img-txt-counting-2"), 
                outer.outer.outer.selectAtlas.findRegion("img-txt-counting-3")}), 
                Actions.run(new BattleStartDelayRunnable(this, level))));
    }
}
