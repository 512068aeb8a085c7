/*
 * Fixed 800 by 480 stage for a BaseScreen that handles back and escape, caps each act step and
 * manages the screen's FPS label. Unless the screen allows exit, back or escape is consumed.
 * During battle it asks whether to leave and lose progress; elsewhere it asks whether to quit,
 * unless a confirm dialog is already open. In debug mode F5 rebuilds the current screen.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** 游戏场景。方便定义全屏的事件监听。 */
public final class GameStage extends Stage {
	final BaseScreen screen;
	
	public GameStage(BaseScreen screen) {
		// The third argument false means the stage does not keep the aspect ratio.
		super(800, 480, false);
		this.screen = screen;
	}
	
	@Override
	public final boolean keyUp(int keycode) {
		if ((keycode == Keys.BACK || keycode == Keys.ESCAPE) && !screen.exitAllowed) {
			if (MainGame.androidContext instanceof GameActivity) {
				// 在该界面下不弹出对话框
			} else if (ScreenManager.getScreen() instanceof BattleScreen) {
				ConfirmDialog.createAndShow("返回主界面将会丢失本次战斗进度。立刻返回吗？")
						.addOkListener(new ScreenSwitchListener(this));
			} else {
				if (ScreenManager.getScreen().stage.getRoot().findActor(ConfirmDialog.class.getName()) == null) {
					// 已有对话框时不再弹出
					ConfirmDialog.createAndShow("确定退出游戏吗？")
							.addOkListener(new ExitGameListener(this));
				}
			}
			return true;
		} else if (GameConfig.debugMode && keycode == Keys.F5) { // 一些强制快捷键
			Gdx.app.log(getClass().getSimpleName(), "refreshScreen");
			if (ScreenManager.getScreen() != null) {
				try {
					// The reload needs a public no-argument constructor on the screen class;
					// failures are only printed.
					ScreenManager.setScreen((BaseScreen)Class.forName(ScreenManager.getScreen().getClass().getName()).newInstance());
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return super.keyUp(keycode);
	}
	
	@Override
	public final void act(float delta) {
		try{
		// The step is capped at about a thirtieth of a second, so a 0.5 s stall advances actors by
		// only 0.03333.
		super.act(Math.min(delta, 0.03333F));
		if (GameState.fpsEnabled) {
			if (screen.fpsLabel == null) {
				screen.fpsLabel = LabelFactory.createColoredLabel("",Colors.gold);
				screen.fpsLabel.setPosition(5,460);
				screen.fpsLabel.setTouchable(Touchable.disabled);
				screen.stage.addActor(screen.fpsLabel);
			}
			screen.fpsLabel.setVisible(true);
			screen.fpsLabel.toFront();
			screen.fpsLabel.setText("FPS: " + Gdx.graphics.getFramesPerSecond());
		}else if(screen.fpsLabel != null){
			screen.fpsLabel.setVisible(false);
		}
		} catch(Exception e){
			e.printStackTrace();
		}
	};
}
