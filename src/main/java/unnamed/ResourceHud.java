/*
 * Singleton that shows and changes the player's gold and gems. Each change goes through GameState
 * with a floor of zero, is stored as a string in SettingsStore.properties, and saves the whole
 * encrypted config before the two badges are relabelled. The badges are built once at class load
 * and are added to a stage by the caller.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.Reward;

public final class ResourceHud {
    /**
     * This runs before the static block, so the constructor has already loaded the atlas when the
     * badges are built.
     */
    private static ResourceHud instance = new ResourceHud();

    static {
        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = Assets.getDefaultFont();
        ls.fontColor = Colors.cyan;

        // Both badges share one label style and show the amounts read when the class is loaded.
        instance.goldBar = new ResourceBadge(instance, instance.atlas.findRegion("img-gold"), Integer.toString(GameState.getGold()), ls);
        instance.goldBar.setPosition(402, 420);
        instance.goldBar.addListener(new GoldBarListener(instance));

        instance.gemBar = new ResourceBadge(instance, instance.atlas.findRegion("img-gem"), Integer.toString(GameState.getGem()), ls);
        instance.gemBar.setPosition(600, 420);
        instance.gemBar.addListener(new GemBarListener(instance));
    }

    /**
     * Zero amounts are skipped, so they cause no extra save.
     */
    public final void applyReward(Reward reward) {
        if (reward.getGold() != 0) {
            addGold(reward.getGold());
        }
        if (reward.getGem() != 0) {
            addGems(reward.getGem());
        }
        reward.getRewardItemList();
    }

    public static ResourceHud getInstance() {
        return instance;
    }

    public final void refresh() {
        updateLabels();
    }

    private void updateLabels() {
        goldBar.setAmount(Integer.toString(GameState.getGold()));
        gemBar.setAmount(Integer.toString(GameState.getGem()));
    }

    public final void spendGold(int amount) {
        // The result is floored at zero. With 30 gold, spending 50 stores 0 rather than -20.
        GameState.setGold(GameState.getGold() - amount < 0 ? 0 : GameState.getGold() - amount);
        // The value is stored as a string because SettingsStore.getInt casts stored values to
        // String.
        SettingsStore.properties.put(Config.gold.name(), Integer.toString(GameState.getGold()));
        SettingsStore.save();
        updateLabels();
    }

    public final void addGold(int amount) {
        // The same floor applies to negative amounts, so addGold(-50) with 30 gold leaves 0.
        GameState.setGold(GameState.getGold() + amount < 0 ? 0 : GameState.getGold() + amount);
        SettingsStore.properties.put(Config.gold.name(), Integer.toString(GameState.getGold()));
        SettingsStore.save();
        updateLabels();
    }

    public final void spendGems(int amount) {
        GameState.setGem(GameState.getGem() - amount < 0 ? 0 : GameState.getGem() - amount);
        SettingsStore.properties.put(Config.gem.name(), Integer.toString(GameState.getGem()));
        SettingsStore.save();
        updateLabels();
    }

    public final void addGems(int amount) {
        // Gems follow the same rule: with 10 gems, adding -15 stores 0.
        GameState.setGem(GameState.getGem() + amount < 0 ? 0 : GameState.getGem() + amount);
        SettingsStore.properties.put(Config.gem.name(), Integer.toString(GameState.getGem()));
        SettingsStore.save();
        updateLabels();
    }

    /**
     * Calling this with another stage moves both badges, since scene2d takes an actor off its old
     * parent when it is added elsewhere.
     */
    public final void addToStage(Stage stage) {
        stage.addActor(goldBar);
        stage.addActor(gemBar);
    }

    public final void setBarsTouchable() {
        goldBar.setTouchable(Touchable.enabled);
        gemBar.setTouchable(Touchable.enabled);
    }

    final TextureAtlas atlas = Assets.get("screen-main.pack", TextureAtlas.class);
    private ResourceBadge goldBar;
    private ResourceBadge gemBar;
}
