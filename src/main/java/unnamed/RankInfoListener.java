/*
 * Plays the click sound and shows a fixed dialog explaining how skill levels decide the ninja rank
 * whose badge the hero panel displays.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class RankInfoListener extends ChangeListener {
    RankInfoListener(final HeroInfoPanel panel) {
        this.panel = panel;
    }

    final HeroInfoPanel panel;

    public final void changed(ChangeEvent event, Actor actor) {
        SoundManager.playClick();
        MessageDialog.show("上忍/中忍/下忍是对忍者实力的评定，当平均技能等级达到2级则为中忍，当技能等级都达到3级则为上忍。");
    }
}
