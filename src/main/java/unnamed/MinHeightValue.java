/*
 * Resolves to the minimum height of the cell's actor through Toolkit. An empty cell gives 0, and a
 * null cell throws.
 */
package unnamed;

import com.esotericsoftware.tablelayout.Toolkit;

final class MinHeightValue extends CellPropertyValue {

	@Override
	public final float resolve(LayoutCell cell) {
		if (cell == null)
			throw new RuntimeException("minHeight can only be set on a cell property.");

		Object actor = cell.actor;
		return actor == null ? 0 : Toolkit.instance.getMinHeight(actor);
	}
}
