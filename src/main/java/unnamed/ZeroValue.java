/*
 * Cell value whose plain value and resolved value are both zero.
 */
package unnamed;

final class ZeroValue extends CellPropertyValue {

	@Override
	public final float resolve(LayoutCell cell) {
		return 0;
	}

	@Override
	public final float getValue() {
		return 0;
	}
}
