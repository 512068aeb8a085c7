/*
 * Builds the fixed row at the bottom of the rank window with the player's own rank, nickname,
 * score and a modify button whose listener starts the nickname change. The nickname label is kept
 * in a field so SetNicknameLabelRunnable can rewrite it after the server accepts a new name.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.client.domain.Player;

public final class MyRankRow extends Group {
    final RankWindow window;
    /**
     * Rewritten by SetNicknameLabelRunnable, which uses the same "昵称：" prefix as the constructor.
     */
    Label nicknameLabel;

    public MyRankRow(RankWindow window, Player player, int rank) {
        this.window = window;
        Image background = new Image(window.atlas.findRegion("bg-single-item-1"));
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
        // rank is -1 when the player is not on the list
        Label rankLabel = LabelFactory.createLabel("我的排名：" + (rank == -1 ? "未上榜" : String.valueOf(rank + 1)));
        rankLabel.setSize(42.0F, 43.0F);
        rankLabel.setPosition(55.0F, -12.0F);
        rankLabel.setAlignment(Align.center);
        // Labels ignore touches, so they never become the target of a press; only the modify
        // button reacts.
        rankLabel.setTouchable(Touchable.disabled);
        addActor(rankLabel);
        nicknameLabel = LabelFactory.createLabel("昵称：" + player.getNickname());
        nicknameLabel.setSize(42.0F, 43.0F);
        // Uses the rank label's y so the texts sit on one line; the score label below does the
        // same.
        nicknameLabel.setPosition(200.0F, rankLabel.getY());
        nicknameLabel.setAlignment(Align.center);
        nicknameLabel.setTouchable(Touchable.disabled);
        addActor(nicknameLabel);
        IconButton modifyButton = new IconButton(window.atlas.findRegion("btn-modify"));
        modifyButton.setPosition(340.0F, -5.0F);
        modifyButton.addListener(new ModifyNicknameListener(this));
        addActor(modifyButton);
        Label scoreLabel = LabelFactory.createLabel("无尽：" + String.valueOf(player.getScore()));
        scoreLabel.setSize(240.0F, 45.0F);
        scoreLabel.setAlignment(Align.center);
        scoreLabel.setPosition(345.0F, rankLabel.getY());
        scoreLabel.setTouchable(Touchable.disabled);
        addActor(scoreLabel);
    }
}
