/*
 * Runnable that switches off the given effect's hits when run, so its onHit does nothing
 * afterwards.
 */
package unnamed;

public final class DeactivateTask implements Runnable {
	private AttackEffectActor effect;

	public DeactivateTask(AttackEffectActor effect) {
		this.effect = effect;
	}

	public final void run() {
		this.effect.deactivate();
	}
}
