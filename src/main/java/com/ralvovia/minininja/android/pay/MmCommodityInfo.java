/*
 * Each setter stores one value and returns this, so a commodity is built in one chained
 * expression; toMap then copies part of it into a new map.
 */
package com.ralvovia.minininja.android.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Fluent description of one billing commodity. toMap gives the keys the gem window reads.
 */
public class MmCommodityInfo {
	public String payTip;
	public String code;
	public String props;
	public String price;
	public int gem;
	public String img;

	public MmCommodityInfo payTip(String payTip) {
		this.payTip = payTip;
		return this;
	}

	public MmCommodityInfo code(String code) {
		this.code = code;
		return this;
	}

	public MmCommodityInfo props(String props) {
		this.props = props;
		return this;
	}

	public MmCommodityInfo price(String price) {
		this.price = price;
		return this;
	}

	public MmCommodityInfo gem(int gem) {
		this.gem = gem;
		return this;
	}

	public MmCommodityInfo img(String img) {
		this.img = img;
		return this;
	}

	/**
	 * payTip, code and props are left out; gem becomes its decimal text, so 30 gives "30", and a
	 * null img or price is stored as a null value.
	 */
	public Map<String, String> toMap() {
		Map<String, String> result = new HashMap<String, String>();
		result.put("img", img);
		result.put("gem", String.valueOf(gem));
		result.put("price", price);
		return result;
	}
}
