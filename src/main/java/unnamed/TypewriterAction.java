/*
 * Pooled action that reveals a Label's text at 16 characters per second. begin sets the duration
 * from the text length and clears the label; update then shows the prefix that matches the
 * progress.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvovia.minininja.client.exception.UnexpectedException;

public class TypewriterAction extends TemporalAction {
	private String text;
	private float charsPerSecond;

	public static TypewriterAction createTypewriter(String text) {
		TypewriterAction action = Actions.action(TypewriterAction.class);
		action.text = text;
		action.charsPerSecond = 16.0F;
		return action;
	}

	protected void begin() {
		if (this.actor instanceof Label) {
			Label label = (Label) this.actor;
			// A 32-character text lasts 2 s; an empty text gives a duration of 0 and completes on
			// the first step.
			this.setDuration(this.text.length() / this.charsPerSecond);
			label.setText("");
		}

	}

	protected void update(float percent) {
		// At percent 0.5 a 32-character text shows its first 16 characters.
		int visibleChars = (int) (this.text.length() * percent);
		if (this.actor != null) {
			if (!(this.actor instanceof Label)) {
				throw new UnexpectedException("only label can say");
			}

			Label label = (Label) this.actor;
			if (visibleChars >= this.text.length()) {
				label.setText(this.text);
			} else {
				label.setText(this.text.subSequence(0, visibleChars));
			}
		}

	}

	public void reset() {
		super.reset();
		if (this.actor instanceof Label) {
			((Label) this.actor).setText(this.text);
		}

	}
}
