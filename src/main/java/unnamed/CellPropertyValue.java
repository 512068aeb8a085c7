package unnamed;

/** A cell value that is only available for {@link LayoutCell cell properties}. */
public abstract class CellPropertyValue extends CellValue {
	@Override
	public float getValue() {
		// Subclasses inherit this throw unless they override it, as ZeroValue does.
		throw new UnsupportedOperationException("This value can only be used for a cell property.");
	}
}
