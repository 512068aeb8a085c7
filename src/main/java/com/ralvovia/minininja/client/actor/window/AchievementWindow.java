/*
 * Builds a popup window that lists the user's achievements. It adds a background, a scroll pane
 * holding an AchievementList, three tab buttons (all, completed and uncompleted) in a ButtonTable,
 * a star score badge and a close button. Each tab listener gets both the window and its own
 * button. The static accessors give other classes read access to the window's stage, atlas,
 * achievement data and list. Construction ends with a slide-in animation and a UI sound.
 */
package com.ralvovia.minininja.client.actor.window;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.achievement.UserAchievement;
import com.ralvovia.minininja.client.manager.SoundManager;

import unnamed.ActorAnimations;
import unnamed.AchievementList;
import unnamed.AllTabListener;
import unnamed.BaseWindow;
import unnamed.ButtonTable;
import unnamed.CompletedTabListener;
import unnamed.LabelFactory;
import unnamed.UncompletedTabListener;

public final class AchievementWindow extends BaseWindow {
    /**
     * TAB类型
     */
    public enum TabType {
        all, completed, uncompleted 
    }

    /**
     * A field initializer runs before the constructor body, so the atlas is already set when the
     * constructor looks up regions below.
     */
    private TextureAtlas atlas = Assets.get("window-achievement.pack", TextureAtlas.class);
    
    private UserAchievement achievement;
    
    private AchievementList achievementList;

    /**
     * These accessors are static and take the window as an argument instead of being instance
     * getters.
     */
    public static Stage getWindowStage(AchievementWindow window) {
        return window.stage;
    }

    public static TextureAtlas getAtlas(AchievementWindow window) {
        return window.atlas;
    }

    public AchievementWindow(UserAchievement achievement) {
        this.achievement = achievement;
        Image bg = new Image(atlas.findRegion("bg"));
        this.centerOn(bg);
        this.addActor(bg);
        
        // The list is built with a reference to this window, before the scroll pane that wraps it.
        achievementList = new AchievementList(this);
        ScrollPane ctn = new ScrollPane(achievementList);
        ctn.setSize(422f, 294f);
        // The x offset centers a 420-wide area, while the pane itself is 422 wide. For example, a
        // 500-wide window gives x = (500 - 420) / 2 = 40.
        ctn.setPosition((getWidth() - 420f) / 2f, 52f);
        this.addActor(ctn);
        
        // The three libGDX Button drawables are up, down and checked, so the pressed and checked
        // states share the "checked" image.
        Button allActor = new Button(new TextureRegionDrawable(atlas.findRegion("btn-all-unchecked")), 
                          new TextureRegionDrawable(atlas.findRegion("btn-all-checked")), 
                          new TextureRegionDrawable(atlas.findRegion("btn-all-checked")));
        allActor.addListener(new AllTabListener(this, allActor));
        Button completedActor = new Button(new TextureRegionDrawable(atlas.findRegion("btn-completed-unchecked")), 
                                new TextureRegionDrawable(atlas.findRegion("btn-completed-checked")), 
                                new TextureRegionDrawable(atlas.findRegion("btn-completed-checked")));
        completedActor.addListener(new CompletedTabListener(this, completedActor));
        Button uncompletedActor = new Button(new TextureRegionDrawable(atlas.findRegion("btn-uncompleted-unchecked")), 
                                  new TextureRegionDrawable(atlas.findRegion("btn-uncompleted-checked")), 
                                  new TextureRegionDrawable(atlas.findRegion("btn-uncompleted-checked")));
        uncompletedActor.addListener(new UncompletedTabListener(this, uncompletedActor));
        ButtonTable tabBtnGroup = new ButtonTable();
        tabBtnGroup.defaults().space(5f);
        tabBtnGroup.addButtons(allActor, completedActor, uncompletedActor);
        tabBtnGroup.setPosition(80f, 350f);
        this.addActor(tabBtnGroup);
        
        Image score = new Image(atlas.findRegion("bg-score"));
        score.setPosition(402f, 365f);
        this.addActor(score);
        
        // The star count is shown over a fixed total of 24, for example "7/24".
        Label scoreLabel = LabelFactory.createLabel(achievement.getCompletedStarCount() + "/" + 24);
        scoreLabel.setPosition(470f, 380f);
        this.addActor(scoreLabel);
        
        this.placeCloseButton(475f, 415f);
        
        // The animation and sound run last, once every child actor is in place.
        ActorAnimations.slideIn(this);
        SoundManager.playSound(Assets.get("uishow.ogg", Sound.class));
    }

    public static UserAchievement getAchievement(AchievementWindow window) {
        return window.achievement;
    }

    public static AchievementList getAchievementList(AchievementWindow window) {
        return window.achievementList;
    }
}
