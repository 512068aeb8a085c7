/*
 * Handles the start button of the lucky draw. When a free draw is available, it records the draw
 * time, rolls a reward and schedules a stepped spin animation that ends in the reward; otherwise
 * it warns and shows the time left.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.manager.SoundManager;

final class LuckyDrawStartListener extends ChangeListener {
    final LuckyDrawWindow window;

    LuckyDrawStartListener(LuckyDrawWindow window) {
        this.window = window;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (TimeUtil.isLuckyDrawReady()) {
            SoundManager.playSound(Assets.get("luckydraw.mp3", Sound.class));
            // The timestamp is stored and saved before the spin, so the next five-hour wait counts
            // from the press, not from the reward.
            SettingsStore.properties.put(Config.lastLuckyDrawTime.name(), Long.toString(TimeUtil.getNowMillis()));
            SettingsStore.save();
            // Stays disabled until LuckyDrawRewardRunnable re-enables it, so a second press cannot
            // start an overlapping spin.
            this.window.startButton.setTouchable(Touchable.disabled);

            int rewardTileIndex = this.window.luckyDraw.roll();
            this.window.luckyDraw.setFinalReward(this.window.luckyDraw.getRewardTiles().get(rewardTileIndex));
            // steps is the number of SwitchRunnable calls the spin makes, derived from the rolled
            // index and startTile's rewardIndex, which layoutRewardTiles sets to 1.
            int steps = this.window.luckyDraw.getStepPoint(rewardTileIndex, this.window.startTile.rewardIndex);

            SequenceAction seq = Actions.sequence();
            for (int i = 0; i < steps; i++) {
                // Each step waits getStepDelay(i + 1, steps) first, so step numbers run 1..steps:
                // delays ease from about 0.056 s down to 0.016 s, hold there, then grow toward the
                // end.
                seq.addAction(Actions.delay(LuckyDrawWindow.getStepDelay(i + 1, steps)));
                seq.addAction(Actions.run(new SwitchRunnable(this.window, (byte) 0)));
            }
            // A further 0.8 s pause after the last step comes before the reward runs.
            this.window.addAction(Actions.sequence(seq, Actions.delay(0.8f), Actions.run(new LuckyDrawRewardRunnable(this.window))));
        } else {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            // remainingTime is only refreshed by LuckyDrawWindow.draw, so the message shows the
            // value from the latest drawn frame.
            MessageDialog.show("为回馈广大玩家，每隔5小时即可获得一次免费摇奖机会，千万不要错过哦！\n剩余时间：" + TimeUtil.formatTime(
                    (int) this.window.remainingTime / 1000));
        }
    }
}
