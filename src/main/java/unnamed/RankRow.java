/*
 * Builds one row of the rank table: medal images for the top three, a number for the rest, then
 * nickname, best level, an evaluation image and score. Best level and evaluation come from the
 * player's comma-separated data string, and any value that is not parsed displays as 1.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.client.domain.Player;
import com.ralvovia.minininja.client.Assets;

public final class RankRow extends Group {
    final RankWindow window;

    public RankRow(RankWindow window, Player player, int rank) {
        this.window = window;
        // -1 marks a value that was not parsed; the label and image below turn it into 1.
        int maxLevel = -1;
        int evaluation = -1;

        // player data has the form "maxLevel,evaluation"
        try {
            // Data that splits into other than two parts, such as "12" or "12,3,4", leaves both at
            // -1. For "12,3", maxLevel becomes 12 and evaluation 3. If the first part parses but
            // the second throws, maxLevel keeps its value and only evaluation stays -1.
            if (player.getData() != null && player.getData().split(",").length == 2) {
                maxLevel = Integer.valueOf(player.getData().split(",")[0]);
                evaluation = Integer.valueOf(player.getData().split(",")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Image background = new Image(window.atlas.findRegion("bg-single-item-2"));
        // Drawn 60 px left of the group origin, while the group's size still comes from the
        // image's own width and height.
        background.setX(-60.0F);
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
        Image medal;
        // rank is the zero-based list index. Indexes 0, 1 and 2 get gold, silver and bronze medals
        // plus a place image. From 3 on, a numeric label shows rank + 1, so index 3 shows 4.
        if (rank == 0) {
            medal = new Image(window.atlas.findRegion("img-gold-medal"));
            medal.setPosition(25.0F, 0.0F);
            addActor(medal);
            medal = new Image(window.atlas.findRegion("img-first"));
            medal.setPosition(85.0F, 10.0F);
            addActor(medal);
        } else if (rank == 1) {
            medal = new Image(window.atlas.findRegion("img-silver-medal"));
            medal.setPosition(25.0F, 0.0F);
            addActor(medal);
            medal = new Image(window.atlas.findRegion("img-second"));
            medal.setPosition(85.0F, 10.0F);
            addActor(medal);
        } else if (rank == 2) {
            medal = new Image(window.atlas.findRegion("img-bronze-medal"));
            medal.setPosition(25.0F, 0.0F);
            addActor(medal);
            medal = new Image(window.atlas.findRegion("img-third"));
            medal.setPosition(85.0F, 10.0F);
            addActor(medal);
        } else {
            Label rankLabel = LabelFactory.createFontLabel(String.valueOf(rank + 1), Assets.getFont(Assets.GameFont.num2));
            rankLabel.setPosition(90.0F, 10.0F);
            addActor(rankLabel);
        }

        Label nicknameLabel = LabelFactory.createLabel(player.getNickname());
        nicknameLabel.setSize(105.0F, 45.0F);
        nicknameLabel.setAlignment(Align.center);
        nicknameLabel.setPosition(160.0F, -5.0F);
        addActor(nicknameLabel);
        Label levelLabel = LabelFactory.createLabel(String.valueOf(maxLevel == -1 ? 1 : maxLevel));
        levelLabel.setSize(105.0F, 45.0F);
        levelLabel.setAlignment(Align.center);
        levelLabel.setPosition(280.0F, nicknameLabel.getY());
        addActor(levelLabel);
        // The image region comes from the window's common atlas: evaluation 3 gives "img-rank-3",
        // and an unparsed value gives "img-rank-1".
        Image evaluationImage = new Image(window.commonAtlas.findRegion("img-rank-" + String.valueOf(evaluation == -1 ? 1 : evaluation)));
        evaluationImage.setPosition(400.0F, 5.0F);
        evaluationImage.setTouchable(Touchable.disabled);
        addActor(evaluationImage);
        Label scoreLabel = LabelFactory.createLabel(String.valueOf(player.getScore()));
        scoreLabel.setSize(70.0F, 45.0F);
        scoreLabel.setAlignment(Align.center);
        scoreLabel.setPosition(500.0F, nicknameLabel.getY());
        addActor(scoreLabel);
    }
}
