/*
 * Fetches the top-player list from the Ralvovia client and hands it to the render thread, where
 * RankListUpdater fills the rank table. Any exception instead posts a ShowErrorRunnable that shows
 * the exception message, and the stack trace is printed.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvovia.client.Ralvovia;
import com.ralvovia.client.domain.Player;

import java.util.List;

final class LoadRankTask implements Task {
    /**
     * Read by RankListUpdater to build the rows for this window.
     */
    final RankWindow window;
    private final Table table;
    private final Player player;

    LoadRankTask(RankWindow window, Table table, Player player) {
        this.window = window;
        this.table = table;
        this.player = player;
    }

    @Override
    public final void execute() {
        try {
            List<Player> players = Ralvovia.findTopPlayers();
            Gdx.app.postRunnable(new RankListUpdater(this, players, table, player));
        } catch (Exception e) {
            Gdx.app.postRunnable(new ShowErrorRunnable(this, e));
            e.printStackTrace();
        }
    }
}
