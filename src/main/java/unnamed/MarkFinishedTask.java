/*
 * Runnable that marks the given effect finished when run, leaving its active flag untouched.
 */
package unnamed;

public final class MarkFinishedTask implements Runnable {
	private AttackEffectActor effect;

	public MarkFinishedTask(AttackEffectActor effect) {
		this.effect = effect;
	}

	public final void run() {
		this.effect.finish();
	}
}
