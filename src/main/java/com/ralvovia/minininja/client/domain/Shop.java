/*
 * Builds two catalogs once, when the class loads: one of every Item with a nonzero gold price and
 * one of every Item with a nonzero gem price. Both are keyed by the item's constant name.
 * LinkedHashMap keeps the Item.values() declaration order, and an item priced in both currencies
 * appears in both maps.
 */
package com.ralvovia.minininja.client.domain;

import com.ralvovia.minininja.client.domain.item.Item;

import java.util.LinkedHashMap;
import java.util.Map;

public class Shop {
    public static Map<String, Item> saleItemsWithGold = new LinkedHashMap<String, Item>();
    public static Map<String, Item> saleItemsWithGem;
    
    static {
        for (Item item : Item.values()) {
            if (item.getEffect().getGoldPrice() != 0) {
                saleItemsWithGold.put(item.name(), item);
            }
        }
        
        saleItemsWithGem = new LinkedHashMap<String,Item>();
        for (Item item : Item.values()) {
            if (item.getEffect().getGemPrice() != 0) {
                saleItemsWithGem.put(item.name(), item);
            }
        }
    }
}
