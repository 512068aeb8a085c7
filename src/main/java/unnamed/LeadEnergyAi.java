/*
 * Tracks one side's lead energy, level and per-class spawn cooldowns, and spawns soldiers and hero
 * units onto the stage through GameState.heroManager. The constructor fills the right side's
 * preset heroes and roster from SaveData, leaves the left side to initEnemySide, and then seeds
 * every class cooldown at zero so each class can spawn at once. update(float) accrues energy and
 * counts cooldowns down. trySpawn and spawnUnit act only when a class's cooldown has reached zero,
 * and subtract its energy price.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.AiTrigger;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.skill.Skill;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LeadEnergyAi extends SkillTriggerAi {

    /**
     * Capped by accumulateEnergy at level*20+20; spawns and level-ups subtract from it.
     */
    protected float leadEnergy;
    protected int level = 1;
    /**
     * Seconds left before a class may spawn again. spawnUnit removes the entry, and a missing
     * entry reads as not ready, which blocks the class until resetCooldown puts it back.
     */
    protected Map<HeroClass, Float> heroCooldowns = new HashMap<HeroClass, Float>();
    protected Hero[] presetHeroes;
    protected Hero[] roster;
    protected Hero hero;

    public LeadEnergyAi(AiFeature feature, Aim aim) {
        super(feature);
        if (aim.equals(Aim.right)) {
            Map<HeroClass, Hero> heroes = SaveData.heroSave.heroes;
            Map<Integer, HeroClass> slots = SaveData.heroClassSlots.slots;
            this.presetHeroes = new Hero[]{
                    heroes.get(HeroClass.samurai_8),
                    heroes.get(HeroClass.samurai_7),
                    heroes.get(HeroClass.samurai_6)
            };
            // Roster entries come from hero-class slots 1 to 3 and may be null; the dark-class
            // loop below skips null entries.
            this.roster = new Hero[3];
            this.roster[0] = heroes.get(slots.get(1));
            this.roster[1] = heroes.get(slots.get(2));
            this.roster[2] = heroes.get(slots.get(3));
            // With this setting on, the right side starts with 5 energy instead of 0.
            if (SettingsStore.getBoolean(Config.moreLeadEnergy.name())) {
                this.leadEnergy = 5.0f;
            }
        } else {
            this.initEnemySide();
        }
        for (HeroClass heroClass : HeroClass.values()) {
            this.heroCooldowns.put(heroClass, 0f);
        }
        // Each dark-class hero in the roster gets three distinct random copy skills. The set is
        // refilled until three different skills are drawn, and they then fill skill slots 1 to 3
        // in the set's iteration order.
        for (Hero r : roster) {
            if (r != null && r.getHeroClass().equals(HeroClass.dark)) {
                Set<Skill> skillSet = new HashSet<Skill>();
                while (skillSet.size() < 3) {
                    skillSet.add(Skill.getRandomCopySkill());
                }
                Iterator<Skill> iterator = skillSet.iterator();
                if (iterator.hasNext()) {
                    r.getSkillInfo1().setSkill(iterator.next());
                }
                if (iterator.hasNext()) {
                    r.getSkillInfo2().setSkill(iterator.next());
                }
                if (iterator.hasNext()) {
                    r.getSkillInfo3().setSkill(iterator.next());
                }
            }
        }
    }

    // Called from the constructor for the left side; subclasses set up its heroes here.
    public void initEnemySide() {
    }

    @Override
    public void update(HeroActor unit, float delta) {

    }

    public void onTrigger(AiTrigger trigger, float delta) {

    }

    /**
     * The rate grows 40% per level and the cap grows by 20 per level. Example: at level 3 the rate
     * is 1.8, so 2 s adds 3.6 energy, capped at 80.
     */
    protected final void accumulateEnergy(float delta) {
        this.leadEnergy += delta * (1 + (level - 1) * 0.4);
        if (leadEnergy > level * 20 + 20) {
            this.leadEnergy = level * 20 + 20;
        }
    }

    /**
     * Spawns a soldier only when its class cooldown is at or below zero, then sets that cooldown
     * to 3 s. Right-side soldiers enter off-screen at x=-120, left-side ones 120 past the map
     * width, both at y=180. Otherwise returns false and changes nothing.
     */
    final public boolean trySpawn(Hero hero, Aim aim) {
        HeroClass heroClass = hero.getHeroClass();
        Float cd = this.heroCooldowns.get(heroClass);
        if (cd != null && cd <= 0) {
            this.heroCooldowns.put(heroClass, 3.0F);
            this.leadEnergy -= heroClass.getLeadEnergyPrice();
            SoldierHero unit;
            if (heroClass.equals(HeroClass.samurai_2)) {
                unit = new CooldownSoldierHero(hero, aim);
            } else {
                unit = new SoldierHero(hero, aim);
            }
            if (aim.equals(Aim.right)) {
                unit.setPosition(-120, 180);
            } else {
                unit.setPosition(GameState.gameScreen.getMapWidth() + 120, 180);
            }
            GameState.stage.addActor(unit);
            GameState.heroManager.addUnit(unit);
            return true;
        }
        return false;
    }

    /**
     * Untargeted spawn; returns null when the class is not ready.
     */
    final public HeroSkillActor spawnDefault(Hero hero, Aim aim) {
        return spawnUnit(hero, aim, false);
    }

    /**
     * Unlike trySpawn, this removes the class's cooldown entry instead of setting a value, so the
     * class stays blocked until resetCooldown is called for it.
     */
    final public HeroSkillActor spawnUnit(Hero hero, Aim aim, boolean targeted) {
        HeroSkillActor unit = null;
        HeroClass heroClass = hero.getHeroClass();
        Float cd = this.heroCooldowns.get(heroClass);
        if (cd != null && cd <= 0) {
            this.heroCooldowns.remove(heroClass);
            this.leadEnergy -= heroClass.getLeadEnergyPrice();
            unit = new HeroSkillActor(hero, aim);
            unit.setTargeted(targeted);
            // Targeted units start 200 in from their side's edge and others 40. samurai_1
            // overrides both with the off-screen entry point and skips the appear animation.
            if (targeted) {
                if (aim.equals(Aim.right)) {
                    unit.setPosition(200, 180);
                } else {
                    unit.setPosition(GameState.gameScreen.getMapWidth() - 200, 180);
                }
            } else {
                if (aim.equals(Aim.right)) {
                    unit.setPosition(40, 180);
                } else {
                    unit.setPosition(GameState.gameScreen.getMapWidth() - 40, 180);
                }
            }
            if (heroClass.equals(HeroClass.samurai_1)) {
                if (aim.equals(Aim.right)) {
                    unit.setPosition(-120, 180);
                } else {
                    unit.setPosition(GameState.gameScreen.getMapWidth() + 120, 180);
                }
            } else {
                unit.playAppear();
            }
            // Only left-side spawns show that class's dialog on the game screen.
            if (aim.equals(Aim.left)) {
                System.out.println(heroClass);
                GameState.gameScreen.showDeadHero(heroClass);
            }
            GameState.stage.addActor(unit);
            GameState.heroManager.addUnit(unit);
        }
        return unit;
    }

    /**
     * Decrements every entry and clamps it at 0. Replacing values of existing keys while iterating
     * keySet is allowed, because no key is added or removed.
     */
    protected final void reduceCooldowns(float delta) {
        Set<HeroClass> keys = heroCooldowns.keySet();
        for (HeroClass hc : keys) {
            float cd = heroCooldowns.get(hc);
            cd -= delta;
            if (cd <= 0) {
                cd = 0;
            }
            heroCooldowns.put(hc, cd);
        }
    }

    /**
     * samurai_2 waits 3 s before its next spawn, and every other class waits 45 s.
     */
    public final void resetCooldown(HeroClass heroClass) {
        if (heroClass.equals(HeroClass.samurai_2)) {
            heroCooldowns.put(heroClass, 3F);
        } else {
            heroCooldowns.put(heroClass, 45F);
        }
    }

    public void update(float delta) {
        this.accumulateEnergy(delta);
        this.reduceCooldowns(delta);
    }

    /**
     * A level costs level*15 energy. Example: at level 2 with 35 energy, 30 is spent and the level
     * becomes 3. At most one level is gained per call, and the current level is returned either
     * way.
     */
    public final int tryLevelUp() {
        if (leadEnergy >= level * 15) {
            this.leadEnergy -= level * 15;
            level++;
        }
        return level;
    }

    public void onLevelUp(int lv) {
    }

    public final float getLeadEnergy() {
        return leadEnergy;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * Returns the live map, so changes made by callers reach the cooldown logic.
     */
    public final Map<HeroClass, Float> getHeroCooldowns() {
        return heroCooldowns;
    }

    public final Hero[] getRoster() {
        return roster;
    }

    public final Hero[] getPresetHeroes() {
        return presetHeroes;
    }
}
