/*
 * Holds one unit's progression: a HeroClass template, a level, experience toward the next level
 * and three SkillInfo entries built from the class's skills. Stat getters scale the class's base
 * points by level, and each Next variant evaluates the same formula at level + 1 for upgrade
 * previews. earnExp adds experience and rolls over levels while below level 30, while
 * levelUpByGold skips the experience requirement. Soldier-mastery classes yield flat, smaller
 * rewards from getGivenGold and getGivenExp.
 */
package com.ralvovia.minininja.client.domain.hero;

import com.ralvovia.minininja.client.domain.skill.Skill;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Hero {

  private boolean isLock = true;

  private HeroClass heroClass;

  private SkillInfo skillInfo1;

  private SkillInfo skillInfo2;

  private SkillInfo skillInfo3;

  private int level;

  private int exp;

  /**
   * Level stays 0 here and each skill starts at level 1; for soldier classes the HeroClass skills
   * are null, so these entries hold a null skill.
   */
  public Hero(HeroClass heroClass) {

    this.heroClass = heroClass;

    this.skillInfo1 = new SkillInfo(this, heroClass.getSkill1(), 1);

    this.skillInfo2 = new SkillInfo(this, heroClass.getSkill2(), 1);

    this.skillInfo3 = new SkillInfo(this, heroClass.getSkill3(), 1);
  }

  public Hero(HeroClass heroClass, int level) {

    this(heroClass);

    this.level = level;
  }

  public boolean isLock() {

    return isLock;
  }

  public void setLock(boolean isLock) {

    this.isLock = isLock;
  }

  /**
   * The price shrinks with progress already made: at level 2 with 10 of 19 exp, price = 99 + 8 =
   * 107, and 107 * 9 / 19 = 50 after integer division.
   */
  public int getLevelUpPrice() {

    int basicPrice = 99;

    int price = (int) (basicPrice + Math.pow(level, 3));

    int max = getLevelUpExp();

    int result = price * (max - exp) / max;

    return result;
  }

  public int getGivenGold() {

    boolean isSoldier = heroClass.getMastery().equals(Mastery.soldier);

    return isSoldier ? level * 2 + 3 : level * 3 + 8;
  }

  /**
   * Level 0 needs 7, level 1 needs 10, level 5 needs 82.
   */
  public int getLevelUpExp() {

    return (int) (7 + 3 * Math.pow(level, 2));
  }

  public int getGivenExp() {

    boolean isSoldier = heroClass.getMastery().equals(Mastery.soldier);

    return isSoldier ? 3 : level * 2 + 10;
  }

  /**
   * Returns true if at least one level was gained; one grant can cross several levels, e.g. level
   * 0 earning 20: 20 - 7 = 13 at level 1, 13 - 10 = 3 at level 2, which needs 19. At level 30 or
   * above the grant is dropped and exp is set to the current requirement.
   */
  public boolean earnExp(int givenExp) {

    boolean isLevelUp = false;

    exp += givenExp;

    int max = getLevelUpExp();

    if (this.level < 30) {
      while (exp >= max) {
        exp -= max;
        level++;
        max = getLevelUpExp();
        isLevelUp = true;
      }
    } else {
      exp = max;
    }
    return isLevelUp;
  }

  /**
   * Resets exp and does not apply the level 30 check made in earnExp.
   */
  public void levelUpByGold() {

    exp = 0;

    level++;
  }

  public int getPracticePriceByGold(int times) {

    // First practice costs 2000, second 5000, any later one 10000.
    return (times == 0) ? 2000 : ((times == 1) ? 5000 : 10000);
  }

  public int getMaxHp() {

    // Example: class hp 5 at level 1 gives (250 + 375) / 3 = 208.
    return (level * heroClass.getHp() * 50 + heroClass.getHp() * 75) / 3;
  }

  public int getNextMaxHp() {

    return ((level + 1) * heroClass.getHp() * 50 + heroClass.getHp() * 75) / 3;
  }

  public int getAttack() {

    // Class attack 5 at level 2 gives (2 * 6 * 5 + 20) / 3 = 80 / 3 = 26.
    return (level * (heroClass.getAttack() + 1) * 5 + 20) / 3;
  }

  public int getNextAttack() {

    return ((level + 1) * (heroClass.getAttack() + 1) * 5 + 20) / 3;
  }

  public float getAttackSpeed() {

    // Adds 1% per level for each class speed point above 1; speed 1 stays at 1.0.
    return level * (heroClass.getSpeed() - 1) * 0.01f + 1;
  }

  public float getNextAttackSpeed() {

    return (level + 1) * (heroClass.getSpeed() - 1) * 0.01f + 1;
  }

  public float getCrit() {

    return 0.1f * heroClass.getCrit();
  }

  public float getNextCritical() {

    return 0.1f * heroClass.getCrit();
  }

  public float getDefense() {

    // getDefense() / 3 is integer division, so class defense 7 uses 2: level 1 gives 1 * 4 * 0.001
    // + 0.12 + 0.04 = 0.164.
    return (float) (level * Math.pow(2, heroClass.getDefense() / 3) * 0.001
        + 0.06 * (heroClass.getDefense() / 3) + 0.04);
  }

  public float getNextDefense() {

    return (float) ((level + 1) * Math.pow(2, heroClass.getDefense() / 3) * 0.001
        + 0.06 * (heroClass.getDefense() / 3) + 0.04);
  }

  public int getMoveSpeed() {

    return 120;
  }

  public int getNextMoveSpeed() {

    return 120;
  }

  public HeroClass getHeroClass() {

    return heroClass;
  }

  public void setHeroClass(HeroClass heroClass) {

    this.heroClass = heroClass;
  }

  /**
   * samurai_1 is always rank 0; others rank by the sum of the three skill levels: below 6 is 1, 6
   * to 8 is 2, 9 or more is 3, so a fresh hero summing 3 is rank 1.
   */
  public int getRank() {

    int rank;

    if (heroClass.equals(HeroClass.samurai_1)) {
      rank = 0;
    } else {

      int heroSkillLevel = skillInfo1.getLevel() + skillInfo2.getLevel() + skillInfo3.getLevel();

      rank = heroSkillLevel < 6 ? 1 : heroSkillLevel < 9 ? 2 : 3;
    }
    return rank;
  }

  /**
   * 技能信息。
   */
  public static class SkillInfo {

    @Getter
    @Setter
    private Skill skill;

    /**
     * Back-reference to the owning hero; transient keeps it out of Java serialization.
     */
    final transient Hero hero;

    @Getter
    @Setter
    private int level;

    public SkillInfo(Hero hero, Skill skill, int level) {

      this.hero = hero;
      this.skill = skill;
      this.level = level;
    }

    /**
     * Level 1 needs 10 gems, level 2 needs 15.
     */
    public int getGemForUpgrade() {

      return level * 5 + 5;
    }

    /**
     * From skill level 2 the cooldown is 25% shorter; level 3 adds the 25% damage and duration
     * bonuses below.
     */
    public float getCd() {

      return level >= 2 ? skill.getEffect().getCd() * 0.75f : skill.getEffect().getCd();
    }

    public float getDamageBonus() {

      return level >= 3 ? skill.getEffect().getDamageBonus() * 1.25f : skill.getEffect()
          .getDamageBonus();
    }

    public float getStateDuration() {

      return level >= 3 ? skill.getEffect().getStateDuration() * 1.25f : skill.getEffect()
          .getStateDuration();
    }
  }

  /**
   * False only for soldier mastery, matching the soldier checks in the reward getters.
   */
  public boolean isHero() {

    return !Mastery.soldier.equals(this.heroClass.getMastery());
  }

}
