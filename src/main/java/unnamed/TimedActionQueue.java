/*
 * Queues the three story-scene actions and then starts the battle guide. tick accumulates the
 * given amount and returns true once the total exceeds delay. Each execute runs and removes the
 * first action, which may set a new delay. Once the queue is empty, execute builds a
 * BattleTutorial and calls next() to run its first step.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TimedActionQueue
    implements Ticker
{

    private List<ActionStep> actions;
    private float elapsed;
    /**
     * Starts at 0, so the first tick with a positive amount returns true. The actions then set it
     * to 5, 5 and 4.5.
     */
    float delay;

    public TimedActionQueue()
    {
        actions = new ArrayList<>();
        actions.add(new ShowFirstAction(this));
        actions.add(new ShowSecondAction(this));
        actions.add(new ShowThirdAction(this));
    }

    @Override
    public final boolean tick(float f)
    {
        boolean flag;
        elapsed = elapsed + f;
        if (elapsed > delay)
        {
            // Reset to zero rather than reduced by delay. For example, with delay 5 and a total of
            // 5.3, the extra 0.3 is dropped.
            elapsed = 0.0F;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void execute()
    {
        if (actions.isEmpty())
            (new BattleTutorial()).next();
        else
        {
            actions.remove(0).execute();
            // Runs after the action, so the scene it just added is made untouchable too. Only
            // direct children of the stage are changed.
            Iterator iterator = ScreenManager.getScreen().stage.getActors().iterator();
            while (iterator.hasNext()) 
                ((Actor)iterator.next()).setTouchable(Touchable.disabled);
        }
    }
}
