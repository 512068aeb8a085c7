/*
 * Runs once the draw animation ends: it unlocks the start button, credits the rolled reward to the
 * resource HUD and shows a dialog for it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Touchable;

final class LuckyDrawRewardRunnable implements Runnable {
    final LuckyDrawWindow window;

    LuckyDrawRewardRunnable(LuckyDrawWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        // Re-enabled here because the start listener disabled it for the spin.
        this.window.startButton.setTouchable(Touchable.enabled);
        ResourceHud.getInstance().applyReward(this.window.luckyDraw.getFinalReward());
        this.window.stage.addActor(new RewardDialog(this.window.luckyDraw.getFinalReward()));
    }
}
