/*
 * Maps four hit variants to their sound file names, for example hit_2 to hit-2.ogg.
 */
package com.ralvovia.minininja.client.domain;

public enum DamageSound {

	hit_1("hit-1.ogg"),
	hit_2("hit-2.ogg"),
	hit_3("hit-3.ogg"),
	hit_4("hit-4.ogg");
	
	private String sound;

	private DamageSound(String sound) {
		this.sound = sound;
	}

	public final String getSound() {
		return sound;
	}
	
}
