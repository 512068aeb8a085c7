/*
 * Handles a change event for a FirstPayWindow by playing the click sound, closing that window and
 * putting a fresh BuyGemWindow on the owner's stage.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class ContinueClickListener extends ChangeListener
{
    final FirstPayWindow owner;

    ContinueClickListener( FirstPayWindow owner )
    {
        this.owner = owner;
    }

    @Override
    public final void changed( ChangeEvent event, Actor actor )
    {
        SoundManager.playClick();
        this.owner.close();
        this.owner.stage.addActor( new BuyGemWindow() );
    }
}
