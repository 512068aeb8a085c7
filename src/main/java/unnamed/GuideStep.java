/*
 * Base for one step; keeps the sequence it advances.
 */
package unnamed;

public abstract class GuideStep
{

    protected GuideSequence sequence;

    public GuideStep(GuideSequence guidesequence)
    {
        sequence = guidesequence;
    }

    public abstract void run();
}
