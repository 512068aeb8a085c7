/*
 * Runnable that moves an image to a random spot; WelcomeScreen runs it before each meteor
 * animation, so every fall appears somewhere new.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SnowMover implements Runnable {
    final WelcomeScreen screen;
    private Image image;

    public SnowMover(WelcomeScreen welcomeScreen, Image image) {
        this.screen = welcomeScreen;
        this.image = image;
    }

    @Override
    public void run() {
        this.image.setX(MathUtil.randomIntBetween(-50, 750));
        this.image.setY(MathUtil.randomIntBetween(140, 340));
    }
}
