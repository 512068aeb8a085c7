/*
 * Pops up a reward window: calls SoundManager.playGain, shows a background and title, and places a
 * RewardTable in a fixed 430 by 65 scroll pane. It then places the close button and starts the
 * pop-out animation.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Reward;
import com.ralvovia.minininja.client.manager.SoundManager;

public class RewardDialog extends BaseWindow
{
	private final TextureAtlas atlas = Assets.get( "window-other.pack", TextureAtlas.class );

	public RewardDialog(Reward reward)
	{
		super( RewardDialog.class.getName() );
		SoundManager.playGain();
		Image background = new Image( this.atlas.findRegion( "bg-popup-4" ) );
		addActor( background );
		centerOn( background );
		Image title = new Image( this.commonAtlas.findRegion( "img-gainreward" ) );
		// The x is cast to int so the title lands on a whole pixel; e.g. (550 − 201) / 2 = 174.5
		// becomes 174.
		title.setPosition( ( int )( ( getWidth() - title.getPrefWidth() ) / 2.0F ), 180.0F );
		addActor( title );
		RewardTable rewardTable = new RewardTable( this, reward );
		ScrollPane scrollPane = new ScrollPane( rewardTable );
		scrollPane.setSize( 430.0F, 65.0F );
		scrollPane.setPosition( 60.0F, 85.0F );
		addActor( scrollPane );
		placeCloseButton( 455.0F, 185.0F );
		ActorAnimations.popOut( this );
	}
}
