package unnamed;

import com.esotericsoftware.tablelayout.BaseTableLayout;

/**
 * Layout properties of one table cell. Boxed and CellValue fields use null for "not set", which is
 * what lets mergeFrom skip them.
 */
public final class LayoutCell<C> {

	private final BaseTableLayout layout;

	public int index = -1;

	/** The actor in the cell. May be null. */
	public C actor;

	/** The column for this cell. */
	public int column;

	/** The row for this cell. */
	public int row;

	/** The number of columns this cell spans. */
	public Integer colspan;

	/** The number of rows this cell spans. */
	public Integer rowspan;

	/** Whether or not this cell is the last one in its row. */
	public boolean endRow;

	/** Position and size. */
	public float layoutX, layoutY, layoutWidth, layoutHeight;

	/** The computed padding on each side of the cell. */
	public float computedPadTop, computedPadLeft, computedPadBottom, computedPadRight;

	public CellValue minWidth, minHeight;

	public CellValue prefWidth, prefHeight;

	public CellValue maxWidth, maxHeight;

	public CellValue spaceTop, spaceLeft, spaceBottom, spaceRight;

	public CellValue padTop, padLeft, padBottom, padRight;

	/** The proportion of extra space that should be consumed by this cell horizontally. */
	public Float fillX;

	/** The proportion of extra space that should be consumed by this cell vertically. */
	public Float fillY;

	/** How much this cell expands into extra horizontal space; 0 takes none. */
	public Integer expandX;

	/** How much this cell expands into extra vertical space; 0 takes none. */
	public Integer expandY;

	/** Whether this cell should be ignored. */
	public Boolean ignored;

	/** Whether all cells in the column/row should be equal width/height. */
	public Boolean uniformX;

	public Boolean uniformY;

	/** Creates a cell belonging to the given layout. */
	public LayoutCell(BaseTableLayout layout) {
		this.layout = layout;
	}

	/**
	 * Copies every layout property, nulls included, but not actor, column, row, endRow, index or
	 * the computed position and padding. CellValue references are shared, not duplicated.
	 */
	public final void copyFrom(LayoutCell cell) {
		minWidth = cell.minWidth;
		minHeight = cell.minHeight;
		prefWidth = cell.prefWidth;
		prefHeight = cell.prefHeight;
		maxWidth = cell.maxWidth;
		maxHeight = cell.maxHeight;
		spaceTop = cell.spaceTop;
		spaceLeft = cell.spaceLeft;
		spaceBottom = cell.spaceBottom;
		spaceRight = cell.spaceRight;
		padTop = cell.padTop;
		padLeft = cell.padLeft;
		padBottom = cell.padBottom;
		padRight = cell.padRight;
		fillX = cell.fillX;
		fillY = cell.fillY;
		colspan = cell.colspan;
		expandX = cell.expandX;
		expandY = cell.expandY;
		ignored = cell.ignored;
		rowspan = cell.rowspan;
		uniformX = cell.uniformX;
		uniformY = cell.uniformY;
	}

