/*
 * Shows a help window whose only content is the bg-help region from the bg-help.pack atlas, laid
 * over the BaseWindow setup.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.Assets;

public final class HelpDialog extends BaseWindow
{
	private final TextureAtlas atlas;

	public HelpDialog()
	{
		this.atlas = Assets.get( "bg-help.pack", TextureAtlas.class );
	    addActor( new Image( this.atlas.findRegion( "bg-help" ) ) );
	}
}
