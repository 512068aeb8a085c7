/*
 * Builds the settings popup with on/off rows for music, sound and an FPS display, plus an OK
 * button that closes it. Each row puts two image buttons in a ButtonGroup so that one of them is
 * checked at a time. The constructor checks the button that matches the current state: the
 * SoundManager flags for music and sound, and the stored fpsEnabled setting for FPS. The listeners
 * attached to the buttons change the flags and save the settings when a button becomes checked.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class SettingsWindow extends BaseWindow
{
    /**
     * Atlas for the shared popup background.
     */
    private TextureAtlas otherAtlas;
    /**
     * Atlas for the title, row backgrounds, on/off captions and toggle images.
     */
    private TextureAtlas settingAtlas;
    
    public SettingsWindow() {
        this.otherAtlas = Assets.get("window-other.pack", TextureAtlas.class);
        this.settingAtlas = Assets.get("window-setting.pack", TextureAtlas.class);
        final Image background = new Image(otherAtlas.findRegion("bg-popup-1"));
        this.addActor(background);
        this.centerOn(background);
        final Image title = new Image(settingAtlas.findRegion("img-title"));
        title.setPosition(160.0f, 260.0f);
        // All six toggles share these two drawables. ButtonStyle takes them as up, down, checked,
        // so pressed and checked buttons both show the select image.
        final TextureRegionDrawable selectedDrawable = new TextureRegionDrawable(settingAtlas.findRegion("select"));
        final TextureRegionDrawable unselectedDrawable = new TextureRegionDrawable(settingAtlas.findRegion("unselect"));
        this.addActor(title);
        final Image musicRow = new Image(settingAtlas.findRegion("bg"));
        // The music row is centred across the window. The other rows reuse its x and sit 60 units
        // apart, at y 195, 135 and 75.
        musicRow.setPosition((this.getWidth() - musicRow.getWidth()) / 2.0f, 195.0f);
        this.addActor(musicRow);
        final Image soundRow = new Image(settingAtlas.findRegion("bg"));
        soundRow.setPosition(musicRow.getX(), 135.0f);
        this.addActor(soundRow);
        final Image fpsRow = new Image(settingAtlas.findRegion("bg"));
        fpsRow.setPosition(musicRow.getX(), 75.0f);
        this.addActor(fpsRow);
        final Image musicLabel = new Image(settingAtlas.findRegion("img-music"));
        // Each row's caption and buttons sit 5 units above the bottom edge of that row.
        musicLabel.setPosition(70.0f, musicRow.getY() + 5.0f);
        this.addActor(musicLabel);
        final Image musicOnLabel = new Image(settingAtlas.findRegion("img-on"));
        // The On and Off parts sit at fixed offsets from the row's x: On caption +150, On button
        // +190, Off caption +235, Off button +275. The sound and FPS rows copy these x values from
        // the music row.
        musicOnLabel.setPosition(musicRow.getX() + 150.0f, musicLabel.getY());
        this.addActor(musicOnLabel);
        final Button musicOnButton = new Button(new Button.ButtonStyle(unselectedDrawable, selectedDrawable, selectedDrawable));
        musicOnButton.setPosition(musicRow.getX() + 190.0f, musicLabel.getY());
        musicOnButton.addListener(new MusicOnListener(this, musicOnButton));
        this.addActor(musicOnButton);
        final Image musicOffLabel = new Image(settingAtlas.findRegion("img-off"));
        musicOffLabel.setPosition(musicRow.getX() + 235.0f, musicLabel.getY());
        this.addActor(musicOffLabel);
        final Button musicOffButton = new Button(new Button.ButtonStyle(unselectedDrawable, selectedDrawable, selectedDrawable));
        musicOffButton.setPosition(musicRow.getX() + 275.0f, musicLabel.getY());
        musicOffButton.addListener(new MusicOffListener(this, musicOffButton));
        this.addActor(musicOffButton);
        // The group is not stored: ButtonGroup registers itself with both buttons, and that link
        // is what it is needed for.
        new ButtonGroup(musicOnButton, musicOffButton);
        // The listeners are already attached, so this programmatic check fires a change event, and
        // the matching listener runs and saves the current value again.
        if (SoundManager.musicEnabled) {
            musicOnButton.setChecked(true);
        }
        else {
            musicOffButton.setChecked(true);
        }
        final Image soundLabel = new Image(settingAtlas.findRegion("img-sound"));
        soundLabel.setPosition(musicLabel.getX(), soundRow.getY() + 5.0f);
        this.addActor(soundLabel);
        final Image soundOnLabel = new Image(settingAtlas.findRegion("img-on"));
        soundOnLabel.setPosition(musicOnLabel.getX(), soundLabel.getY());
        this.addActor(soundOnLabel);
        final Button soundOnButton = new Button(new Button.ButtonStyle(unselectedDrawable, selectedDrawable, selectedDrawable));
        soundOnButton.setPosition(musicOnButton.getX(), soundLabel.getY());
        soundOnButton.addListener(new SoundOnListener(this, soundOnButton));
        this.addActor(soundOnButton);
        final Image soundOffLabel = new Image(settingAtlas.findRegion("img-off"));
        soundOffLabel.setPosition(musicOffLabel.getX(), soundLabel.getY());
        this.addActor(soundOffLabel);
        final Button soundOffButton = new Button(new Button.ButtonStyle(unselectedDrawable, selectedDrawable, selectedDrawable));
        soundOffButton.setPosition(musicOffButton.getX(), soundLabel.getY());
        soundOffButton.addListener(new SoundOffListener(this, soundOffButton));
        this.addActor(soundOffButton);
        new ButtonGroup(soundOnButton, soundOffButton);
        if (SoundManager.soundEnabled) {
            soundOnButton.setChecked(true);
        }
        else {
            soundOffButton.setChecked(true);
        }
        final Image fpsLabel = new Image(settingAtlas.findRegion("img-fps"));
        fpsLabel.setPosition(soundLabel.getX(), fpsRow.getY() + 5.0f);
        this.addActor(fpsLabel);
        final Image fpsOnLabel = new Image(settingAtlas.findRegion("img-on"));
        fpsOnLabel.setPosition(musicOnLabel.getX(), fpsLabel.getY());
        this.addActor(fpsOnLabel);
        final Button fpsOnButton = new Button(new Button.ButtonStyle(unselectedDrawable, selectedDrawable, selectedDrawable));
        fpsOnButton.setPosition(musicOnButton.getX(), fpsLabel.getY());
        fpsOnButton.addListener(new FpsOnListener(this, fpsOnButton));
        this.addActor(fpsOnButton);
        final Image fpsOffLabel = new Image(settingAtlas.findRegion("img-off"));
        fpsOffLabel.setPosition(musicOffLabel.getX(), fpsLabel.getY());
        this.addActor(fpsOffLabel);
        final Button fpsOffButton = new Button(new Button.ButtonStyle(unselectedDrawable, selectedDrawable, selectedDrawable));
        // Placed at the sound Off button's x, which matches the music Off x used for the other
        // rows.
        fpsOffButton.setPosition(soundOffButton.getX(), fpsLabel.getY());
        fpsOffButton.addListener(new FpsOffListener(this, fpsOffButton));
        this.addActor(fpsOffButton);
        new ButtonGroup(fpsOffButton, fpsOnButton);
        // FPS state comes from the stored settings, not from a runtime flag like music and sound.
        if (SettingsStore.getBoolean(Config.fpsEnabled.name())) {
            fpsOnButton.setChecked(true);
        }
        else {
            fpsOffButton.setChecked(true);
        }
        // OK only closes the window; each toggle's listener has already saved its change.
        final Button okButton = new ImageButton(new TextureRegionDrawable(commonAtlas.findRegion("btn-ok")));
        okButton.setPosition(190.0f, 30.0f);
        okButton.addListener(new CloseScreenListener(this));
        this.addActor(okButton);
    }
}
