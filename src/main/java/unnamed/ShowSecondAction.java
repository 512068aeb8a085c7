/*
 * Second queued action. On a StoryScreen it clears the stage, which removes every actor including
 * the first scene. It then adds StoryScene2 and sets the queue delay to 5. On any other screen it
 * does nothing.
 */
package unnamed;

final class ShowSecondAction
    implements ActionStep
{

    final TimedActionQueue owner;

    ShowSecondAction(TimedActionQueue timedactionqueue)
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
            ScreenManager.getScreen().stage.clear();
            ScreenManager.getScreen().stage.addActor(new StoryScene2(storyscreen));
            owner.delay = 5F;
        }
    }
}
