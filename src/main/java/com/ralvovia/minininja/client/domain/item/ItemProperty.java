package com.ralvovia.minininja.client.domain.item;

/**
 * Item property kinds; declaration order fixes each constant's ordinal.
 */
public enum ItemProperty {
		/**
		 * 红色药水hp
		 */
		redElixir,
		
		/**
		 * 炸弹
		 */
		bomb,

		/**
		 * 攻击药水
		 */
		attackElixir,

		/**
		 * 守护药水
		 */
		guardElixir,

		/**
		 * 停滞
		 */
		sandglass,

		/**
		 * 无敌药水
		 */
		godElixir,

		/**
		 * 查克拉
		 */
		chakra,

		/**
		 * 礼物
		 */
		gift,

		/**
		 * 礼物袋
		 */
		giftBag,
		
		/**
		 * 喇叭
		 */
		speaker,

		/**
		 * 宝箱
		 */
		chest,

		/**
		 * 钥匙
		 */
		key,

		/**
		 * 护身符
		 */
		amulet,

		/**
		 * 宝石袋
		 */
		gemBag,
		
		/**
		 * 饭团
		 */
		onigiri;
	

		
	
}
