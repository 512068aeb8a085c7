/*
 * Left-side spawner that releases soldiers in waves, each wave closed by a hero. Its frame update
 * is empty, so energy and cooldowns never tick; spawning happens only on game_time triggers, which
 * force energy to 99 and zero the class cooldown before each spawn. Each wave is three soldiers
 * spaced spawnInterval apart, waves start waveInterval apart, and both intervals shrink while unit
 * levels rise from baseLevel.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.AiTrigger;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

public final class WaveSpawnAi extends LeadEnergyAi {

    /**
     * Set by initEnemySide during the super constructor. It has no initializer, so that value
     * survives this class's field setup.
     */
    private int baseLevel;

    private int spawnedInWave = 0;
    private float waveInterval = 24;
    private float nextWaveTime = 0;
    private int waveIndex = 0;
    private float spawnInterval = 2;

    /* synthetic */
    private static int[] triggerSwitchMap2;

    /* synthetic */
    private static int[] getTriggerSwitchMap2() {
        int[] triggerSwitchMap2;
        if ((triggerSwitchMap2 = WaveSpawnAi.triggerSwitchMap2) != null) {
            return triggerSwitchMap2;
        }
        (triggerSwitchMap2 = new int[AiTrigger.values().length])[AiTrigger.damage_home.ordinal()] = 1;
        try {
            triggerSwitchMap2[AiTrigger.game_time.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        return WaveSpawnAi.triggerSwitchMap2 = triggerSwitchMap2;
    }

    // Runs inside the super constructor, before this class's field initializers.
    @Override
    public final void initEnemySide() {
        // Empty roster and presets leave the super constructor's roster loop with nothing to do.
        // Example: a max level of 14 gives baseLevel 10.
        this.presetHeroes = new Hero[0];
        this.roster = new Hero[0];
        baseLevel = (int) (SaveData.levelRecords.getMaxLevel() / 1.4f);
    }

    public WaveSpawnAi(AiFeature feature, Aim aim) {
        super(feature, aim);
    }

    @Override
    public final void update(HeroActor unit, float delta) {
        if (!this.trySkill(unit, delta)) {
            this.attackIfTargets(unit, delta);
        }
    }

    @Override
    public final void update(float delta) {

    }

    @Override
    public final void onTrigger(AiTrigger trigger, float delta) {
        switch (WaveSpawnAi.getTriggerSwitchMap2()[trigger.ordinal()]) {
            case 1: {
                break;
            }
            case 2: {
                leadEnergy = 99;
                // delta is compared with the absolute wave schedule, so it must carry elapsed game
                // time. Example: with nextWaveTime 0 and spawnInterval 2, soldiers go out once
                // time passes 0, 2 and 4; nextWaveTime then becomes 24.
                if (delta > nextWaveTime + spawnInterval * spawnedInWave) {
                    spawnedInWave++;
                    HeroClass soldier = HeroClass.randomSoldier();
                    Hero hero = new Hero(soldier, baseLevel + waveIndex / 3);
                    // The cooldown is forced to 0 so trySpawn accepts this class.
                    heroCooldowns.put(soldier, 0f);
                    this.trySpawn(hero, Aim.left);
                    if (spawnedInWave >= 3) {
                        spawnedInWave = 0;
                        waveIndex++;

                        nextWaveTime += waveInterval;
                        // waveInterval shrinks by 0.51 per wave while above 15, and spawnInterval
                        // by 0.101 while above 0.5.
                        if (waveInterval > 15) {
                            waveInterval -= 0.51f;
                        }
                        if (spawnInterval > 0.5) {
                            spawnInterval -= 0.101f;
                        }
                        HeroClass hc = HeroClass.randomHero();
                        // waveIndex was already advanced, so the closing hero's level rises every
                        // two waves while the soldiers' level rises every three.
                        Hero h = new Hero(hc, baseLevel + waveIndex / 2);
                        heroCooldowns.put(hc, 0f);
                        this.spawnDefault(h, Aim.left);
                    }
                }
                break;
            }
        }
    }

}
