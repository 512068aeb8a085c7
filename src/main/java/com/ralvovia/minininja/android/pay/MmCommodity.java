/*
 * Fixed catalogue of purchasable gem packs. Each constant holds an MmCommodityInfo built fluently
 * with its billing code, label, price string, gem count and image name. The static block turns
 * every constant into a string map keyed by the constant's name and adds "commodityName", so
 * PayManager.order can map those parameters back to the constant with valueOf.
 */
package com.ralvovia.minininja.android.pay;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用枚举一一对应注册的计费商品
 */
public enum MmCommodity {
	gem_2(new MmCommodityInfo().payTip("").code("30000821025502").props("20个宝石").price("2").gem(20).img("img-gem-1")),
	gem_5(new MmCommodityInfo().payTip("").code("30000821025503").props("55个宝石").price("5").gem(55).img("img-gem-2")),
	gem_10(new MmCommodityInfo().payTip("").code("30000821025504").props("125个宝石").price("10").gem(125).img("img-gem-2")),
	gem_20(new MmCommodityInfo().payTip("").code("30000821025505").props("300个宝石").price("20").gem(300).img("img-gem-3")),
	gem_30(new MmCommodityInfo().payTip("").code("30000821025506").props("500个宝石").price("30").gem(500).img("img-gem-3"));

	/**
	 * A linked map keeps declaration order, so iteration runs from gem_2 to gem_30. The getter
	 * hands out this live map, so changes made by callers are seen by everyone.
	 */
	static private Map<String, Map<String, String>> payParameters = new LinkedHashMap<String, Map<String, String>>();
	static {
		for (MmCommodity comm : MmCommodity.values()) {
			payParameters.put(comm.name(), comm.getCommodityInfo().toMap());
			payParameters.get(comm.name()).put("commodityName", comm.name());
		}
	}

	static public Map<String, Map<String, String>> getPayParameters() {
		return payParameters;
	}

	private MmCommodityInfo commodityInfo;

	private MmCommodity(MmCommodityInfo commodityInfo) {
		this.commodityInfo = commodityInfo;
	}

	public final MmCommodityInfo getCommodityInfo() {
		return commodityInfo;
	}
}
