/*
 * Defines the fixed set of battlefield props, each pairing a display name, an atlas region key, a
 * BattleWidgetProperty that decides blocking, walking and hiding, and a footprint in grid cells.
 * Values are set once by the constructor and read back through final getters.
 */
package com.ralvovia.minininja.client.domain.battle;

public enum BattleWidget {

	stone_1("石头", "widget-stone-1", BattleWidgetProperty.block, 1, 1), //
	water_1("水", "widget-water-1", BattleWidgetProperty.block, 1, 1), //
	underbrush_1("草丛", "widget-underbrush-1", BattleWidgetProperty.hideout, 1, 1), //
	/**
	 * The barrel uses the chest property, so it acts like underbrush: walkable and hidable, but
	 * not attackable.
	 */
	barrel("木桶", "widget-barrel-1", BattleWidgetProperty.chest, 1, 1); //

	/** 中文名。 */
	private String widgetName;

	/** atlas中的region。 */
	private String widgetRegion;

	/** 属性。 */
	private BattleWidgetProperty property;

	/** 占的格子数。 */
	private int widgetCellWidth;

	/**
	 * Footprint height in cells; with the width, every current widget covers one cell.
	 */
	private int widgetCellHeight;

	private BattleWidget(String widgetName, String widgetRegion, BattleWidgetProperty property, int widgetCellWidth,
			int widgetCellHeight) {

		this.widgetName = widgetName;
		this.widgetRegion = widgetRegion;
		this.property = property;
		this.widgetCellWidth = widgetCellWidth;
		this.widgetCellHeight = widgetCellHeight;
	}

	public final String getWidgetName() {

		return widgetName;
	}

	public final String getWidgetRegion() {

		return widgetRegion;
	}

	public final BattleWidgetProperty getProperty() {

		return property;
	}

	public final int getWidgetCellWidth() {

		return widgetCellWidth;
	}

	public final int getWidgetCellHeight() {

		return widgetCellHeight;
	}

}
