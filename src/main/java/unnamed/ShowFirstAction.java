/*
 * First action queued by TimedActionQueue. On a StoryScreen it adds StoryScene1 to the stage and
 * sets the queue delay to 5; on any other screen it changes nothing.
 */
package unnamed;

final class ShowFirstAction
    implements ActionStep
{

    final TimedActionQueue owner;

    ShowFirstAction(TimedActionQueue timedactionqueue)
    {
        super();
        owner = timedactionqueue;
    }

    @Override
    public final void execute()
    {
        if (ScreenManager.getScreen() instanceof StoryScreen)
        {
            StoryScreen storyscreen = (StoryScreen)ScreenManager.getScreen();
            ScreenManager.getScreen().stage.addActor(new StoryScene1(storyscreen));
            owner.delay = 5F;
        }
    }
}
