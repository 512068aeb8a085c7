/*
 * Builds one selectable hero entry for HeroSelectWindow. An unlocked entry shows a portrait, name,
 * level and rank; a locked one shows a darkened portrait and its unlock cost. Every figure is read
 * from the window's shared heroes map under this button's HeroClass, so that map must hold the
 * class before construction. The attached HeroButtonListener reacts when the button becomes
 * checked, and refresh re-reads the map to switch a newly unlocked entry to the unlocked look.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

final class HeroButton extends Button
{
    /**
     * Window that created this button; it supplies the heroes map and the atlases.
     */
    final HeroSelectWindow owner;
    HeroClass heroClass;
    private Image icon;
    private Label levelLabel;
    private Image rankImage;
    private Image payIcon;
    private Label costLabel;

    public HeroButton( HeroSelectWindow owner, Drawable up, Drawable down, Drawable checked,
                       HeroClass heroClass )
    {
        super( up, down, checked );
        this.owner = owner;
        this.heroClass = heroClass;
        this.setName( heroClass.name() );
        this.addListener( new HeroButtonListener( this ) );
        this.icon = new Image( TextureRegions.getPortrait( heroClass ) );
        this.icon.setSize( 55.0F, 55.0F );
        this.icon.setPosition( 5.0F, 8.0F );
        // Child actors are made untouchable so touches land on the button itself and toggle it.
        this.icon.setTouchable( Touchable.disabled );
        this.addActor( this.icon );
        Label nameLabel = LabelFactory.createStyledLabel( heroClass.getName(),
                     Assets.getFont( Assets.GameFont.zh_CN_Min ), Colors.gold );
        nameLabel.setPosition( 60.0F, 32.0F );
        nameLabel.setTouchable( Touchable.disabled );
        this.addActor( nameLabel );
        this.levelLabel = LabelFactory.createLabel( "Lv " +
                          owner.heroes.get( heroClass ).getLevel() );
        this.levelLabel.setWidth( 110.0F );
        this.levelLabel.setPosition( 128.0F, 32.0F );
        this.levelLabel.setAlignment( Align.left );
        this.levelLabel.setTouchable( Touchable.disabled );
        this.addActor( this.levelLabel );
        // The region name is built from the rank, e.g. rank 3 looks up img-rank-3 in the common
        // atlas.
        this.rankImage = new Image( owner.commonAtlas.findRegion( "img-rank-" +
                                    owner.heroes.get( heroClass ).getRank() ) );
        this.rankImage.setPosition( 57.0F, 8.0F );
        this.rankImage.setTouchable( Touchable.disabled );
        this.addActor( this.rankImage );

        if ( owner.heroes.get( heroClass ).isLock() )
        {
            // A black tint turns the portrait into a silhouette while the hero is locked; refresh
            // restores white.
            this.icon.setColor( Color.BLACK );
            // A gem cost is checked first, then gold; with neither, a fixed pay-unlock image is
            // shown and no cost label is made.
            if ( heroClass.getGem() != 0 )
            {
                this.payIcon = new Image( owner.commonAtlas.findRegion( "ico-gem" ) );
                this.payIcon.setPosition( 55.0F, 5.0F );
            }
            else if ( heroClass.getGold() != 0 )
            {
                this.payIcon = new Image( owner.commonAtlas.findRegion( "ico-gold" ) );
                this.payIcon.setPosition( 55.0F, 0.0F );
            }
            else
            {
                Image payUnlockImage = new Image( owner.heroAtlas.findRegion( "img-payunlock" ) );
                payUnlockImage.setPosition( 55.0F, 5.0F );
                this.addActor( payUnlockImage );
            }

            // payIcon is set only in the gem or gold branches, so only those get a cost label,
            // whose text is the gold cost when nonzero, otherwise the gem cost.
            if ( this.payIcon != null )
            {
                this.payIcon.setTouchable( Touchable.disabled );
                this.payIcon.setScale( 0.7F );
                this.addActor( this.payIcon );
                this.costLabel = LabelFactory.createLabel( String.valueOf( heroClass.getGold() != 0 ?
                                 heroClass.getGold() : heroClass.getGem() ) );
                this.costLabel.setPosition( 95.0F, 5.0F );
                this.costLabel.setTouchable( Touchable.disabled );
                this.costLabel.setAlignment( Align.center );
                this.addActor( this.costLabel );
            }

            // Level and rank are hidden rather than left out, so refresh can show them again.
            this.levelLabel.setVisible( false );
            this.rankImage.setVisible( false );
        }
    }

    /**
     * Does nothing while the hero is still locked; once unlocked it shows the current level, drops
     * the pay icon and cost label if present, and reloads the rank image.
     */
    public final void refresh()
    {
        if ( !this.owner.heroes.get( this.heroClass ).isLock() )
        {
            this.levelLabel.setVisible( true );
            this.levelLabel.setText( "Lv " + this.owner.heroes.get( this.heroClass ).getLevel() );
            if ( this.payIcon != null )
            {
                this.payIcon.remove();
            }

            if ( this.costLabel != null )
            {
                this.costLabel.remove();
            }

            this.icon.setColor( Color.WHITE );
            this.rankImage.setVisible( true );
            this.rankImage.setDrawable( new TextureRegionDrawable( this.owner.commonAtlas.findRegion( "img-rank-" +
                                        this.owner.heroes.get( this.heroClass ).getRank() ) ) );
        }
    }
}
