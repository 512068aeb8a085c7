/*
 * Tracks a one-finger drag in stage coordinates so that other code can poll it. A touch on empty
 * space, or on an actor that is neither a Button nor an Image, starts the drag; dragged events
 * move the point, and any touch-up ends it. No event is consumed, so later input processors still
 * receive them.
 */
package unnamed;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class DragInputHandler extends InputAdapter {
	private boolean dragging;
	private float dragX;
	private float dragY;

	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 stagePoint = GameState.gameScreen.stage.screenToStageCoordinates(new Vector2(screenX, screenY));
		// A null hit, on empty stage space, also starts a drag.
		Actor hitActor = GameState.gameScreen.stage.hit(stagePoint.x, stagePoint.y, true);
		// Only start dragging when the touch is not on a button or image
		if (!(hitActor instanceof Button) && !(hitActor instanceof Image)) {
			this.dragging = true;
			this.dragX = stagePoint.x;
			this.dragY = stagePoint.y;
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		this.dragging = false;
		return super.touchUp(screenX, screenY, pointer, button);
	}

	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		if (this.dragging) {
			Vector2 stagePoint = GameState.gameScreen.stage.screenToStageCoordinates(new Vector2(screenX, screenY));
			this.dragX = stagePoint.x;
			this.dragY = stagePoint.y;
		}

		return false;
	}

	public final Vector2 getDragPosition() {
		// Builds a fresh vector on each call, so callers cannot move the stored point.
		return new Vector2(this.dragX, this.dragY);
	}

	public final boolean isDragging() {
		return this.dragging;
	}
}
