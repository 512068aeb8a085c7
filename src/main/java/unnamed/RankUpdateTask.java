package unnamed;

import com.badlogic.gdx.Gdx;
import com.ralvovia.client.Ralvovia;
import com.ralvovia.client.domain.Player;
import com.ralvovia.minininja.client.domain.Config;

final class RankUpdateTask implements Task {
	final RankClickListener listener;

	RankUpdateTask(RankClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void execute() {
		try {
			// Data is the heroes' "maxLevel,maxRank", e.g. "12,3". Either outcome is
			// passed back to the render thread through postRunnable.
			Player player = Ralvovia.updatePlayerRankByImei(
					SettingsStore.getInt(Config.endlessScore.name()),
					"" + SaveData.heroSave.maxLevel() + ","
							+ SaveData.heroSave.maxRank());
			Gdx.app.postRunnable(new NicknamePromptRunnable(this, player));
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.postRunnable(new RankUpdateErrorRunnable(this, e));
		}
	}
}
