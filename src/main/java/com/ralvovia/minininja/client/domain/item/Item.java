/*
 * Enum of shop items, each pairing a numeric value with an ItemEffect built by chained calls that
 * set name, icon model, description, gem price, title image and, for some items, the limited-buy
 * flag. At class load a static block indexes every constant by its value in a TreeMap, so
 * lookup(int) can turn a stored number back into its constant.
 */
package com.ralvovia.minininja.client.domain.item;

import com.ralvovia.minininja.client.exception.ValidateException;

import java.util.TreeMap;

public enum Item {
	exchangegold1000(1, new ItemEffect().name("1000金").model("ico-shop-exchangegold1").desc("金币不够用，可以拿宝石进行兑换").gemPrice(1).nameImage("img-title-exchangegold1")),
	exchangegold10000(2, new ItemEffect().name("10000金").model("ico-shop-exchangegold2").desc("金币不够用，可以拿宝石进行兑换").gemPrice(10).nameImage("img-title-exchangegold2")),
	moreGold(3, new ItemEffect().name("双倍金币").model("ico-shop-moregold").desc("战斗获得的金币将永久翻倍").limitedBuy(true).gemPrice(88).nameImage("img-title-moregold")),
	moreLeadEnergy(4, new ItemEffect().name("统帅之王").model("ico-shop-moreleadenergy").desc("战斗开始时，初始统帅力+5").limitedBuy(true).gemPrice(15).nameImage("img-title-moreleadenergy")),
	homeShield(5, new ItemEffect().name("基地加固").model("ico-shop-homeshield").desc("基地获得25%的伤害减免").limitedBuy(true).gemPrice(15).nameImage("img-title-homeshield")),
	moreHp(6, new ItemEffect().name("强力血瓶").model("ico-shop-morehp").desc("血瓶效果提升50%").limitedBuy(true).gemPrice(20).nameImage("img-title-morehp"));

private static TreeMap<Integer, Item> map = new TreeMap<Integer, Item>();

static {
	Item[] elements = Item.values();
	for(Item e: elements) {
		// The duplicate check runs during class initialization, so two constants sharing a value
		// make the first use of Item fail with ValidateException; lookup returns null for a value
		// with no constant, such as 7.
		if(map.get(e.getValue()) != null) {
			throw new ValidateException("出现了重复的value" + e + map.get(e.getValue()));
		}
		map.put(e.getValue(), e);
	}
}
private int value;
private ItemEffect info;

private Item(int value, ItemEffect info) {
this.value = value;
this.info = info;
}

public final ItemEffect getEffect(){
	return info;
}

public final int getValue() {
	return value;
}

/**
 * The id is the constant's own name, for example "moreGold", not its numeric value.
 */
public final String getId() {
	return this.name();
}

public static Item lookup(int value) {
	return map.get(value);		
}
}
