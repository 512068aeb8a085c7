/*
 * Opens the platform text-input prompt when the modify button in MyRankRow is pressed, with an
 * empty starting text; the typed name goes to NicknameInputListener for checking.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ModifyNicknameListener extends ChangeListener {
    final MyRankRow row;

    ModifyNicknameListener(MyRankRow row) {
        this.row = row;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Gdx.input.getTextInput(new NicknameInputListener(this), "请输入昵称", "");
    }
}
