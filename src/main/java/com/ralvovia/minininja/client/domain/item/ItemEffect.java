/*
 * Mutable descriptor of an item's display and price data. Each chained setter overwrites one field
 * and returns this, which lets Item build its constants in a single expression. Getters read the
 * fields back.
 */
package com.ralvovia.minininja.client.domain.item;

public class ItemEffect {
	protected String name;
	protected float effect;
	protected String model;
	protected String desc;
	/**
	 * Both prices default to 0. Item's constants set only gemPrice, so goldPrice stays 0 for every
	 * item shown.
	 */
	protected int goldPrice = 0;
	protected int gemPrice = 0;
	/**
	 * Sequence and effect have no default and are never set by Item's constants, so they read 0
	 * there.
	 */
	protected int sequence;
	private String nameImage;
	private boolean limitedBuy; //限定购买 true购买一本次，单次  false购买多次
	public String getName() {
		return name;
	}

	public String getNameImage() {
		return nameImage;
	}

	/**
	 * Setters return the same instance rather than a copy, so a chain mutates one object.
	 */
	public ItemEffect name(String name) {
		this.name = name;
		return this;
	}

	public ItemEffect nameImage(String nameImage) {
		this.nameImage = nameImage;
		return this;
	}
	public float getEffect() {
		return effect;
	}

	public ItemEffect effect(float effect) {
		this.effect = effect;
		return this;
	}

	public String getModel() {
		return model;
	}

	public ItemEffect model(String model) {
		this.model = model;
		return this;
	}

	public String getDesc() {
		return desc;
	}

	public ItemEffect desc(String desc) {
		this.desc = desc;
		return this;
	}

	public int getGoldPrice() {
		return goldPrice;
	}

	public ItemEffect goldPrice(int goldPrice) {
		this.goldPrice = goldPrice;
		return this;
	}

	public int getGemPrice() {
		return gemPrice;
	}

	public ItemEffect gemPrice(int gemPrice) {
		this.gemPrice = gemPrice;
		return this;
	}

	public int getSequence() {
		return sequence;
	}

	public ItemEffect sequence(int sequence) {
		this.sequence = sequence;
		return this;
	}

	public boolean isLimitedBuy() {
		return limitedBuy;
	}

	public ItemEffect limitedBuy(boolean limitedBuy) {
		this.limitedBuy = limitedBuy;
		return this;
	}


}
