/*
 * Runs an ordered list of steps that the subclass's buildSteps fills inside this constructor.
 * Subclass field initializers therefore run only after the steps exist. Each next() runs the
 * following step, and the call after the last one calls finish().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class GuideSequence
{

    public int index;
    public int count;
    private List<GuideStep> steps;

    public GuideSequence()
    {
        index = 0;
        count = 0;
        steps = new ArrayList<>();
        buildSteps();
    }

    protected abstract void buildSteps();

    public abstract void begin();

    public abstract void finish();

    protected final void addStep(GuideStep gidestep)
    {
        steps.add(gidestep);
        count = steps.size();
    }

    public final void next()
    {
        // With 6 steps, calls 1 to 6 run steps 0 to 5 and the seventh call finishes.
        index = index + 1;
        if (index > count)
            finish();
        else
            steps.get(index - 1).run();
    }
}
