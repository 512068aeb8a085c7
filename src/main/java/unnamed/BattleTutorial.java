/*
 * Defines the battle guide as seven steps run in the order added. Constructing it already runs
 * begin(), which plays a sound, installs a new MainScreen and enables swipe on it. No step is
 * shown until the first next() call. The next() after the seventh step calls finish(), which calls
 * setBarsTouchable on the ResourceHud instance.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class BattleTutorial extends GuideSequence
{

    public BattleTutorial()
    {
    }

    @Override
    protected final void buildSteps()
    {
        begin();
        addStep(new OpeningDialogStep(this, this));
        addStep(new RecruitHeroTutorial(this, this));
        addStep(new UnlockHeroTutorial(this, this));
        addStep(new HeroLevelUpTutorial(this, this));
        addStep(new LevelSelectTutorial(this, this));
        addStep(new DeployHeroTutorial(this, this));
        addStep(new BattleStartTutorial(this, this));
    }

    @Override
    public final void begin()
    {
        SoundManager.playSound(Assets.get("yooo.ogg", Sound.class));
        MainScreen mainscreen = new MainScreen();
        ScreenManager.setScreen(mainscreen);
        mainscreen.enableSwipe();
    }

    @Override
    public final void finish()
    {
        ResourceHud.getInstance().setBarsTouchable();
    }
}
