package unnamed;

import com.esotericsoftware.tablelayout.Toolkit;

/** An abstract value for a cell property. */
public abstract class CellValue {

	/**
	 * Only zero is final. The other shared defaults can be reassigned, which changes what
	 * LayoutCell.create assigns afterwards.
	 */
	public static final CellValue zero = new ZeroValue();

	public static CellValue minWidth = new MinWidthValue();

	public static CellValue minHeight = new MinHeightValue();

	public static CellValue prefWidth = new PrefWidthValue();

	public static CellValue prefHeight = new PrefHeightValue();

	public static CellValue maxWidth = new MaxWidthValue();

	public static CellValue maxHeight = new MaxHeightValue();

	/** Returns the value. */
	public abstract float getValue();

	/**
	 * Resolves against a cell, so actor-based values can be computed. getValue works only for
	 * values that need no cell.
	 */
	public abstract float resolve(LayoutCell cell);

	/** Returns the width to use, after passing the {@linkplain #getValue() value} to {@link Toolkit#width(float)}. */
	public final float getWidth() {
		// Throws UnsupportedOperationException for values whose getValue does, as in
		// CellPropertyValue; use getWidthFor for those.
		return Toolkit.instance.width(getValue());
	}

	/** Returns the height to use, after passing the {@linkplain #getValue() value} to {@link Toolkit#height(float)}. */
	public final float getHeight() {
		return Toolkit.instance.height(getValue());
	}

	/** Returns the width to use, after passing the resolved value to {@link Toolkit#width(float)}. */
	public final float getWidthFor(LayoutCell cell) {
		return Toolkit.instance.width(resolve(cell));
	}

	/** Returns the height to use, after passing the resolved value to {@link Toolkit#height(float)}. */
	public final float getHeightFor(LayoutCell cell) {
		return Toolkit.instance.height(resolve(cell));
	}
}
