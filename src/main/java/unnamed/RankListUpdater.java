/*
 * Runs on the render thread after LoadRankTask. It adds one RankRow per loaded player to the table
 * and finds the viewer's index by nickname. It then places a MyRankRow with that index directly on
 * the window.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvovia.client.domain.Player;

import java.util.List;

final class RankListUpdater implements Runnable {
    final LoadRankTask task;
    private final List players;
    private final Table table;
    private final Player player;

    RankListUpdater(LoadRankTask task, List players, Table table, Player player) {
        this.task = task;
        this.players = players;
        this.table = table;
        this.player = player;
    }

    @Override
    public final void run() {
        // Stays -1 when no nickname matches, which MyRankRow shows as not ranked; with duplicate
        // nicknames the last match wins.
        int myRank = -1;
        int size = players.size();

        for(int index = 0; index < size; ++index) {
            RankRow row = new RankRow(task.window, (Player)players.get(index), index);
            table.add(row);
            table.row();
            if (player.getNickname().equals(((Player)players.get(index)).getNickname())) {
                myRank = index;
            }
        }

        MyRankRow myRow = new MyRankRow(task.window, player, myRank);
        myRow.setPosition(125.0F, 22.0F);
        task.window.addActor(myRow);
    }
}
