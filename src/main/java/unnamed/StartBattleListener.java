/*
 * Handles the start button on the team screen. It copies the chosen heroes' classes into numbered
 * entries of SaveData.heroClassSlots, checks the team, and writes those entries to an encrypted
 * file. It then either opens the battle screen at once or, for vs, shows a matching animation and
 * starts a background thread that leads through the countdown to the battle. On Android it also
 * reports the level start to the analytics agent.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.umeng.analytics.game.UMGameAgent;

final class StartBattleListener extends ChangeListener
{
    final TeamSelectWindow outer;
    private final BattleLevel level;

    StartBattleListener(final TeamSelectWindow outer, final BattleLevel level) {
        this.outer = outer;
        this.level = level;
    }

    @Override
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        // Slot numbers start at 1 and follow the iteration order of selectedHeroes, so the first
        // slot visited counts as the leader. Every slot, empty ones included, overwrites its saved
        // entry, with null for empty.
        Integer slotIndex = 1;
        // These act as flags. allSelected drops to 0 at any empty slot, and hasLeader becomes 1
        // only when slot 1 holds a hero. For example, heroes only in slots 1 and 3 give hasLeader
        // 1 and allSelected 0, so a normal level starts but vs is refused.
        int allSelected = 1;
        int hasLeader = 0;
        for (final Hero hero : outer.selectedHeroes.values()) {
            SaveData.heroClassSlots.slots.put(slotIndex, (hero == null) ? null : hero.getHeroClass());
            if (slotIndex == 1 && hero != null) {
                hasLeader = 1;
            }
            if (hero == null) {
                allSelected = 0;
            }
            slotIndex = slotIndex + 1;
        }
        if (hasLeader == 0) {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            MessageDialog.show("至少要选择一个英雄作为队长才能进行战斗！");
            return;
        }
        if (BattleLevel.vs.equals(level) && allSelected == 0) {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            MessageDialog.show("对战模式必须上场3个英雄！");
            return;
        }
        SoundManager.playSound(Assets.get("tsuzumi.ogg", Sound.class));
        try {
            // A failed save is only logged, and the battle still starts.
            EncryptedFileStore.writeEncrypted("selectedHeroSave.dat", JsonUtil.toJson(SaveData.heroClassSlots));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (BattleLevel.vs.equals(level)) {
            GameState.battleController = new AiWavePlan();
            // Hiding the start button keeps it from being clicked again while matching is pending.
            outer.startButton.setVisible(false);
            // A new popup image is made on each vs start; CountdownRunnable later clears its
            // actions and reuses it.
            outer.popupImage = new Image();
            outer.popupImage.addAction(Actions.forever(FrameAnimationAction.createAnimation(1.0f, new TextureRegion[]{outer.selectAtlas.findRegion("img-txt-matching-1"), outer.selectAtlas.findRegion("img-txt-matching-2"), outer.selectAtlas.findRegion("img-txt-matching-3")})));
            outer.popupImage.setPosition(395.0f, 75.0f);
            outer.addActor(outer.popupImage);
            // The matching wait sleeps on its own thread so the rendering thread keeps drawing the
            // animation.
            new Thread(new MatchingDelayRunnable(this, level)).start();
        }
        else {
            final BattleScreen battleScreen = new BattleScreen(level);
            ScreenManager.setScreen(battleScreen);
            battleScreen.addInputProcessor(new DragInputHandler());
            // Level 1 starts the help tutorial and pauses the battle screen while it runs.
            if (level.getLevelNum() == 1) {
                new HelpTutorial().next();
                battleScreen.setPaused(true);
            }
        }
        // Vs and endless are reported by enum name, and numbered levels by their level number.
        if (Application.ApplicationType.Android.equals(Gdx.app.getType())) {
            if (BattleLevel.vs.equals(level)) {
                UMGameAgent.startLevel(BattleLevel.vs.name());
            }
            else if (BattleLevel.endless.equals(level)) {
                UMGameAgent.startLevel(BattleLevel.endless.name());
            }
            else {
                UMGameAgent.startLevel(String.valueOf(level.getLevelNum()));
            }
        }
    }
}
