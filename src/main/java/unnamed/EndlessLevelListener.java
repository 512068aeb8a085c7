/*
 * Opens team selection for endless mode. While the player has not progressed far enough, it plays
 * a warning sound and shows a message instead.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.manager.SoundManager;

final class EndlessLevelListener extends ChangeListener {
    final MainScreen owner;

    EndlessLevelListener(MainScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Requires getMaxLevel above 10, so a max level of 10 is refused and 11 opens the window.
        // debugMode bypasses the check.
        if (SaveData.levelRecords.getMaxLevel() <= 10 && !GameConfig.debugMode) {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            MessageDialog.show("通过第10关才能开启无尽模式！");
        } else {
            SoundManager.playClick();
            owner.stage.addActor(new TeamSelectWindow(BattleLevel.endless));
        }
    }
}
