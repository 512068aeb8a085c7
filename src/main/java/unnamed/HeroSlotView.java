/*
 * Draws a read-only view of one team slot. It shows the slot background and, when a hero is given,
 * the hero's portrait, class name and level, a leader badge if asked for, and a rank badge only in
 * vs battles. Unlike SelectedHeroSlot, it has no button or listener, and its content is fixed when
 * it is built.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.hero.Hero;

final class HeroSlotView extends Group
{
    final TeamSelectWindow outer;

    public HeroSlotView(final TeamSelectWindow outer, final Hero hero, final boolean isLeader) {
        this.outer = outer;
        this.addActor(new Image(outer.selectAtlas.findRegion("img-bg-selectedhero")));
        // A null hero leaves only the background, so an empty slot still takes up its place.
        if (hero != null) {
            final Image portraitImage = new Image(TextureRegions.getPortrait(hero.getHeroClass()));
            portraitImage.setPosition(-5.0f, 0.0f);
            portraitImage.setTouchable(Touchable.disabled);
            this.addActor(portraitImage);
            final Label coloredLabel = LabelFactory.createColoredLabel(hero.getHeroClass().getName(), Color.WHITE);
            coloredLabel.setPosition(65.0f, 25.0f);
            coloredLabel.setTouchable(Touchable.disabled);
            this.addActor(coloredLabel);
            final Label coloredLabel2 = LabelFactory.createColoredLabel("Lv " + hero.getLevel(), Color.WHITE);
            coloredLabel2.setPosition(65.0f, 0.0f);
            coloredLabel2.setTouchable(Touchable.disabled);
            this.addActor(coloredLabel2);
            if (isLeader) {
                // Added after the portrait and labels, so the badge draws above them.
                final Image leaderImage = new Image(outer.selectAtlas.findRegion("img-leader"));
                leaderImage.setPosition(10.0f, -5.0f);
                leaderImage.toFront();
                leaderImage.setTouchable(Touchable.disabled);
                this.addActor(leaderImage);
            }
            // The rank badge region is named from the rank; for example, rank 2 loads img-rank-2
            // from the common atlas.
            if (BattleLevel.vs.equals(outer.level)) {
                final Image rankImage = new Image(outer.commonAtlas.findRegion("img-rank-" + hero.getRank()));
                rankImage.setPosition(110.0f, 3.0f);
                rankImage.setTouchable(Touchable.disabled);
                this.addActor(rankImage);
            }
        }
    }
}
