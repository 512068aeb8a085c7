/*
 * Label builders that pair a font and a colour in a new LabelStyle on each call; the short forms
 * use the default font, with gold when no colour is given.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.ralvovia.minininja.client.Assets;

public final class LabelFactory {
	public static Label createLabel(String text) {
		return createStyledLabel(text, Assets.getDefaultFont(), Colors.gold);
	}

	public static Label createColoredLabel(String text, Color color) {
		return createStyledLabel(text, Assets.getDefaultFont(), color);
	}

	public static Label createStyledLabel(String text, BitmapFont font, Color color) {
		return new Label(text, new LabelStyle(font, color));
	}

	public static Label createFontLabel(String text, BitmapFont font) {
		// Passes a null font colour to the style.
		return new Label(text, new LabelStyle(font, null));
	}
}
