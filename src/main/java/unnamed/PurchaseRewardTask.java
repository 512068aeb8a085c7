/*
 * Runnable run on the render thread after a payment. It credits the purchased gems and, the first
 * time a purchase qualifies, grants a one-off bonus and saves every change it makes.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

final class PurchaseRewardTask implements Runnable {
    PurchaseRewardTask(int gem, int amount) {
        this.gem = gem;
        this.amount = amount;
    }

    @Override
    public final void run() {
        ResourceHud.getInstance().addGems(this.gem);
        // The bonus needs the firstBuyGem flag to be set and an amount of at least 5. For example,
        // amount 6 adds 88 gems and 8888 gold and unlocks samurai_1. The flag is cleared and saved
        // first, so the bonus cannot be granted twice.
        if (GameState.firstBuyGem && this.amount >= 5) {
            GameState.firstBuyGem = false;
            SettingsStore.properties.put(Config.firstBuyGem.name(), GameState.firstBuyGem);
            SettingsStore.save();

            ResourceHud.getInstance().addGems(88);
            ResourceHud.getInstance().addGold(8888);

            SaveData.heroSave.heroes.get(HeroClass.samurai_1).setLock(false);
            SaveData.saveHeroes();

            // The offer button is removed only while the main screen is showing.
            if (ScreenManager.getScreen() instanceof MainScreen) {
                if (((MainScreen)ScreenManager.getScreen()).getOfferButton() != null) {
                    ((MainScreen)ScreenManager.getScreen()).getOfferButton().remove();
                }
            }
        }
    }

    private final int gem;
    private final int amount;
}
