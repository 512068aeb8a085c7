/*
 * Holds no state; neither constructor does anything with its argument.
 */
package unnamed;

public final class EmptyHolder {
	public EmptyHolder() {
	}

	public EmptyHolder(byte b) {
	}
}
