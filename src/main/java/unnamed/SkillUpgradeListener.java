/*
 * Handles the upgrade button of a skill panel. It checks, in order, that the hero is unlocked,
 * that the skill is below level 3 and that gems cover the cost, warning and stopping at the first
 * failure. Otherwise it spends the gems, raises the level, saves the heroes, refreshes the hero
 * select window's panels, closes the panel and reports the new level.
 */
package unnamed;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.umeng.analytics.game.UMGameAgent;

final class SkillUpgradeListener extends ChangeListener {
    final SkillUpgradePanel panel;
    /**
     * The same SkillInfo object the panel was built from, so the raised level is what the panel
     * and hero data then hold.
     */
    private final SkillInfo info;

    SkillUpgradeListener(SkillUpgradePanel panel, SkillInfo info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (panel.screen.hero.isLock()) {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            MessageDialog.show("英雄还没有解锁，解锁英雄之后才能升级技能");
            return;
        }

        if (this.info.getLevel() >= 3) {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            MessageDialog.show("技能已达到最大级别");
            return;
        }

        // Passes when gems exactly equal the cost, e.g. 30 gems against a cost of 30.
        if (GameState.getGem() - this.info.getGemForUpgrade() < 0) {
            SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
            MessageDialog.show("宝石不足，请购买宝石");
            return;
        }


        SoundManager.playSound(Assets.get("levelup.mp3", Sound.class));

        ResourceHud.getInstance().spendGems(this.info.getGemForUpgrade());
        this.info.setLevel(this.info.getLevel() + 1);

        // update screen
        this.panel.levelLabel.setText("Lv " + this.info.getLevel());
        // Saved after the level change so that the new level persists.
        SaveData.saveHeroes();
        panel.screen.heroPanel.updateHero(this.panel.screen.hero);
        panel.screen.infoPanel.updateLevel();
        this.panel.close();

        // tip
        MessageDialog.show(this.info.getSkill().getEffect().getName() + " 提升至 " + this.info.getLevel() + "级");

        // The purchase is reported to the analytics agent only when running on Android.
        if (ApplicationType.Android.equals(Gdx.app.getType())) {
            UMGameAgent.buy("skillUpgrade", 1, this.info.getGemForUpgrade());
        }
    }
}
