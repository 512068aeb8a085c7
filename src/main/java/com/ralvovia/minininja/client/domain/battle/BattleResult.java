/*
 * Accumulates one battle's outcome. Elapsed time, kill gold, kill count and experience are added
 * during play; setWin then fixes the pass and time gold for the mode, and calcScore turns home hp,
 * time and saved progress into a score and, for levels, a star rating. Calls need this order,
 * since setWin reads the accumulated time and kill gold, and calcScore reads the win flag and, in
 * endless, the time and kill gold that setWin produced. calcScore also reads the global save data
 * and the current game screen's player home.
 */
package com.ralvovia.minininja.client.domain.battle;

import unnamed.GameState;
import unnamed.HomeActor;
import unnamed.LevelRecord;
import unnamed.SaveData;

public class BattleResult {
    // 游戏内时间
    private float gameTime;
    // 基础通关奖励，根据战斗关卡，区别
    private int passRewardGold;
    // 战斗关卡
    private BattleLevel battleLevel;
    // 时间奖励
    private int timeRewardGold;
    // 击杀奖励
    private int killRewardGold;
    // 击杀英雄数量
    private int killHeroCount;
    // 是否胜利
    private boolean isWin;
    // 评分
    private int score;

    /**
     * 之前最高分数，根据不同的战斗
     */
    private int highestScore;

    /**
     * 所得星星数量，胜利才可能有
     */
    private int starAmount;

    /**
     * 经验奖励
     */
    private int rewardExp;

    /**
     * Starts as a loss at time zero; every gold, count, score and exp field starts at zero by
     * default.
     */
    public BattleResult(BattleLevel battleLevel) {
        this.battleLevel = battleLevel;
        this.isWin = false;
        gameTime = 0;
    }

    public boolean isWin() {
        return isWin;
    }

    /**
     * In vs and level, a win grants 40% of base gold plus a time bonus that shrinks linearly to
     * zero at 150 seconds. For example, level_10 has base gold 325, so pass gold is 130, and at 90
     * seconds time gold is (int)(130 × 60 / 150) = 52. A loss leaves both values unchanged, and
     * endless ignores the win flag.
     */
    public void setWin(boolean win) {
        isWin = win;
        switch (battleLevel.getBattleMode()) {
            case vs:
            case level:
                if (isWin) {
                    passRewardGold = (int) (battleLevel.getBaseGold() * 0.4f);
                    if (gameTime < 150) {
                        timeRewardGold = (int) (battleLevel.getBaseGold() * 0.4f * (150 - gameTime) / 150);
                    }
                }
                break;
            case endless:
                // At 100 seconds, 100^1.2 ≈ 251.2, which halves and truncates to 125; kill gold of
                // 100 becomes 33, and each call divides it again.
                timeRewardGold = (int) (Math.pow(gameTime, 1.2) / 2);
                killRewardGold = killRewardGold / 3;
                break;
        }
    }

    public int getStarAmount() {
        return starAmount;
    }

    public void setStarAmount(int starAmount) {
        this.starAmount = starAmount;
    }

    public int getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public int getPassRewardGold() {
        return passRewardGold;
    }

    public void setPassRewardGold(int passRewardGold) {
        this.passRewardGold = passRewardGold;
    }

    public int getKillRewardGold() {
        return killRewardGold;
    }

    /**
     * Each call counts exactly one hero kill, whatever the gold amount.
     */
    public void earnKillRewardGold(int killRewardGold) {
        this.killRewardGold = this.killRewardGold + killRewardGold;
        killHeroCount++;
    }

    public int getTimeRewardGold() {
        return timeRewardGold;
    }

    public void setTimeRewardGold(int timeRewardGold) {
        this.timeRewardGold = timeRewardGold;
    }

    public int getRewardExp() {
        return rewardExp;
    }

    public void earnRewardExp(int rewardExp) {
        this.rewardExp = this.rewardExp + rewardExp;
    }

    public BattleLevel getBattleLevel() {
        return battleLevel;
    }

    public void setBattleLevel(BattleLevel battleLevel) {
        this.battleLevel = battleLevel;
    }

    /**
     * 获取时间
     */
    public float getGameTime() {
        return gameTime;
    }

    public void addGameTime(float gameTime) {
        this.gameTime = this.gameTime + gameTime;
    }

    /**
     * 获取总的奖励金币
     */
    public int getTotalRewardGold() {
        return passRewardGold + timeRewardGold + killRewardGold;
    }

    public int getScore() {
        return score;
    }

    /**
     * 计算得分，对战和闯关模式只在胜利时计算
     */
    public void calcScore() {
        // vs and level add to the existing score rather than assigning it, so each winning call
        // adds again, while endless reassigns it. In vs with a max level of 10 the cap is 10000:
        // full home hp adds 5000 and finishing at 90 seconds adds 10000 × 0.5 × 90 / 180 = 2500,
        // for 7500 in total.
        switch (battleLevel.getBattleMode()) {
            case vs:
                if (isWin) {
                    //血量+时间
                    int maxScore = SaveData.levelRecords.getMaxLevel() * 1000;
                    HomeActor homeActor = GameState.gameScreen.getPlayerHome();
                    score += (int) (maxScore * 0.5f * homeActor.getLifeBody().getHp() / homeActor.getLifeBody().getFinalMaxHp());
                    if (180 > gameTime) {
                        score += (int) (maxScore * 0.5f * (180 - gameTime) / 180);
                    }
                }
                break;
            case endless:
                //击杀+存活时间
                score = SaveData.levelRecords.getMaxLevel() * 200 + killRewardGold * 100 + timeRewardGold * 100;
                break;
            case level:
                //血量+时间
                if (isWin) {
                    int maxScore = battleLevel.getBaseScore();
                    HomeActor homeActor = GameState.gameScreen.getPlayerHome();
                    score += (int) (maxScore * 0.5f * homeActor.getLifeBody().getHp() / homeActor.getLifeBody().getFinalMaxHp());
                    if (150 > gameTime) {
                        score += (int) (maxScore * 0.5f * (150 - gameTime) / 150);
                    }
                    //闯关增加重复分数
                    LevelRecord levelRecord = SaveData.levelRecords.levels.get(battleLevel.getLevelNum());
                    score = (int) ((1 + levelRecord.playCount * 0.1f) * score);

                    //根据不同分数，做出不同评级
                    float scoreRate = (float) score / maxScore;
                    if (scoreRate > 0.8) {
                        starAmount = 3;
                    } else if (scoreRate > 0.5) {
                        starAmount = 2;
                    } else {
                        starAmount = 1;
                    }
                }
                break;
        }
    }

    public int getKillHeroCount() {
        return killHeroCount;
    }
}