	/**
	 * Only non-null properties of the other cell overwrite this one, so set values win. A null
	 * cell changes nothing.
	 */
	public final void mergeFrom(LayoutCell cell) {
		if (cell == null)
			return;

		if (cell.minWidth != null)
			minWidth = cell.minWidth;

		if (cell.minHeight != null)
			minHeight = cell.minHeight;

		if (cell.prefWidth != null)
			prefWidth = cell.prefWidth;

		if (cell.prefHeight != null)
			prefHeight = cell.prefHeight;

		if (cell.maxWidth != null)
			maxWidth = cell.maxWidth;

		if (cell.maxHeight != null)
			maxHeight = cell.maxHeight;

		if (cell.spaceTop != null)
			spaceTop = cell.spaceTop;

		if (cell.spaceLeft != null)
			spaceLeft = cell.spaceLeft;

		if (cell.spaceBottom != null)
			spaceBottom = cell.spaceBottom;

		if (cell.spaceRight != null)
			spaceRight = cell.spaceRight;

		if (cell.padTop != null)
			padTop = cell.padTop;

		if (cell.padLeft != null)
			padLeft = cell.padLeft;

		if (cell.padBottom != null)
			padBottom = cell.padBottom;

		if (cell.padRight != null)
			padRight = cell.padRight;

		if (cell.fillX != null)
			fillX = cell.fillX;

		if (cell.fillY != null)
			fillY = cell.fillY;

		if (cell.colspan != null)
			colspan = cell.colspan;

		if (cell.expandX != null)
			expandX = cell.expandX;

		if (cell.expandY != null)
			expandY = cell.expandY;

		if (cell.ignored != null)
			ignored = cell.ignored;

		if (cell.rowspan != null)
			rowspan = cell.rowspan;

		if (cell.uniformX != null)
			uniformX = cell.uniformX;

		if (cell.uniformY != null)
			uniformY = cell.uniformY;
	}

	/** Sets spaceTop, spaceLeft, spaceBottom and spaceRight to the same value. */
	public final LayoutCell setSpace(float space) {
		if (space < 0)
			throw new IllegalArgumentException("space cannot be < 0.");

		// One FixedValue is shared by all four sides; it has no setter, so this sharing is safe.
		spaceTop = spaceLeft = spaceBottom = spaceRight = new FixedValue(space);
		return this;
	}

	/** Sets spaceTop, spaceLeft, spaceBottom and spaceRight to the specified values. */
	public final LayoutCell setSpace(float top, float left, float bottom, float right) {
		// All four checks run before any field is assigned, so a negative argument leaves the cell
		// unchanged.
		if (top < 0)
			throw new IllegalArgumentException("top cannot be < 0.");
		if (left < 0)
			throw new IllegalArgumentException("left cannot be < 0.");
		if (bottom < 0)
			throw new IllegalArgumentException("bottom cannot be < 0.");
		if (right < 0)
			throw new IllegalArgumentException("right cannot be < 0.");

		spaceTop = new FixedValue(top);
		spaceLeft = new FixedValue(left);
		spaceBottom = new FixedValue(bottom);
		spaceRight = new FixedValue(right);

		return this;
	}

	/** Sets fillX and fillY to 1, so the actor fills all available space. */
	public final LayoutCell fill() {
		fillX = 1f;
		fillY = 1f;
		return this;
	}

	/** Sets expandX and expandY to 1, so the cell takes extra space equally in each direction. */
	public final LayoutCell expand() {
		expandX = expandY = 1;
		return this;
	}

	public final boolean isIgnored() {
		// A null value counts as not ignored.
		return ignored != null && ignored;
	}

	/**
	 * Gives every property a default except uniformX and uniformY, which stay null. Sizes resolve
	 * from the actor, space and padding are zero, spans are 1, fill and expand are 0.
	 */
	public static LayoutCell create(BaseTableLayout layout) {
		LayoutCell cell = new LayoutCell(layout);
		cell.minWidth = CellValue.minWidth;
		cell.minHeight = CellValue.minHeight;
		cell.prefWidth = CellValue.prefWidth;
		cell.prefHeight = CellValue.prefHeight;
		cell.maxWidth = CellValue.maxWidth;
		cell.maxHeight = CellValue.maxHeight;
		cell.spaceTop = CellValue.zero;
		cell.spaceLeft = CellValue.zero;
		cell.spaceBottom = CellValue.zero;
		cell.spaceRight = CellValue.zero;
		cell.padTop = CellValue.zero;
		cell.padLeft = CellValue.zero;
		cell.padBottom = CellValue.zero;
		cell.padRight = CellValue.zero;
		cell.fillX = 0F;
		cell.fillY = 0F;
		cell.colspan = 1;
		cell.expandX = 0;
		cell.expandY = 0;
		cell.ignored = false;
		cell.rowspan = 1;
		return cell;
	}

}
