/*
 * An untouchable label that keeps its raw text and, while wrapping is on, shows it wrapped to the
 * label's current width by the style's font. That font must be a ChineseBitmapFont, or the cast in
 * setText fails.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvovia.minininja.client.domain.ChineseBitmapFont;

public final class WrappedLabel extends Label {

	private boolean wrapEnabled;
	private CharSequence text;
	private Label.LabelStyle labelStyle;

	public WrappedLabel(final CharSequence charSequence, final Label.LabelStyle labelStyle) {
		super(charSequence, labelStyle);
		this.text = charSequence;
		this.labelStyle = labelStyle;
		setTouchable(Touchable.disabled);
	}

	public final void setWrap(final boolean wrap) {
		this.wrapEnabled = wrap;
		// Reapplying the stored text makes the wrap change take effect at once.
		setText(this.text);
	}

	public final void setText(final CharSequence text) {
		this.text = text;
		// Wrapping uses the width at the time of the call, so after a resize setText must run
		// again.
		if (wrapEnabled)
			super.setText(((ChineseBitmapFont) this.labelStyle.font).getWrappedText(text, getWidth()));
		else
			super.setText(text);
	}
}
