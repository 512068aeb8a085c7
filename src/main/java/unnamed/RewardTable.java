/*
 * Lays out a Reward's cells in one row, since row is never called: gold first, then gems, then
 * each reward item in list order, spaced 25 apart.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.domain.Reward;
import com.ralvovia.minininja.client.domain.RewardItem;

import java.util.Iterator;

final class RewardTable extends Table
{
    final RewardDialog owner;

    RewardTable( RewardDialog owner, Reward reward )
    {
        this.owner = owner;
        this.defaults().space( 25.0F );
        this.align( Align.top );
        RewardCell cell;
        // Gold and gem cells appear only for amounts above zero.
        if ( reward.getGold() > 0 )
        {
            cell = new RewardCell( owner, owner.commonAtlas.findRegion( "ico-gold" ), reward.getGold() );
            this.add( cell );
        }

        if ( reward.getGem() > 0 )
        {
            cell = new RewardCell( owner, owner.commonAtlas.findRegion( "ico-gem" ), reward.getGem() );
            this.add( cell );
        }

        // A null or empty item list adds no cells, so a reward with no gold, gems or items yields
        // an empty table.
        if ( reward.getRewardItemList() != null && reward.getRewardItemList().size() > 0 )
        {
            Iterator iterator = reward.getRewardItemList().iterator();

            while ( iterator.hasNext() )
            {
                RewardItem item = ( RewardItem )iterator.next();
                cell = new RewardCell( owner, TextureRegions.getItemIcon( item.getItem() ), item.getAmount() );
                this.add( cell );
            }
        }

        // pack sets the table to its cells' total size so the scroll pane can measure it.
        this.pack();
    }
}
