/*
 * Runs once the home's explosion ends and replaces the home sprite's image with the
 * wrecked-building region for the same side. The size is set from the new region because it
 * differs from the intact image, and the position is shifted by 18 px left and 28 px down.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class HomeDestroyAction implements Runnable {
    final HomeActor home;
    
    HomeDestroyAction(HomeActor home) {
        this.home = home;
    }

    @Override
    public final void run() {
        home.sprite.setX(home.sprite.getX() - 18);
        home.sprite.setY(home.sprite.getY() - 28);
        TextureRegion destroyed = home.atlas.findRegion("img-destoriedhome-" + home.getAim().opposite().name());
        home.sprite.setWidth(destroyed.getRegionWidth());
        home.sprite.setHeight(destroyed.getRegionHeight());
        home.sprite.setDrawable(new TextureRegionDrawable(destroyed));
    }
    
}
