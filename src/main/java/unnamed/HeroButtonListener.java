/*
 * Opens the detail panel for a hero when its HeroButton becomes checked, replacing any panel the
 * HeroSelectWindow already shows.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class HeroButtonListener extends ChangeListener
{
    final HeroButton owner;

    HeroButtonListener( HeroButton owner )
    {
        this.owner = owner;
    }

    @Override
    public final void changed( ChangeEvent event, Actor actor )
    {
        SoundManager.playClick();
        // Change events also fire on uncheck; only the checked state builds a panel, and
        // unchecking leaves the current one.
        if ( this.owner.isChecked() )
        {
            // The old panel is removed first so only one HeroInfoPanel sits in the window.
            if ( this.owner.owner.heroPanel != null )
            {
                this.owner.owner.removeActor( this.owner.owner.heroPanel );
            }

            this.owner.owner.heroPanel = new HeroInfoPanel( this.owner.owner,
                this.owner.owner.heroes.get( this.owner.heroClass ) );
            this.owner.owner.heroPanel.setPosition( 245.0F, 50.0F );
            this.owner.owner.addActor( this.owner.owner.heroPanel );
        }
    }
}
