/*
 * Cell value that returns the same constant when read directly or when resolved against a cell.
 */
package unnamed;

public final class FixedValue extends CellValue {
	private float value;

	public FixedValue(float value) {
		this.value = value;
	}

	@Override
	public final float getValue() {
		return value;
	}

	@Override
	public final float resolve(LayoutCell cell) {
		return value;
	}
}
