/*
 * Builds one cell of the level grid. A null record yields a locked button that only shows a
 * message. A record yields an unlocked button that opens team selection for that level, with the
 * level number and up to three stars drawn on top.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;

final class LevelButton extends Group {
	final MainScreen owner;

	public LevelButton(MainScreen owner, LevelRecord record) {
		this.owner = owner;
		// Null stands for a level without a record and is drawn as locked.
		if (record == null) {
			Button lockButton = new Button(new TextureRegionDrawable(
					owner.atlas.findRegion("bg-level-lock")));
			lockButton.setPosition(0.0F, 10.0F);
			lockButton.addListener(new LockedLevelListener(this));
			this.addActor(lockButton);
			this.setSize(lockButton.getWidth(), lockButton.getHeight());
		} else {
			Button levelButton = new Button(new TextureRegionDrawable(
					owner.atlas.findRegion("bg-level-unlock")));
			levelButton.setPosition(0.0F, 10.0F);
			// Names the button after its level, e.g. levelButton7, so it can be found by name in
			// the actor tree.
			levelButton.setName("levelButton" + record.level);
			levelButton.addListener(new LevelSelectListener(this, record));
			this.addActor(levelButton);
			this.setSize(levelButton.getWidth(), levelButton.getHeight());
			// The label spans x 12 to 82 with its text centered. Disabling touch on it and on the
			// stars lets taps fall through to the button underneath.
			Label levelLabel = LabelFactory
					.createFontLabel("" + record.level, Assets.getFont(Assets.GameFont.num13));
			levelLabel.setWidth(70.0F);
			levelLabel.setAlignment(Align.center);
			levelLabel.setPosition(12.0F, 55.0F);
			levelLabel.setTouchable(Touchable.disabled);
			this.addActor(levelLabel);
			Image star1 = new Image(owner.atlas.findRegion("img-star"));
			// Stars sit at x 21, 41 and 61 along y 30.
			star1.setPosition(21.0F, 30.0F);
			star1.setTouchable(Touchable.disabled);
			this.addActor(star1);
			Image star2 = new Image(owner.atlas.findRegion("img-star"));
			star2.setPosition(star1.getX() + 20.0F, star1.getY());
			star2.setTouchable(Touchable.disabled);
			this.addActor(star2);
			Image star3 = new Image(owner.atlas.findRegion("img-star"));
			star3.setPosition(star1.getX() + 40.0F, star1.getY());
			star3.setTouchable(Touchable.disabled);
			this.addActor(star3);
			// Earned stars are white and the rest dark gray. Any count other than 1, 2 or 3, such
			// as 0, hides all three.
			if (record.stars == 1) {
				star1.setColor(Color.WHITE);
				star2.setColor(Color.DARK_GRAY);
				star3.setColor(Color.DARK_GRAY);
			} else if (record.stars == 2) {
				star1.setColor(Color.WHITE);
				star2.setColor(Color.WHITE);
				star3.setColor(Color.DARK_GRAY);
			} else if (record.stars == 3) {
				star1.setColor(Color.WHITE);
				star2.setColor(Color.WHITE);
				star3.setColor(Color.WHITE);
			} else {
				star1.setVisible(false);
				star2.setVisible(false);
				star3.setVisible(false);
			}
		}

	}
}
