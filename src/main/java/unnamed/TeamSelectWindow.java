/*
 * Builds the pre-battle team window: the player's three saved heroes in slots on the left, the
 * three enemies on the right, a scrollable grid of candidate heroes, and a start or match button.
 * For normal levels the constructor creates the enemies from the level's three hero classes. For
 * the versus level the enemy column starts empty, and createVsEnemies can build the enemies into
 * the shared battle controller and show them. selectedHeroes and heroRows live on the window,
 * which is passed to each slot and candidate actor it creates.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.hero.Mastery;
import com.ralvovia.minininja.client.manager.AiServiceManager;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TeamSelectWindow extends BaseWindow {
    /**
     * Keyed by slot, in insertion order; the constructor reads it to light up candidates whose
     * hero is already chosen.
     */
    Map<SelectedHeroSlot, Hero> selectedHeroes = new LinkedHashMap();
    BattleLevel level;
    Button startButton;
    private SelectedHeroSlot slot1;
    private SelectedHeroSlot slot2;
    private SelectedHeroSlot slot3;
    TextureAtlas selectAtlas = Assets.get("window-select.pack", TextureAtlas.class);
    Image popupImage;
    private TextureAtlas otherAtlas = Assets.get("window-other.pack", TextureAtlas.class);
    /**
     * Candidate actor for each selectable hero, in the save data's iteration order.
     */
    Map<Hero, CandidateHeroActor> heroRows = new LinkedHashMap();

    public TeamSelectWindow(final BattleLevel battleLevel) {
        level = battleLevel;
        Image image = new Image(otherAtlas.findRegion("bg-popup2"));
        addActor(image);
        centerOn(image);
        image = new Image(this.selectAtlas.findRegion("img-title"));
        image.setPosition((this.getWidth() - image.getPrefWidth()) / 2.0F, 370.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-bg-us"));
        image.setPosition(74.0F, 48.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-bg-enemy"));
        image.setPosition(549.0F, 48.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-bg-army"));
        image.setPosition(90.0F, 287.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-bg-army"));
        image.setPosition(565.0F, 287.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-bg-herolist"));
        image.setPosition((this.getWidth() - image.getWidth()) / 2.0F, 119.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-us"));
        image.setPosition(137.0F, 300.0F);
        addActor(image);
        image = new Image(this.selectAtlas.findRegion("img-enemy"));
        image.setPosition(615.0F, 300.0F);
        addActor(image);
        // In versus mode the enemies are not known until a match is made.
        if (BattleLevel.vs.equals(battleLevel)) {
            this.startButton = new Button(new TextureRegionDrawable(this.selectAtlas.findRegion("btn-match")));
        } else {
            // Each enemy is built by SummonAi from one of the level's three hero classes and
            // placed by setEnemies.
            this.setEnemies(SummonAi.createHero(battleLevel.getHeroClass1(), battleLevel), SummonAi.createHero(battleLevel.getHeroClass2(), battleLevel), SummonAi.createHero(battleLevel.getHeroClass3(), battleLevel));
            this.startButton = new Button(new TextureRegionDrawable(this.selectAtlas.findRegion("btn-start")));
            this.startButton.setName("startButton");
        }

        this.startButton.setPosition(320.0F, 48.0F);
        this.addActor(this.startButton);
        // One StartBattleListener type serves both kinds of button and is given the level as well
        // as the window.
        this.startButton.addListener(new StartBattleListener(this, battleLevel));
        // Only slot1 gets the leader flag. The slots are stacked 70 px apart, so their y values
        // are 210, 140 and 70.
        this.slot1 = new SelectedHeroSlot(this, true);
        this.slot1.setPosition(81.0F, 210.0F);
        this.addActor(this.slot1);
        this.slot2 = new SelectedHeroSlot(this, false);
        this.slot2.setPosition(this.slot1.getX(), this.slot1.getY() - 70.0F);
        this.addActor(this.slot2);
        this.slot3 = new SelectedHeroSlot(this, false);
        this.slot3.setPosition(this.slot1.getX(), this.slot2.getY() - 70.0F);
        this.addActor(this.slot3);
        // Slot numbers 1 to 3 map to keys in the saved hero map, and each slot shows the hero
        // found under its key.
        this.slot1.setHero(SaveData.heroSave.heroes.get(SaveData.heroClassSlots.slots.get(Integer.valueOf(1))));
        this.slot2.setHero(SaveData.heroSave.heroes.get(SaveData.heroClassSlots.slots.get(Integer.valueOf(2))));
        this.slot3.setHero(SaveData.heroSave.heroes.get(SaveData.heroClassSlots.slots.get(Integer.valueOf(3))));
        Table table = new Table();
        table.align(3);
        table.defaults().space(0.0F);
        ScrollPane pane = new ScrollPane(table);
        pane.setSize(280.0F, 200.0F);
        pane.setPosition(268.0F, 140.0F);
        this.addActor(pane);
        Iterator iterator = SaveData.heroSave.heroes.values().iterator();

        // Four selectable heroes per row; soldiers are not selectable.
        while(iterator.hasNext()) {
            Hero hero = (Hero)iterator.next();
            if (!hero.getHeroClass().getMastery().equals(Mastery.soldier)) {
                CandidateHeroActor heroActor = new CandidateHeroActor(this, hero);
                table.add(heroActor);
                // getCells counts the cells already added, so the row break follows cells 4, 8, 12
                // and so on.
                if (table.getCells().size() % 4 == 0) {
                    table.row();
                }

                this.heroRows.put(hero, heroActor);
                // Heroes already present in selectedHeroes start with their light image shown.
                if (this.selectedHeroes.containsValue(hero)) {
                    heroActor.lightImage.setVisible(true);
                }
            }
        }

        table.pack();
        this.initCloseButton();
        ActorAnimations.slideIn(this);
        SoundManager.playSound(Assets.get("uishow.ogg", Sound.class));
    }

    // Builds a random versus-mode enemy team scaled to the levels of the selected heroes.
    static void createVsEnemies(TeamSelectWindow window) {
        // Results go into the shared GameState.battleController, which the battle reads back.
        AiWavePlan battle = GameState.battleController;
        Map slots = SaveData.heroClassSlots.slots;
        Hero leader = SaveData.heroSave.heroes.get(slots.get(1));
        Hero second = SaveData.heroSave.heroes.get(slots.get(2));
        Hero third = SaveData.heroSave.heroes.get(slots.get(3));
        // The HashSet keeps drawing until it holds three distinct classes. The leader is whichever
        // class the set iterates first, not the first one drawn.
        Set<HeroClass> heroClasses = new HashSet<>();
        while (heroClasses.size() < 3) {
            heroClasses.add(HeroClass.randomAllHero());
        }
        // power counts the leader fully and the other two at 0.2: levels 20, 10 and 10 give 20 + 2
        // + 2 = 24.
        float power = leader.getLevel() + 0.0F + second.getLevel() * 0.2F + third.getLevel() * 0.2F;
        // The first enemy level is power / 1.4 times a random factor from 0.9 to 1.2, truncated.
        // For power 24 that is 17.14 × 0.9..1.2, giving 15 to 20.
        int heroLevel = (int) (power / 1.4F * MathUtil.randomFloatBetween(0.9F, 1.2F));
        // factor is the square root of (power / 1.4) / 30, capped at 0.9 as minFactor. For power
        // 24 it is about 0.76, so each later enemy gets 76% to 110% of the previous level.
        float factor = (float) Math.pow(power / 1.4F / 30.0F, 0.5);
        float minFactor = factor > 0.9F ? 0.9F : factor;
        for (HeroClass heroClass : heroClasses) {
            battle.heroes.add(new Hero(heroClass, heroLevel));
            // The level for the next enemy is derived after this one is added and is kept at least
            // 1.
            heroLevel = (int) (heroLevel * MathUtil.randomFloatBetween(minFactor, 1.1F));
            if (heroLevel <= 0) {
                heroLevel = 1;
            }
        }
        // Each of the three skills gets its level from rollHammerSoldiers applied to the enemy's
        // level.
        for (Hero enemy : battle.heroes) {
            enemy.getSkillInfo1().setLevel(AiWavePlan.rollHammerSoldiers(enemy.getLevel()));
            enemy.getSkillInfo2().setLevel(AiWavePlan.rollHammerSoldiers(enemy.getLevel()));
            enemy.getSkillInfo3().setLevel(AiWavePlan.rollHammerSoldiers(enemy.getLevel()));
        }
        // Three reserve soldiers, added in the order samurai_5, samurai_4, samurai_3.
        HeroClass[] armyClasses = {HeroClass.samurai_5, HeroClass.samurai_4, HeroClass.samurai_3};
        // The base soldier level grows with the square of power / 1.4. For power 24, 17.14² / 900
        // × 30 ≈ 9.8, so each soldier rolls 9 to 19, with an upper cap of 30.
        float armyLevel = (float) (Math.pow(power / 1.4F, 2.0) / 900.0 * 30.0);
        for (HeroClass heroClass : armyClasses) {
            int soldierLevel = (int) MathUtil.randomFloatBetween(armyLevel, 2.0F * armyLevel);
            if (soldierLevel > 30) {
                soldierLevel = 30;
            }
            battle.reserveHeroes.add(new Hero(heroClass, soldierLevel));
        }
        // The AI follows the leader. wind_1 uses the near-leader service with the far feature; a
        // weapon with damage speed above 0 uses far for both; anything else uses near for both.
        if (battle.heroes.get(0).getHeroClass().equals(HeroClass.wind_1)) {
            battle.aiService = AiServiceManager.AiService.HumanNearLeaderAiService;
            battle.aiFeature = AiFeature.human_far;
        } else if (battle.heroes.get(0).getHeroClass().getWeapon().getDamageSpeed() > 0) {
            battle.aiService = AiServiceManager.AiService.HumanFarLeaderAiService;
            battle.aiFeature = AiFeature.human_far;
        } else {
            battle.aiService = AiServiceManager.AiService.HumanNearLeaderAiService;
            battle.aiFeature = AiFeature.human_near;
        }
        // Shows the first three heroes of the battle controller in the enemy column.
        window.setEnemies(battle.heroes.get(0), battle.heroes.get(1), battle.heroes.get(2));
    }

    /**
     * Places three enemy views in a column at x 556: the leader at y 210 and the others 70 px
     * lower each, at 140 and 70.
     */
    final void setEnemies(Hero leader, Hero second, Hero third) {
        HeroSlotView leaderView = new HeroSlotView(this, leader, true);
        leaderView.setPosition(556.0F, 210.0F);
        this.addActor(leaderView);
        HeroSlotView secondView = new HeroSlotView(this, second, false);
        secondView.setPosition(leaderView.getX(), leaderView.getY() - 70.0F);
        this.addActor(secondView);
        HeroSlotView thirdView = new HeroSlotView(this, third, false);
        thirdView.setPosition(leaderView.getX(), secondView.getY() - 70.0F);
        this.addActor(thirdView);
    }
}
