/*
 * Builds the clickable tile for one hero in the team selection grid. The tile stacks a button
 * background, the hero's portrait, a hidden highlight frame and, for unlocked heroes only, a level
 * label. The click listener and the slot code show or hide the highlight to mark whether the hero
 * is picked.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero;

final class CandidateHeroActor extends Group
{
    final TeamSelectWindow outer;
    /**
     * Package-visible so the click listener and slot clearing can toggle it; it starts hidden
     * because a new tile is not yet in any slot.
     */
    Image lightImage;

    public CandidateHeroActor(final TeamSelectWindow outer, final Hero hero) {
        this.outer = outer;
        this.setSize(67.0f, 65.0f);
        final Button button = new Button(new TextureRegionDrawable(outer.selectAtlas.findRegion("img-bg-hero")));
        button.setName("CandidateHero" + hero.getHeroClass().name());
        button.addListener(new CandidateHeroClickListener(this, hero));
        this.addActor(button);
        final Image portraitImage = new Image(TextureRegions.getPortrait(hero.getHeroClass()));
        portraitImage.setSize(52.0f, 52.0f);
        portraitImage.setPosition(0.0f, 2.0f);
        // Only the button takes touches, so a click on the portrait, highlight or label reaches
        // the button underneath.
        portraitImage.setTouchable(Touchable.disabled);
        this.addActor(portraitImage);
        if (hero.isLock()) {
            // Locked heroes stay clickable but are darkened; their click gives a warning instead
            // of a selection.
            portraitImage.setColor(Color.DARK_GRAY);
        }
        (this.lightImage = new Image(outer.selectAtlas.findRegion("img-light"))).setPosition(-7.0f, -7.0f);
        this.lightImage.setVisible(false);
        this.lightImage.setTouchable(Touchable.disabled);
        this.addActor(this.lightImage);
        if (!hero.isLock()) {
            final Label styledLabel = LabelFactory.createStyledLabel(new StringBuilder().append(hero.getLevel()).toString(), Assets.getDefaultFont(), null);
            styledLabel.setPosition(0.0f, -5.0f);
            styledLabel.setTouchable(Touchable.disabled);
            this.addActor(styledLabel);
        }
    }
}
