/*
 * Tracks one player's progress toward the current tier of one achievement. It holds only the enum
 * name and a tier index, and resolves tier data from the Achievement catalogue on every call. The
 * count moves either by increment or by absolute update; both clamp at the tier's completeCount
 * and switch the state to complete once it is reached. Neither path changes the tier index, and
 * nothing here sets the state back to active.
 */
package com.ralvovia.minininja.client.domain.achievement;

import java.io.Serializable;
import java.util.Date;

import unnamed.ServerClock;

public class AchievementProgress implements Serializable {
    /**
     * Fixed so that serialized records stay readable while the field layout remains compatible.
     */
    private static final long serialVersionUID = 1281552970658137721L;
    private String achievementName;
    private int currentAchievementIndex;
    private int achievedCount;
    private AchievementState achievementState;
    private boolean receivedReward;
    private Date createTime;

    public AchievementProgress(String achievementName, int currentAchievementIndex) {
        this.achievementName = achievementName;
        this.currentAchievementIndex = currentAchievementIndex;
        this.achievedCount = 0;
        this.achievementState = AchievementState.active;
        this.receivedReward = false;
        // Creation time comes from ServerClock rather than the local clock.
        this.createTime = ServerClock.getServerTime();
    }

    /**
     * Formats as achieved/target; for example, 4 kills toward the 10-kill tier gives 4/10.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(getAchievedCount()).append("/").append(getCurrentAchievementInfo().getCompleteCount());
        return sb.toString();
    }

    /**
     * Returns null at the last tier: with three tiers, index 0 gives the tier at index 1, and
     * index 2 gives null.
     */
    public AchievementInfo getNextAchievementInfo() {
        int achievementsCount = Achievement.valueOf(achievementName).getAchievementGroup().getAchievementInfos().size();

        if (this.currentAchievementIndex >= achievementsCount - 1) {
            return null;
        }
        return Achievement.valueOf(achievementName).getAchievementGroup().getAchievementInfos().get(this.currentAchievementIndex + 1);
    }

    /**
     * Adds, then clamps: achievedCount 8 plus count 5 against target 10 stores 13 briefly, then
     * 10, and marks the record complete.
     */
    public void increAchievedCount(int count) {
        int newAchievedCount = getAchievedCount() + count;
        setAchievedCount(newAchievedCount);
        if (newAchievedCount >= getCurrentAchievementInfo().getCompleteCount()) {
            setAchievementState(AchievementState.complete);
            setAchievedCount(getCurrentAchievementInfo().getCompleteCount());
        }
    }

    /**
     * Replaces the count instead of adding to it; a lower value after completion lowers the count
     * but leaves the state complete.
     */
    public void update(int achievedCount) {
        this.achievedCount = achievedCount;

        if (this.achievedCount >= getCurrentAchievementInfo().getCompleteCount()) {
            this.achievedCount = getCurrentAchievementInfo().getCompleteCount();
            this.setAchievementState(AchievementState.complete);
        }
    }


    /**
     * Achievement.valueOf throws IllegalArgumentException for an unknown name, and the list lookup
     * throws IndexOutOfBoundsException for an index past the last tier.
     */
    public AchievementInfo getCurrentAchievementInfo() {
        return Achievement.valueOf(achievementName).getAchievementGroup().getAchievementInfos().get(currentAchievementIndex);
    }

    public AchievementState getAchievementState() {
        return achievementState;
    }

    public void setAchievementState(AchievementState achievementState) {
        this.achievementState = achievementState;
    }

    public boolean getReceivedReward() {
        return receivedReward;
    }

    public void setReceivedReward(boolean receivedReward) {
        this.receivedReward = receivedReward;
    }

    public int getAchievedCount() {
        return achievedCount;
    }

    public void setAchievedCount(int achievedCount) {
        this.achievedCount = achievedCount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public int getCurrentAchievementIndex() {
        return currentAchievementIndex;
    }

    public void setCurrentAchievementIndex(int currentAchievementIndex) {
        this.currentAchievementIndex = currentAchievementIndex;
    }
}
