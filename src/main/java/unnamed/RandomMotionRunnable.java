/*
 * Switches a hero image between standing and a random motion each time it runs, replacing the
 * image's actions with a frame animation for the selected hero's class. setImage must be called
 * before run.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.hero.Motion;

final class RandomMotionRunnable implements Runnable
{
    private Motion motion;
    private Image image;
    final HeroSelectWindow owner;

    private RandomMotionRunnable( HeroSelectWindow owner )
    {
        this.owner = owner;
    }

    RandomMotionRunnable( HeroSelectWindow owner, byte marker )
    {
        this( owner );
    }

    // Alternates between standing and a randomly chosen motion.
    @Override
    public final void run()
    {
        // A null motion counts as not standing, so the first run picks stand; stand is also in the
        // array, so it can repeat.
        if ( this.motion != null && this.motion.equals( Motion.stand ) )
        {
            Motion[] motions =
            {
                Motion.attack, Motion.skill, Motion.run, Motion.stand
            };
            this.motion = motions[MathUtil.randomIntBetween( 0, motions.length - 1 )];
        }
        else
        {
            this.motion = Motion.stand;
        }

        // Existing actions are cleared so only the new animation drives the image.
        this.image.clearActions();
        this.image.addAction( FrameAnimationAction.createAnimation( 1.0F ,  
								TextureRegions.getMotionRegions( this.owner.hero.getHeroClass(), this.motion )));
    }

    public final void setImage( Image image )
    {
        this.image = image;
    }
}
