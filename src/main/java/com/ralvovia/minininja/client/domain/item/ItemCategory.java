/*
 * Names four item categories as plain constants that carry no data.
 */
package com.ralvovia.minininja.client.domain.item;

public enum ItemCategory {
	fightItem, bagItem, tempItem, commodity
}
