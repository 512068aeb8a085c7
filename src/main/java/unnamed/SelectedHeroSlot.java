/*
 * One team slot in TeamSelectWindow, filled by clicking hero tiles. It keeps its entry in the
 * window's selectedHeroes map in step with the actors it shows. setHero clears the slot before
 * adding, so the slot shows at most one hero. clearHero also hides the highlight on that hero's
 * tile. Clicking the slot's own button empties it.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.domain.hero.Hero;

final class SelectedHeroSlot extends Group
{
    private Image heroImage;
    private Label nameLabel;
    private Label levelLabel;
    private Image rankImage;
    final TeamSelectWindow outer;
    /**
     * Set only for the leader slot and null otherwise.
     */
    private Image leaderImage;
    
    public SelectedHeroSlot(final TeamSelectWindow outer, final boolean isLeader) {
        this.outer = outer;
        final Button button = new Button(new TextureRegionDrawable(outer.selectAtlas.findRegion("img-bg-selectedhero")));
        button.addListener(new SelectedHeroSlotClickListener(this));
        this.addActor(button);
        if (isLeader) {
            (this.leaderImage = new Image(outer.selectAtlas.findRegion("img-leader"))).setPosition(10.0f, -5.0f);
            this.leaderImage.toFront();
            this.leaderImage.setTouchable(Touchable.disabled);
            this.addActor(this.leaderImage);
        }
    }
    
    public final void setHero(final Hero hero) {
        // Clearing first removes the previous hero's actors and hides its tile highlight. Passing
        // null just leaves the slot empty.
        this.clearHero();
        outer.selectedHeroes.put(this, hero);
        if (hero != null) {
            (this.heroImage = new Image(TextureRegions.getPortrait(hero.getHeroClass()))).setPosition(-5.0f, 0.0f);
            this.heroImage.setTouchable(Touchable.disabled);
            this.addActor(this.heroImage);
            (this.nameLabel = LabelFactory.createColoredLabel(hero.getHeroClass().getName(), Color.WHITE)).setPosition(65.0f, 25.0f);
            this.nameLabel.setTouchable(Touchable.disabled);
            this.addActor(this.nameLabel);
            (this.levelLabel = LabelFactory.createColoredLabel("Lv " + hero.getLevel(), Color.WHITE)).setPosition(65.0f, 0.0f);
            this.levelLabel.setTouchable(Touchable.disabled);
            this.addActor(this.levelLabel);
            (this.rankImage = new Image(outer.commonAtlas.findRegion("img-rank-" + hero.getRank()))).setPosition(110.0f, 3.0f);
            this.rankImage.setTouchable(Touchable.disabled);
            this.addActor(this.rankImage);
            // Brings the leader badge back above the newly added portrait.
            if (this.leaderImage != null) {
                this.leaderImage.toFront();
            }
        }
    }
    
    public final void clearHero() {
        // This lookup must come before the put below, because it names the hero whose tile
        // highlight must be turned off.
        if (outer.selectedHeroes.get(this) != null) {
            outer.heroRows.get(outer.selectedHeroes.get(this)).lightImage.setVisible(false);
        }
        // Stores null instead of removing the key, so the slot stays in the map and later loops
        // over selectedHeroes still visit every slot.
        outer.selectedHeroes.put(this, null);
        // The fields still point at removed actors. Calling remove on an actor with no parent has
        // no effect, so clearing twice does no harm.
        if (this.heroImage != null) {
            this.heroImage.remove();
        }
        if (this.nameLabel != null) {
            this.nameLabel.remove();
        }
        if (this.levelLabel != null) {
            this.levelLabel.remove();
        }
        if (this.rankImage != null) {
            this.rankImage.remove();
        }
    }
}
