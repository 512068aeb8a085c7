/*
 * Third queued action. On a StoryScreen it clears the stage, adds StoryScene3 and sets the queue
 * delay to 4.5. On any other screen it does nothing.
 */
package unnamed;

final class ShowThirdAction
    implements ActionStep
{

    final TimedActionQueue owner;

    ShowThirdAction(TimedActionQueue timedactionqueue)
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
            ScreenManager.getScreen().stage.addActor(new StoryScene3(storyscreen));
            owner.delay = 4.5F;
        }
    }
}
