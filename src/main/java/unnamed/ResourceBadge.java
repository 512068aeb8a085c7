/*
 * Badge for one resource amount, drawn over a button background. Text, icon and plus sign are
 * decoration. Touches reach the background button, and its change events bubble up to listeners
 * added on the badge, which is how the HUD's gold and gem listeners fire. setAmount only swaps the
 * displayed text.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ResourceBadge extends Group {
    public ResourceBadge(ResourceHud owner, TextureRegion icon, String number, Label.LabelStyle labelStyle) {
        this.owner = owner;
        // The group is 80 by 50, while the children are placed relative to its origin and can
        // reach past that size.
        setSize(80, 50);


        button = new Button(new TextureRegionDrawable(owner.atlas.findRegion("bg-resource")));
        button.setPosition(0, 0);
        addActor(button);

        this.icon = new Image(icon);
        // The icon starts 10 px left of and 3 px below the origin, overlapping the background's
        // left edge.
        this.icon.setPosition(-10, -3);
        this.icon.setTouchable(Touchable.disabled);

        // The label spans x 26 to 106 with right alignment, so longer numbers grow leftward.
        label = new Label(number, labelStyle);
        label.setPosition(26, 5);
        label.setWidth(80);
        label.setAlignment(Align.right);
        label.setTouchable(Touchable.disabled);

        Image add = new Image(owner.atlas.findRegion("img-add"));
        add.setPosition(128, 1);
        add.setTouchable(Touchable.disabled);

        // The button is added before these three, so they draw on top of its background.
        addActor(add);
        addActor(this.icon);
        addActor(label);
    }

    /**
     * Callers pass text that is already formatted.
     */
    public final void setAmount(String amount) {
        label.setText(amount);
    }

    final ResourceHud owner;
    private Button button;
    private Image icon;
    private Label label;
}
