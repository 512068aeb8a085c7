/*
 * Empties a team slot when its button is clicked, and clearHero turns the hero's tile highlight
 * off so the hero can be picked again. The unselect sound plays even if the slot was already
 * empty.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SelectedHeroSlotClickListener extends ChangeListener
{
    final SelectedHeroSlot outer;

    SelectedHeroSlotClickListener(final SelectedHeroSlot outer) {
        this.outer = outer;
    }

    @Override
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        SoundManager.playSound(Assets.get("unselect.ogg", Sound.class));
        outer.clearHero();
    }
}
