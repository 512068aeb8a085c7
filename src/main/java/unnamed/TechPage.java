/*
 * Fills the shop's tech page with an ItemCell for each gem-priced sale item. The cells are placed
 * in a table three per row, and the table is wrapped in a fixed-size scroll pane so rows beyond
 * the visible area can be scrolled.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvovia.minininja.client.domain.Shop;
import com.ralvovia.minininja.client.domain.item.Item;

final class TechPage extends Group {
	final ShopWindow parent;

	public TechPage(ShopWindow shopWindow) {
		this.parent = shopWindow;

		Image techPageImage = new Image(
				parent.shopAtlas.findRegion("bg-tech-1"));
		this.setSize(techPageImage.getPrefWidth(), techPageImage.getPrefHeight());
		this.setPosition(75, 46);
		this.addActor(techPageImage);

		Table techCellsTable = new Table();
		techCellsTable.defaults().space(20);

		for (Item item : Shop.saleItemsWithGem.values()) {
			techCellsTable.add(new ItemCell(parent, item));
			// The cell count is checked after each add, so a row ends after the third, sixth and
			// later multiples. Seven items give rows of 3, 3 and 1.
			if (techCellsTable.getCells().size() % 3 == 0) {
				techCellsTable.row();
			}
		}
		// Packing sizes the table to its content so the scroll pane knows how far it can scroll.
		techCellsTable.pack();

		ScrollPane scrollPane = new ScrollPane(techCellsTable);
		scrollPane.setSize(580, 280);
		scrollPane.setPosition(55, 20);
		this.addActor(scrollPane);
	}
}
