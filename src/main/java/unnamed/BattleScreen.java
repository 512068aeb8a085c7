/*
 * Builds and runs one battle. The constructor creates the world stage, a parallax background
 * stage, both homes, the player unit, the AI services for each side and the HUD, and publishes
 * most of them through GameState statics. Each render frame draws both stages. Unless paused, it
 * then steers the player unit from the drag input, scrolls the cameras, advances the battle and,
 * about every 0.2 s, refreshes cooldowns, AI triggers and HUD panels. When the battlefield reports
 * it has finished, a single end-of-battle pass clears effects and shows the result window, and
 * dispose clears the GameState references set up here.
 */
package unnamed;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.AiTrigger;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleMode;
import com.ralvovia.minininja.client.domain.battle.BattleResult;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.manager.AiServiceManager;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class BattleScreen extends BaseScreen {
	final TextureAtlas atlas = Assets.get("screen-battle.pack", TextureAtlas.class);
	BattleLevel battleLevel;
	Hero playerHero;
	private DragInputHandler inputHandler;
	private Stage stage2;
	/**
	 * Holds only the far background; render moves its camera separately from the world camera to
	 * give a parallax offset.
	 */
	private Stage backStage;
	private BattleFieldManager battleField;

	private Image backgroundFar;
	private Image backgroundNear;

	/**
	 * Width of the near background, used as the world width for home placement, spawn positions
	 * and camera limits.
	 */
	private float mapWidth;

	/**
	 * Accumulates frame time until it passes 0.2 s; the batched updates in render then consume it
	 * and reset it to 0.
	 */
	private float tickTimer;
	private boolean battleEnded = false;

	private HomeActor playerHome;
	private HomeActor enemyHome;

	private LeaderPanel topHud;
	private EnergyPanel bottomHud;
	private HeroCallBar unitBar;
	private SkillBar rightHud;
	private ElixirSlot leftHud;
	private HeroDeadPanel heroDeadPanel;

	HeroSkillActor playerUnit;

	boolean paused;

	/**
	 * Camera zoom-in state: over maxZoomTime seconds the far camera's multiplier eases from 1 to
	 * zoomScale, after which cameraLocked keeps it fixed at zoomScale.
	 */
	private float maxZoomTime = 2f;
	private float zoomScale = 1.1f;
	private float zoomTimer;
	private boolean cameraLocked = false;

	public BattleScreen(BattleLevel battleLevel) {
		this.battleLevel = battleLevel;
		GameState.gameScreen = this;
		// The player's hero is the saved Hero for whichever HeroClass sits in slot 1, so
		// SaveData.heroSave and heroClassSlots must be loaded before this screen is built.
		playerHero = SaveData.heroSave.heroes.get(SaveData.heroClassSlots.slots.get(1));
		stage2 = new Stage(800, 480, false);
		backStage = new Stage(800, 480, false);
		GameState.stage = stage2;
		battleField = new BattleFieldManager(battleLevel);
		GameState.heroManager = battleField;

		TextureAtlas bgPack = Assets.get(battleLevel.getBattleScene().getSceneBgPack(), TextureAtlas.class);
		backgroundFar = new Image(bgPack.findRegion("bg2"));
		backgroundFar.setY(480 - backgroundFar.getHeight());
		backStage.addActor(backgroundFar);
		backgroundNear = new Image(bgPack.findRegion("bg1"));
		stage2.addActor(backgroundNear);

		// The far layer is stretched by zoomScale because its camera later travels up to zoomScale
		// times as far as the world camera.
		backgroundFar.setWidth(backgroundNear.getWidth() * zoomScale);

		mapWidth = backgroundNear.getWidth();
		float screenWidth = 800;

		Hero saber = new Hero(HeroClass.home, playerHero.getLevel());
		playerHome = new HomeActor(saber, Aim.right);
		playerHome.setDamageReduced(SettingsStore.getBoolean(Config.homeShield.name()));
		playerHome.setPosition(250.0f, 143.0f);
		stage2.addActor(playerHome);
		battleField.addUnit(playerHome);

		enemyHome = new HomeActor(new Hero(HeroClass.home, battleLevel.getHomeLevel()), Aim.left);
		// The enemy home sits 305 px from the right edge of the map, mirroring the player home
		// near the left.
		enemyHome.setPosition(backgroundNear.getWidth() - 305.0f, 143.0f);
		if (battleLevel.getBattleMode().equals(BattleMode.endless)) {
			enemyHome.makeInvincible();
		}
		stage2.addActor(enemyHome);
		battleField.addUnit(enemyHome);

		// The right side always gets a fixed leader AI. The left side uses the vs controller's
		// service and feature in vs mode; otherwise it uses the level's own AI, which is also
		// given the level's hammer soldier count.
		GameState.rightEffects = AiServiceManager.createAiService(
				AiServiceManager.AiService.BaseLeaderAiService, AiFeature.normal, Aim.right);
		if (battleLevel.equals(BattleLevel.vs)) {
			GameState.leftEffects = AiServiceManager.createAiService(GameState.battleController.aiService,
					GameState.battleController.aiFeature, Aim.left);
		} else {
			GameState.leftEffects = AiServiceManager.createAiService(battleLevel.getAiService(),
					battleLevel.getAiFeature(), Aim.left);
			GameState.leftEffects.onLevelUp(battleLevel.getHammerSoldierNum());
		}

		GameState.leftSlot = new SkillTriggerAi(AiFeature.normal);
		GameState.rightSlot = new SkillTriggerAi(battleLevel.getAiFeature());

		GameState.battleResult = new BattleResult(battleLevel);

		// HUD widgets go on the inherited stage rather than stage2, so they stay fixed while the
		// world camera scrolls.
		topHud = new LeaderPanel(this);
		topHud.setPosition(0f, 375f);
		stage.addActor(topHud);
		bottomHud = new EnergyPanel(this);
		bottomHud.setPosition(0, 82.0f);
		stage.addActor(bottomHud);
		unitBar = new HeroCallBar(this);
		stage.addActor(unitBar);
		rightHud = new SkillBar(this);
		rightHud.setPosition(535.0f, 0);
		stage.addActor(rightHud);
		leftHud = new ElixirSlot(this);
		leftHud.setPosition(730.0f, 75);
		stage.addActor(leftHud);

		Button btnSettings = new Button(new TextureRegionDrawable(atlas.findRegion("btn-setting")));
		btnSettings.setPosition(screenWidth - 130, 420);
		btnSettings.addListener(new SettingsClickListener(this));
		stage.addActor(btnSettings);

		Button btnPause = new Button(new TextureRegionDrawable(atlas.findRegion("btn-pause")), new TextureRegionDrawable(
				atlas.findRegion("btn-pause-checked")), new TextureRegionDrawable(atlas.findRegion("btn-pause-checked")));
		btnPause.setPosition(screenWidth - 70, 420);
		btnPause.addListener(new PauseToggleListener(this));
		stage.addActor(btnPause);

		// In vs mode the settings and pause buttons stay visible but ignore touches, so the battle
		// cannot be paused from them.
		if (battleLevel.equals(BattleLevel.vs)) {
			btnSettings.setTouchable(Touchable.disabled);
			btnPause.setTouchable(Touchable.disabled);
		}

		heroDeadPanel = new HeroDeadPanel(this);
		stage.addActor(heroDeadPanel);

		playerUnit = new HeroSkillActor(playerHero, Aim.right);
		playerUnit.setTargeted(true);
		playerUnit.playAppear();
		playerUnit.setPosition(200, 180);
		stage2.addActor(playerUnit);
		battleField.addUnit(playerUnit);

		SoundManager.playSound(Assets.get("smoke.mp3", Sound.class));

		// Preset heroes start off-screen, 600 px apart. Right-side ones spawn at x -100, -700,
		// -1300 and so on; left-side ones spawn at mapWidth + 100, + 700 and onward.
		int i = 0;
		for (Hero hero : GameState.rightEffects.getPresetHeroes()) {
			battleField.spawnHeroAt(hero, Aim.right, -100 - i * 600);
			i++;
		}
		i = 0;
		for (Hero hero : GameState.leftEffects.getPresetHeroes()) {
			battleField.spawnHeroAt(hero, Aim.left, mapWidth + 100 + i * 600);
			i++;
		}
	}

	@Override
	public SoundManager.GameMusic getBackgroundMusic() {
		return SoundManager.GameMusic.BATTLE;
	}

	@Override
	public void render(float delta) {
		backStage.act(delta);
		backStage.draw();
		if (!paused) {
			stage2.act(delta);
		}
		stage2.draw();

		super.render(delta);

		// inputHandler is dereferenced here, so addInputProcessor must have been given a
		// DragInputHandler before the first unpaused frame.
		if (!paused) {
			// With no drag the unit attacks in place. Dragging on the right half (x above 400)
			// advances it, unless it is at the map's right edge or a left-side unit lies within 60
			// px ahead. Dragging on the left half retreats it while its x is above 50.
			if (!inputHandler.isDragging()) {
				playerUnit.playHit();
			} else if (inputHandler.getDragPosition().x > 400) {
				if (playerUnit.getX() < mapWidth - playerUnit.getWidth()
						&& battleField.findLeftUnitsInRange(playerUnit.getX(), playerUnit.getX() + 60).isEmpty()) {
					playerUnit.onEnter();
				}
				// While advancing, if the right side's target is targeted, each frame has a 10%
				// chance to clear the left skill trigger's retreat flag.
				if (GameState.leftSlot.retreatWhenLow && battleField.findTarget(Aim.right).getTargeted()) {
					if (MathUtil.randomFloat() < 0.1f) {
						GameState.leftSlot.retreatWhenLow = false;
					}
				}
			} else {
				if (playerUnit.getX() > 50) {
					playerUnit.onExit();
					// A retreat that leaves the player more than 320 px behind the right side's
					// target sets that retreat flag.
					if (battleField.findTarget(Aim.right).getX() - playerUnit.getX() > 320) {
						GameState.leftSlot.retreatWhenLow = true;
					}
				}
			}

			// The world camera centres on the player only inside the band from (800 - unit width)
			// / 2 to mapWidth - 400, so it stops short of both map ends.
			if (playerUnit.getX() > (800 - playerUnit.getWidth()) / 2.0f
					&& playerUnit.getX() < mapWidth - 400) {
				stage2.getCamera().position.set(playerUnit.getX(), stage2.getCamera().position.y,
						stage2.getCamera().position.z);
				if (!cameraLocked) {
					// The scale is sampled before zoomTimer grows and eases along the sine curve.
					// For example, with zoomTimer at 1 of 2 s the scale is 1.05, so a world camera
					// at x 500 puts the far camera at 525.
					float scale = Interpolation.sine.apply(1, zoomScale, zoomTimer / maxZoomTime);
					zoomTimer += delta;
					if (zoomTimer > maxZoomTime) {
						cameraLocked = true;
					} else {
						backStage.getCamera().position.set(scale * stage2.getCamera().position.x,
								stage2.getCamera().position.y, stage2.getCamera().position.z);
					}
				} else {
					backStage.getCamera().position.set(stage2.getCamera().position.x * zoomScale,
							stage2.getCamera().position.y, stage2.getCamera().position.z);
				}
			}

			// Per-frame updates run on every unpaused frame. The batch below runs once the
			// accumulated time passes 0.2 s and receives the whole accumulated amount as its time
			// step.
			if (!battleEnded) {
				battleField.updateEffects();
				battleField.updateUnits(delta);
				GameState.battleResult.addGameTime(delta);

				tickTimer += delta;
				if (tickTimer > 0.2) {
					battleField.refreshLifeBodyStates(tickTimer);
					battleField.refreshSkillCds(tickTimer);
					battleField.autoHealUnits(tickTimer);

					GameState.leftEffects.onTrigger(AiTrigger.game_time, GameState.battleResult.getGameTime());

					rightHud.update(tickTimer);
					leftHud.updateCooldown(tickTimer);

					bottomHud.refresh();
					topHud.refresh();
					unitBar.refreshAll();
					heroDeadPanel.refresh();
					tickTimer = 0;
				}
			}
			// A frozen battlefield is finished here; frozen also sets the win flag in the ending
			// pass below.
			if (battleField.frozen) {
				battleField.finish();
			}
			// battleEnded makes the ending pass run only once. It removes the remaining effects
			// from the stage and the list, clears actions, computes the score, and fades the
			// result window in after a 2 s delay.
			if (!battleEnded && battleField.finished) {
				battleEnded = true;
				for (AttackEffectActor skillActor : battleField.effects) {
					skillActor.remove();
				}
				battleField.effects.clear();
				battleField.clearAllActions();
				topHud.refresh();
				ResourceHud.getInstance().refresh();
				GameState.battleResult.setWin(battleField.frozen);
				GameState.battleResult.calcScore();

				BattleResultWindow dlg = new BattleResultWindow(GameState.battleResult);
				stage.addActor(dlg);
				dlg.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(2), Actions.fadeIn(0.5f)));
			}
		}
	}

	@Override
	public void addInputProcessor(InputProcessor inputProcessor) {
		super.addInputProcessor(inputProcessor);
		// The cast means this screen accepts only DragInputHandler processors; any other type
		// throws ClassCastException.
		inputHandler = (DragInputHandler) inputProcessor;
	}

	@Override
	public void dispose() {
		// Clears the GameState fields the constructor set, so later code does not reach this
		// disposed screen's stage or battlefield.
		super.dispose();
		stage2.dispose();
		backStage.dispose();
		GameState.gameScreen = null;
		GameState.heroManager = null;
		GameState.stage = null;
	}

	public float getMapWidth() {
		return mapWidth;
	}

	public HomeActor getPlayerHome() {
		return playerHome;
	}

	public HomeActor getEnemyHome() {
		return enemyHome;
	}

	public BattleLevel getBattleLevel() {
		return battleLevel;
	}

	/**
	 * This is the same flag the pause and settings listeners change; render reads it every frame.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void showDeadHero(HeroClass theType) {
		HeroDialogPanel panel = new HeroDialogPanel(this, theType);
		panel.setPosition(500, 340);
		// The panel stays for 2 s, fades out over 1 s, then removes itself from the HUD stage.
		panel.addAction(Actions.delay(2.0f, Actions.sequence(Actions.fadeOut(1.0f), Actions.removeActor())));
		stage.addActor(panel);
	}
}
