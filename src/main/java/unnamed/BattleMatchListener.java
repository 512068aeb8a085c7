/*
 * Gates versus mode. Below the level requirement it warns; otherwise it shows the loading
 * indicator and sends a GET probe whose BattleHttpListener opens team selection or reports the
 * failure.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.client.RalvoviaManager;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

final class BattleMatchListener extends ChangeListener {
	final MainScreen owner;

	BattleMatchListener(MainScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Unlocks only once getMaxLevel exceeds 15: a max level of 15 is refused and 16 passes.
		// debugMode skips the check.
		if (SaveData.levelRecords.getMaxLevel() <= 15 && !GameConfig.debugMode) {
			SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
			MessageDialog.show("通过第15关才能开启对战模式！");
		} else {
			SoundManager.playClick();
			owner.showLoading();
			// Checks that the network is reachable before opening the versus mode
			Net.HttpRequest request = new Net.HttpRequest("GET");
			// The probe address comes from the ralvovia properties, with a built-in default when
			// the key is absent.
			request.setUrl(RalvoviaManager.ralvoviaProps.getProperty("probeUrl", "http://www.baidu.com"));
			Gdx.net.sendHttpRequest(request, new BattleHttpListener(this));
		}
	}
}
