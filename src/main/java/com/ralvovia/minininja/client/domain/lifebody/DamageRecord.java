/*
 * Pairs one damage amount with the battle game time it was taken. LifeBody stores one record per
 * non-lethal hit and later sums the records over a recent window.
 */
package com.ralvovia.minininja.client.domain.lifebody;

@SuppressWarnings("PMD")
public class DamageRecord {

    private float gameTime;		//伤害时间

    private float damage;	//伤害值

    public DamageRecord(float gameTime, float damage) {
        this.gameTime = gameTime;
        this.damage = damage;
    }

    public float getGameTime() {
        return gameTime;
    }

    public void setGameTime(float gameTime) {
        this.gameTime = gameTime;
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }
}
