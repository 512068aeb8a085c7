/*
 * Walks six help tips in order. Construction calls begin() from the base constructor, which adds a
 * new HelpDialog to the current stage. finish() is reached by the next() after the last tip. It
 * plays a sound, closes that dialog, makes the resource bars touchable and unpauses the screen if
 * it is a BattleScreen.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class HelpTutorial extends GuideSequence
{

    /**
     * Assigned only after the base constructor has built the steps, so steps read it in run(),
     * never while being constructed.
     */
    final TextureAtlas atlas = Assets.get("window-help.pack", TextureAtlas.class);
    /**
     * Set by begin() during the base constructor; because it has no initializer, it is not reset
     * afterwards.
     */
    private HelpDialog window;

    public HelpTutorial()
    {
    }

    @Override
    protected final void buildSteps()
    {
        begin();
        addStep(new LongPressTipStep(this, this));
        addStep(new StatPowerTipStep(this, this));
        addStep(new SummonTipStep(this, this));
        addStep(new BloodVialTipStep(this, this));
        addStep(new SkillTipStep(this, this));
        addStep(new FinalTipStep(this, this));
    }

    @Override
    public final void begin()
    {
        window = new HelpDialog();
        ScreenManager.getScreen().stage.addActor(window);
    }

    @Override
    public final void finish()
    {
        SoundManager.playSound(Assets.get("uidisp.ogg", Sound.class));
        window.close();
        ResourceHud.getInstance().setBarsTouchable();
        if (ScreenManager.getScreen() instanceof BattleScreen)
            ((BattleScreen)ScreenManager.getScreen()).setPaused(false);
    }
}
