/*
 * A speech box made of a clickable background button, a character portrait, a wrapping text label
 * revealed by a typewriter action, and a blinking arrow. show allows one dialog per stage: it
 * removes any actor found under this class's name on the current screen's root, then adds the new
 * dialog. The typing sequence ends by running a DialogRunnable built with this dialog. The
 * finished flag is set either through the static markFinished or by showFullText, which cancels
 * typing and shows the whole text at once.
 */
package com.ralvovia.minininja.client.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.Assets.GameFont;

import unnamed.BaseDialog;
import unnamed.BlinkingArrow;
import unnamed.DialogRunnable;
import unnamed.ScreenManager;
import unnamed.TypewriterAction;
import unnamed.WrappedLabel;

public class Dialog extends BaseDialog {

    private final TextureAtlas atlas = Assets.get("dialog.pack", TextureAtlas.class);

    private boolean finished = false;

    private String text;

    private Button background;

    private Image portrait;

    private Label label;

    private BlinkingArrow arrow;

    private Dialog(String portraitName, float x, float y, PortraitPosition position, String text) {
        // show later looks the dialog up by this same class-name string, which is how an earlier
        // dialog gets replaced.
        super(Dialog.class.getName());
        shadeVisible = false;
        this.text = text;
        this.setPosition(x, y);
        background = new Button(new TextureRegionDrawable(atlas.findRegion("dialog-bg")));
        background.setName("dialogBg");
        addActor(background);
        // This image first gets the unmirrored region; each switch case below then sets its final
        // drawable.
        portrait = new Image(atlas.findRegion("dialog-portrait-" + portraitName));
        label = new WrappedLabel("", new LabelStyle(Assets.getFont(GameFont.zh_CN_Min), Color.WHITE));
        // The label is fixed at 390 by 90 with wrapping on, so long text breaks into lines within
        // that box.
        label.setSize(390, 90);
        label.setWrap(true);
        // With touch disabled, touches over the text fall through to the background button and the
        // listeners added through addClickListener.
        label.setTouchable(Touchable.disabled);
        // The label starts empty; the typewriter fills in the text, and only after it completes
        // does the DialogRunnable run.
        label.addAction(Actions.sequence(TypewriterAction.createTypewriter(text), Actions.run(new DialogRunnable(this, (byte) 0))));
        arrow = new BlinkingArrow(this);
        // A null position throws NullPointerException here. For left the portrait sits at x -50
        // and the text starts at 110 to clear it; for right the region is mirrored horizontally
        // through a flipped Sprite, the portrait sits at 440 and the text starts at 20.
        switch (position) {
        case left:
            portrait.setDrawable(new TextureRegionDrawable(atlas.findRegion("dialog-portrait-" + portraitName)));
            portrait.setPosition(-50, 4);
            label.setPosition(110, 0);
            label.setAlignment(Align.top | Align.left);
            arrow.setPosition(480, 4);
            break;
        case right:
            Sprite sprite = new Sprite(atlas.findRegion("dialog-portrait-" + portraitName));
            sprite.flip(true, false);
            portrait.setDrawable(new SpriteDrawable(sprite));
            portrait.setPosition(440, 4);
            label.setPosition(20, 0);
            label.setAlignment(Align.top | Align.left);
            arrow.setPosition(420, 4);
            break;
        }
        addActor(portrait);
        addActor(label);
        addActor(arrow);
    }

    /**
     * Static accessors that let other classes read the private atlas or set the private finished
     * flag of a given dialog.
     */
    public static TextureAtlas getAtlas(Dialog dialog) {
        return dialog.atlas;
    }

    public static void markFinished(Dialog dialog) {
        dialog.finished = true;
    }

    public static Dialog show(String portraitName, float x, float y, PortraitPosition position, String text) {
        Actor actor = ScreenManager.getScreen().stage.getRoot().findActor(Dialog.class.getName());
        if (actor != null) {
            ScreenManager.getScreen().stage.getRoot().removeActor(actor);
        }
        Dialog dialog = new Dialog(portraitName, x, y, position, text);
        ScreenManager.getScreen().stage.addActor(dialog);
        return dialog;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void addClickListener(ChangeListener listener) {
        background.addListener(listener);
    }

    /**
     * clearActions drops the whole sequence, so the DialogRunnable queued after the typewriter
     * never runs once this is called.
     */
    public final void showFullText() {
        label.clearActions();
        label.setText(text);
        finished = true;
    }

    public final void hideArrow() {
        arrow.setVisible(false);
    }

    /**
     * @Description: 角色头像显示的位置
     * 
     */
    public enum PortraitPosition {
    	/**
    	 * 左
    	 */
    	left,
    	
    	/**
    	 * 右
    	 */
    	right;
    }

}
