/*
 * Lists hero portrait variants by numeric id. getPortrait builds the region name from that id, for
 * example p2_101 gives "portrait-101".
 */
package com.ralvovia.minininja.client.domain;

/**
 * 英雄头像细分
 */
public enum Portrait {
    p1_1(1),p1_2(2),p1_3(3),p1_4(4),p1_5(5),p1_6(6),p1_7(7),p2_100(100),p2_101(101),p2_102(102),p2_103(103);
    
    private int portraitId;
    
    private Portrait(int portraitId) {
        this.portraitId = portraitId;
    }

    public final String getPortrait() {
        return "portrait-" + portraitId;
    }

	public final int getPortraitId() {
		return portraitId;
	}

}
