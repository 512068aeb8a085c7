/*
 * On every change event it plays the click sound and then closes the MessageDialog that owns it.
 * The event and the actor are not inspected.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class TutorialStepListener extends ChangeListener
{

    final MessageDialog owner;

    TutorialStepListener(MessageDialog messagedialog)
    {
        super();
        owner = messagedialog;
    }

    @Override
    public final void changed(ChangeEvent changeevent, Actor actor)
    {
        SoundManager.playClick();
        owner.close();
    }
}
