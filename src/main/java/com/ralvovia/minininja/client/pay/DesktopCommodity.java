/*
 * Lists the gem packs offered on desktop, each backed by a PayParams template, and builds once at
 * class load a map from pack name to a string map of that pack's details. The static block copies
 * each template through toMap and adds extra keys, so the only data path runs from the enum
 * constants, through that block, to getCommodityInfo.
 */
package com.ralvovia.minininja.client.pay;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.PayParams;

public enum DesktopCommodity {

    gem_2(
            new PayParams()
                    .setTitle("").setDescription("").setCurrency("20个宝石").setNotifyUrl("2").setAmount(20).setExtra("img-gem-1")
    ),

    gem_5(
            new PayParams()
                    .setTitle("").setDescription("").setCurrency("55个宝石").setNotifyUrl("5").setAmount(55).setExtra("img-gem-2")
    ),

    gem_10(
            new PayParams()
                    .setTitle("").setDescription("").setCurrency("125个宝石").setNotifyUrl("10").setAmount(125).setExtra("img-gem-2")
    ),

    gem_20(
            new PayParams()
                    .setTitle("").setDescription("").setCurrency("300个宝石").setNotifyUrl("20").setAmount(300).setExtra("img-gem-3")
    ),

    gem_30(
            new PayParams()
                    .setTitle("").setDescription("").setCurrency("500个宝石").setNotifyUrl("30").setAmount(500).setExtra("img-gem-3")
    ),

    gem_50(
            new PayParams()
                    .setTitle("").setDescription("").setCurrency("1000个宝石").setNotifyUrl("50").setAmount(1000).setExtra("img-gem-4")
    );

    /**
     * LinkedHashMap keeps declaration order, so iteration runs from gem_2 through gem_50.
     */
    private static Map<String, Map<String, String>> commodityInfo = new LinkedHashMap<String, Map<String, String>>();

    static {
        for (DesktopCommodity commodity : values()) {
            // Each entry starts from the template's own map, then gains commodityName and the img,
            // gem and price keys; for gem_5 that gives img "img-gem-2", gem "55" and price "5",
            // the price being taken from the notifyUrl value.
            commodityInfo.put(commodity.name(), commodity.template.toMap());
            commodityInfo.get(commodity.name()).put("commodityName", commodity.name());
            // The window reads image, gem count and price under the keys of the Android list.
            commodityInfo.get(commodity.name()).put("img", commodity.template.extra);
            commodityInfo.get(commodity.name()).put("gem", String.valueOf(commodity.template.amount));
            commodityInfo.get(commodity.name()).put("price", commodity.template.notifyUrl);
        }
    }

    private PayParams template;

    private DesktopCommodity(PayParams params) {
        this.template = params;
    }

    /**
     * Returns the shared static map itself, so a change made by one caller is seen by every other
     * caller.
     */
    public static Map<String, Map<String, String>> getCommodityInfo() {
        return commodityInfo;
    }
}
