/*
 * Handles a click on a hero tile. For an unlocked hero already in a slot, it empties that slot.
 * For any other unlocked hero, it places the hero in the first empty slot. For a locked hero, it
 * plays a warning sound and shows a message dialog. Slots are visited in the key order of the
 * window's selectedHeroes map, so that order decides which slot counts as first.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.Iterator;

final class CandidateHeroClickListener extends ChangeListener
{
    final CandidateHeroActor outer;
    private final Hero hero;

    CandidateHeroClickListener(final CandidateHeroActor outer, final Hero hero) {
        this.outer = outer;
        this.hero = hero;
    }

    @Override
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        if (!hero.isLock()) {
            boolean deselected = false;
            // Looks for a slot holding this exact hero object, compared by identity rather than
            // equals.
            final Iterator<SelectedHeroSlot> iterator = outer.outer.selectedHeroes.keySet().iterator();
            while (iterator.hasNext()) {
                final SelectedHeroSlot selectedHeroSlot = iterator.next();
                if (hero != outer.outer.selectedHeroes.get(selectedHeroSlot)) {
                    continue;
                }
                selectedHeroSlot.clearHero();
                outer.lightImage.setVisible(false);
                SoundManager.playSound(Assets.get("unselect.ogg", Sound.class));
                deselected = true;
                break;
            }
            if (!deselected) {
                SoundManager.playSound(Assets.get("select.ogg", Sound.class));
                // Counts the filled slots passed so far. For example, with slots 1 and 2 filled,
                // the count goes 1, 2, 3 and the third slot takes the hero.
                int slotIndex = 1;
                final Iterator<SelectedHeroSlot> iterator2 = outer.outer.selectedHeroes.keySet().iterator();
                while (iterator2.hasNext()) {
                    final SelectedHeroSlot selectedHeroSlot2 = iterator2.next();
                    // the last slot takes the hero even when it is already filled
                    if (outer.outer.selectedHeroes.get(selectedHeroSlot2) != null && slotIndex != 3) {
                        ++slotIndex;
                    }
                    else {
                        // setHero clears the slot first, which also hides the highlight on the
                        // tile of any hero it replaces.
                        selectedHeroSlot2.setHero(hero);
                        outer.lightImage.setVisible(true);
                        // Returning at once keeps the hero in a single slot.
                        return;
                    }
                }
            }
            return;
        }
        SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
        MessageDialog.show("英雄还没有解锁，需要到英雄界面进行解锁才能使用");
    }
}
