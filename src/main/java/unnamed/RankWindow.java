/*
 * Builds the ranking window: background, title and column header images from the rank atlas, a
 * scrolling table filled once LoadRankTask returns, and a close button, then slides the window in.
 * The atlas field is shared with RankRow and MyRankRow, which look up their images in it.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.client.domain.Player;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.thread.AsyncWaitThread;

public final class RankWindow extends BaseWindow {
    TextureAtlas atlas = Assets.get("window-rank.pack", TextureAtlas.class);

    public RankWindow(Player player) {
        Image image = new Image(atlas.findRegion("bg"));
        centerOn(image);
        addActor(image);
        image = new Image(atlas.findRegion("img-title"));
        // Centres the title horizontally: x = (window width − title width) / 2.
        image.setPosition((getWidth() - image.getWidth()) / 2.0F, 400.0F);
        addActor(image);
        image = new Image(atlas.findRegion("img-name"));
        image.setPosition(245.0F, 360.0F);
        addActor(image);
        image = new Image(atlas.findRegion("img-maxlevel"));
        image.setPosition(367.0F, 360.0F);
        addActor(image);
        image = new Image(atlas.findRegion("img-maxevaluation"));
        image.setPosition(465.0F, 360.0F);
        addActor(image);
        image = new Image(atlas.findRegion("img-maxscore"));
        image.setPosition(565.0F, 360.0F);
        addActor(image);
        Table table = new Table();
        table.align(Align.top);
        table.defaults().pad(8.0F, 0.0F, 8.0F, 0.0F);
        // Rows are filled in once the top players have been loaded.
        ScreenManager.getScreen().addWaitThread(new AsyncWaitThread(new LoadRankTask(this, table, player)));
        ScrollPane pane = new ScrollPane(table);
        pane.setSize(748.0F, 320.0F);
        pane.setPosition(70.0F, 40.0F);
        // Horizontal scrolling is off and vertical scrolling is on.
        pane.setScrollingDisabled(true, false);
        addActor(pane);
        placeCloseButton(700.0F, 410.0F);
        ActorAnimations.slideIn(this);
    }
}
