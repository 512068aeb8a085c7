/*
 * Sets a HeroActor's motion when run, and is queued with Actions.run after an animation so the
 * actor returns to a motion such as wait.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.hero.Motion;

public final class MotionRunnable implements Runnable {
    final HeroActor actor;
	private Motion motion;
	
	public MotionRunnable(HeroActor actor, Motion motion) {
		this.actor = actor;
		this.motion = motion;
	}
	
	@Override
	public final void run() {
		actor.setMotion(motion);
	}
	
}
