/*
 * Holds a player's achievement progress records keyed by Achievement constant name, in insertion
 * order. The list getters filter the records by state, and the star total sums over all of them.
 * The two mutators find a record by name and change it only if it exists and is not yet complete.
 * They then persist through SaveData.saveAchievements and return the record; otherwise they return
 * null without saving.
 */
package com.ralvovia.minininja.client.domain.achievement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.SaveData;

public class UserAchievement {
    /**
     * LinkedHashMap keeps insertion order, so the completed and uncompleted lists come back in the
     * order the records were added.
     */
    private Map<String, AchievementProgress> achievementProgresses = new LinkedHashMap<>();

    public Map<String, AchievementProgress> getAchievementProgresses() {
        return achievementProgresses;
    }

    public void setAchievementProgresses(Map<String, AchievementProgress> achievementProgresses) {
        this.achievementProgresses = achievementProgresses;
    }

    public List<AchievementProgress> getCompletedAchievementProgresses() {
        List<AchievementProgress> achievementProgressList = new ArrayList<>();

        for (AchievementProgress achievementProgress : achievementProgresses.values()) {
            if (achievementProgress.getAchievementState().equals(AchievementState.complete))
                achievementProgressList.add(achievementProgress);
        }
        return achievementProgressList;
    }

    /**
     * Adds starCount minus one per record, whatever its state; because star counts run 1 to 3 by
     * tier, a record at tier index 2 contributes 2 and one at index 0 contributes 0.
     */
    public int getCompletedStarCount() {
        int count = 0;
        for (AchievementProgress value : achievementProgresses.values()) {
            count += value.getCurrentAchievementInfo().getStarCount() - 1;
        }

        return count;
    }

    public List<AchievementProgress> getUnCompletedAchievementProgresses() {
        List<AchievementProgress> achievementProgressList = new ArrayList<>();

        for (AchievementProgress achievementProgress : achievementProgresses.values()) {
            if (!achievementProgress.getAchievementState().equals(AchievementState.complete))
                achievementProgressList.add(achievementProgress);
        }
        return achievementProgressList;
    }

    /**
     * Saving happens after the change so the persisted data includes it; a null return tells the
     * caller that nothing was changed or saved.
     */
    public AchievementProgress updateAchievementProgress(Achievement achievement, int achievedCount) {
        AchievementProgress achievementProgress = achievementProgresses.get(achievement.name());
        if (achievementProgress != null && !achievementProgress.getAchievementState().equals(AchievementState.complete)) {
            achievementProgress.update(achievedCount);

            SaveData.saveAchievements();
            return achievementProgress;
        }
        return null;

    }

    /**
     * Same guard and save order as updateAchievementProgress, but adds count to the stored value
     * instead of replacing it.
     */
    public AchievementProgress increAchievementProgress(Achievement achievement, int count) {
        AchievementProgress achievementProgress = achievementProgresses.get(achievement.name());
        if (achievementProgress != null && !achievementProgress.getAchievementState().equals(AchievementState.complete)) {
            achievementProgress.increAchievedCount(count);


            SaveData.saveAchievements();
            return achievementProgress;
        }
        return null;
    }
}
