/*
 * Draws one reward slot: a bg-block background that fixes the cell size, a 50 by 50 icon centered
 * on it, and the amount as a number-font label.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;

final class RewardCell extends Group
{
    final RewardDialog owner;

    public RewardCell( RewardDialog owner, Drawable drawable, int amount )
    {
        this.owner = owner;
        Image background = new Image( owner.commonAtlas.findRegion( "bg-block" ) );
        this.setSize( background.getPrefWidth(), background.getPrefHeight() );
        this.addActor( background );
        Image icon = new Image( drawable );
        icon.setSize( 50.0F, 50.0F );
        // Centering example: on an 80 by 70 background the icon lands at (15, 10).
        icon.setPosition( ( this.getWidth() - icon.getWidth() ) / 2.0F, ( this.getHeight() - icon.getHeight() ) / 2.0F );
        this.addActor( icon );
        Label amountLabel = LabelFactory.createFontLabel( String.valueOf( amount ), Assets.getFont( Assets.GameFont.num6 ) );
        // The label spans the whole cell, so its alignment places the number relative to the
        // cell's edges.
        amountLabel.setSize( this.getWidth(), this.getHeight() );
        amountLabel.setPosition( this.getX(), this.getY() );
        amountLabel.setAlignment( 20 );
        this.addActor( amountLabel );
    }

    /**
     * Convenience form for atlas regions that wraps the region in a TextureRegionDrawable.
     */
    public RewardCell( RewardDialog owner, TextureRegion region, int amount )
    {
        this( owner, new TextureRegionDrawable( region ), amount );
    }
}
