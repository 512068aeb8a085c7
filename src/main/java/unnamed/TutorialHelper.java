/*
 * Static helpers for the guide on the current screen's stage. resetHighlights stops every pulse
 * that highlight has started and disables touch on the stage's direct children. waitForActor polls
 * the stage for an actor by name. highlight then makes that actor and its ancestors pulse and
 * become touchable, while their siblings are disabled. Pulses are collected in one shared static
 * list and keep running until the next resetHighlights. removeArrows takes the two arrow images
 * off the screen.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TutorialHelper
{

    /**
     * Every pulse started by highlight, across all calls and sequences, kept so that
     * resetHighlights can remove them.
     */
    private static final List<Action> pulses = new ArrayList<Action>();

    /**
     * Stops the colour pulses, then disables touch and resets the tint to white on every direct
     * child of the stage; touch on deeper actors is not changed.
     */
    public static void resetHighlights()
    {
        for (Action pulse : pulses)
        {
            Actor pulsed = pulse.getActor();
            // getActor() is null for an action already taken off its actor, so only pulses that
            // are still attached get removed. The tint is set back to white because a pulse can
            // stop mid-colour.
            if (pulsed != null)
            {
                pulsed.removeAction(pulse);
                pulsed.setColor(Color.WHITE);
            }
        }
        pulses.clear();
        Iterator iterator = ScreenManager.getScreen().stage.getActors().iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            Actor actor = (Actor)iterator.next();
            // The close button and the guide arrows stay as they are
            if (actor.getName() != null && (actor.getName().equals("close") || actor.getName().equals("arrowRight") || actor.getName().equals("arrowLeft")))
                continue;
            actor.setTouchable(Touchable.disabled);
            actor.setColor(Color.WHITE);
        } while (true);
    }

    /**
     * Recursing up to the root first, each level enables its own children. The caller then
     * disables them again as siblings. In the end only the ancestor chain, the actor itself and
     * the actor's direct children stay enabled. Each actor on that chain, the root included, gets
     * its own endless pulse.
     */
    private static void highlight(Actor actor)
    {
        if (actor != null)
        {
            if (actor.getParent() != null)
            {
                highlight(actor.getParent());
                Actor actor1;
                // Disables every child of the parent, the actor itself included; the actor is
                // enabled again at the end.
                for (Iterator iterator = actor.getParent().getChildren().iterator(); iterator.hasNext(); actor1.setTouchable(Touchable.disabled))
                    actor1 = (Actor)iterator.next();

            }
            if (actor instanceof Group)
            {
                Actor actor2;
                for (Iterator iterator1 = ((Group)actor).getChildren().iterator(); iterator1.hasNext(); actor2.setTouchable(Touchable.enabled))
                    actor2 = (Actor)iterator1.next();
            }

            // A new action is built for each actor because an action runs on one actor at a time.
            // One red, yellow, white cycle lasts 3 × 0.35 = 1.05 s and repeats until
            // resetHighlights removes it.
            Action pulse = Actions.forever(Actions.sequence(Actions.color(Color.RED, 0.35F), Actions.color(Color.YELLOW, 0.35F), Actions.color(Color.WHITE, 0.35F)));
            pulses.add(pulse);
            actor.addAction(pulse);
            actor.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Waits up to 2000 ms for a stage actor with this name, highlights it and returns it, or
     * returns null.
     */
    public static Actor waitForActor(GuideSequence guidesequence, String s)
    {
        return waitForActorTimeout(guidesequence, s, 2000);
    }

    /**
     * With a 2000 ms budget the loop polls up to 101 times. i falls 1980, 1960 … 0, and the loop
     * continues while i is not negative. On the 101st poll i reaches -20, and the loop breaks
     * after the sequence hook. The result may be null, which highlight ignores. Each poll blocks
     * the calling thread for 20 ms.
     */
    private static Actor waitForActorTimeout(GuideSequence guidesequence, String s, int i)
    {
        Actor actor = null;
        // Polls the stage every 20 ms; on timeout the sequence is restarted and ended
        while (actor == null)
        {
            try
            {
                // findActor searches the root's whole subtree for the first actor with this name.
                actor = ScreenManager.getScreen().stage.getRoot().findActor(s);
                Thread.sleep(20L);
                i -= 20;
                if (i >= 0)
                    continue;
                if (guidesequence != null)
                {
                    guidesequence.begin();
                    guidesequence.finish();
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                ScreenManager.setScreen(new MainScreen());
                MessageDialog.show("\u65B0\u624B\u5F15\u5BFC\u51FA\u73B0\u5F02\u5E38\uFF0C\u8BF7\u70B9\u51FB\u7528\u6237\u5934\u50CF\u67E5\u770B\u5E2E\u52A9");
                continue;
            }
            break;
        }
        highlight(actor);
        return actor;
    }

    /**
     * Removes the left and right arrow images if they are present, then pauses the calling thread
     * for 50 ms. An interrupt cuts the pause short and is ignored.
     */
    public static void removeArrows()
    {
        Image image = ScreenManager.findActorOnScreen("arrowLeft");
        if (image != null)
            image.remove();
        Image image1 = ScreenManager.findActorOnScreen("arrowRight");
        if (image1 != null)
            image1.remove();
        try
        {
            Thread.sleep(50L);
        }
        catch (InterruptedException interruptedexception)
        {
        }
    }
}
