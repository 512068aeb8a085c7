/*
 * Holds one player's account state as plain mutable fields: identity, level and experience, the
 * gold, gem, mine and herb balances, action power, win and loss tallies, VIP and score values,
 * rank and role. Most members are bare getters and setters. Only the cost methods enforce a rule:
 * they refuse to spend more of a balance than is held by throwing KnownException before any field
 * changes. The earn methods add without limit. Nothing here is synchronized, so callers that share
 * one instance across threads must coordinate access themselves.
 */
package com.ralvovia.minininja.client.domain;

import com.ralvovia.minininja.client.exception.KnownException;

import java.util.Date;

public class User {
    protected int id;
    protected Date lastLoginTime;

    protected int level;
    protected int exp;

    protected String nickname;
    protected int portrait;
    protected int gold;
    protected int mine;
    protected int herb;
    protected int actionPower;
    protected int maxActionPower;
    protected int gem;
    protected int win;
    protected int lose;
    private int status;
    /**
     * Starts false and changes only through setLevelUp; nothing in this class derives it from
     * level or exp.
     */
    private boolean levelUp = false;

    private String channel;
    private int vipScore;
    private int vip;
    private int endlessScore;
    private int battleScore;
    private int achievementPoint;
    private Date protectedTime;
    private int rank;
    /**
     * Stored independently of rank; setRank does not copy the previous value here, so callers must
     * set both.
     */
    private int oldRank;
    protected boolean sex;
    protected boolean modifyNickname;
    /**
     * Null until setRole is called, since there is no default role.
     */
    private Role role;

    public enum Role {
        admin, npc, user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public boolean isModifyNickname() {
        return modifyNickname;
    }

    public void setModifyNickname(boolean modifyNickname) {
        this.modifyNickname = modifyNickname;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getPortrait() {
        return portrait;
    }

    public void setPortrait(int portrait) {
        this.portrait = portrait;
    }

    public int getActionPower() {
        return actionPower;
    }

    public void setActionPower(int actionPower) {
        this.actionPower = actionPower;
    }

    public int getMaxActionPower() {
        return maxActionPower;
    }

    public void setMaxActionPower(int maxActionPower) {
        this.maxActionPower = maxActionPower;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGem() {
        return gem;
    }

    public void setGem(int gem) {
        this.gem = gem;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAchievementPoint() {
        return achievementPoint;
    }

    public void setAchievementPoint(int achievementPoint) {
        this.achievementPoint = achievementPoint;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }

    public int getHerb() {
        return herb;
    }

    public void setHerb(int herb) {
        this.herb = herb;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Checks before subtracting so gold never drops below zero through this method: with gold 50,
     * costGold(50) leaves 0, while costGold(80) throws KnownException and gold stays 50.
     */
    public void costGold(int amount) {
        if (gold < amount) {
            throw new KnownException("金币数量不足");
        }
        gold -= amount;
    }

    /**
     * Adds with no upper bound; a total past Integer.MAX_VALUE wraps to a negative int.
     */
    public void earnGold(int amount) {
        gold += amount;
    }

    /**
     * Same rule as costGold for gems: the balance may reach exactly zero, and a shortfall throws
     * before gem changes.
     */
    public void costGem(int amount) {
        if (gem < amount) {
            throw new KnownException("宝石数量不足");
        }
        gem -= amount;
    }

    public void earnGem(int amount) {
        gem += amount;
    }

    /**
     * Either the full amount is taken from mine, or KnownException is thrown and mine is left as
     * it was.
     */
    public void costMine(int amount) {
        if (mine < amount) {
            throw new KnownException("矿石数量不足");
        }
        mine -= amount;
    }

    public void earnMine(int amount) {
        mine += amount;
    }


    /**
     * Same all-or-nothing rule for herb: a shortfall throws and herb keeps its old value.
     */
    public void costHerb(int amount) {
        if (herb < amount) {
            throw new KnownException("药草数量不足");
        }

        herb -= amount;
    }

    /**
     * Adds directly and does not clamp to maxActionPower, so action power can exceed the maximum;
     * any cap must be applied by the caller.
     */
    public void earnActionPower(int amount) {
        actionPower += amount;
    }

    /**
     * Tests the difference rather than comparing, but for ordinary values it behaves like the
     * other cost methods: actionPower 3 with amount 3 yields 0, while amount 4 throws and nothing
     * changes.
     */
    public void costActionPower(int amount) {
        if (actionPower - amount < 0) {
            throw new KnownException("行动力不足");
        }
        actionPower -= amount;
    }

    public void earnHerb(int amount) {
        herb += amount;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getEndlessScore() {
        return endlessScore;
    }

    public void setEndlessScore(int endlessScore) {
        this.endlessScore = endlessScore;
    }

    public int getBattleScore() {
        return battleScore;
    }

    public void setBattleScore(int battleScore) {
        this.battleScore = battleScore;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVipScore() {
        return vipScore;
    }

    public void setVipScore(int vipScore) {
        this.vipScore = vipScore;
    }

    public boolean isLevelUp() {
        return levelUp;
    }

    public void setLevelUp(boolean levelUp) {
        this.levelUp = levelUp;
    }

    public Date getProtectedTime() {
        return protectedTime;
    }

    public void setProtectedTime(Date protectedTime) {
        this.protectedTime = protectedTime;
    }

    public int getOldRank() {
        return oldRank;
    }

    public void setOldRank(int oldRank) {
        this.oldRank = oldRank;
    }
}
