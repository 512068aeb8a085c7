package com.ralvovia.minininja.client.domain.hero;

/**
 * Hero.isHero and the exp and gold rewards treat soldier as the non-hero mastery.
 */
public enum Mastery {

	/** 通用。 */
	general, //

	/** 火。 */
	fire, //

	/** 风。 */
	wind, //

	/** 土。 */
	earth, //

	/** 水。 */
	water, //

	/** 金。 */
	gold, //

	/** 黑暗。 */
	dark, //

	/** 士兵。 */
	soldier;
}
