/*
 * Runs the ranking registration off the render thread. It builds a Player from the nickname, the
 * saved endless score and the hero data, then sends it through Ralvovia.addPlayer. It then posts
 * either a success runnable that shows the rank window or an error runnable that shows the
 * exception message.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.ralvovia.client.Ralvovia;
import com.ralvovia.client.domain.Player;
import com.ralvovia.minininja.client.domain.Config;

/**
 * Registers a ranking entry under the chosen nickname, with the same score and "maxLevel,maxRank"
 * data that RankUpdateTask sends.
 */
final class AddPlayerTask implements Task {
    final RegisterNicknameListener listener;
    private final String nickname;

    AddPlayerTask(RegisterNicknameListener listener, String nickname) {
        this.listener = listener;
        this.nickname = nickname;
    }

    @Override
    public final void execute() {
        try {
            Player player = new Player();
            player.setNickname(nickname);
            player.setScore(SettingsStore.getInt(Config.endlessScore.name()));
            player.setData("" + SaveData.heroSave.maxLevel() + ","
                    + SaveData.heroSave.maxRank());
            // The values sent are read back from the Player just built, so they match what the
            // success runnable later displays.
            Ralvovia.addPlayer(player.getNickname(), player.getScore(),
                    player.getData());
            Gdx.app.postRunnable(new AddPlayerSuccessRunnable(this, player));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from reading settings or save data, ends in the error
            // dialog instead of the rank window.
            Gdx.app.postRunnable(new AddPlayerErrorRunnable(this, e));
        }
    }
}
