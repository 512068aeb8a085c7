/*
 * Base for the game's screens: each owns a scene2d stage that render advances and draws every
 * frame, after first ticking an optional transition and driving the set of pending AsyncWaitThread
 * objects. While any thread is pending, render shows the loading overlay and disables touch on the
 * enabled top-level actors. It starts threads in the prepare state and drops those that reach end.
 * When the set empties, hideLoading removes the overlay and restores touch. Atlases loaded through
 * loadAsset are referenced in Assets until dispose, which also waits for pending threads, closes
 * dialogs and disposes the stage.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager.GameMusic;
import com.ralvovia.minininja.client.thread.AsyncWaitThread;
import com.ralvovia.minininja.client.thread.AsyncWaitThread.AsyncState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseScreen implements Screen {
	/** 为true时返回键不弹出确认框。 */
	boolean exitAllowed;
	/**
	 * Set at the end of dispose; render checks it because stage is null from then on.
	 */
	private boolean disposed = false;
	/** 场景。 */
	public Stage stage = new GameStage(this);
	/** 先于场景绘制的图片。 */
	public Image splashImage;
	/** 每帧推进的计时器，到时执行。 */
	protected Ticker transition;
	/** 待处理的异步等待线程。 */
	private Set<AsyncWaitThread> pendingThreads = new HashSet<AsyncWaitThread>();
	/** 加载界面。异步加载时显示。 */
	protected LoadingScreenGroup loadingView = new LoadingScreenGroup(this);
	/**
	 * 显示加载界面时被禁用触摸的控件。<br>
	 * 加载结束后恢复。
	 */
	private List<Actor> hiddenActors = new ArrayList<Actor>();
	/** 是否正在加载中。 */
	private boolean loading = false;

	/** 左上角的FPS标签。 */
	protected Label fpsLabel;
	
	/** 加载的资源。 */
	private Set<String> loadedAssets = new HashSet<String>();
	
	/** 加载图集资源并记录。 */
	protected final void loadAsset(String asset) {
		// Each call adds one Assets reference, but the set keeps each name once, so dispose issues
		// one release per distinct name.
		Assets.addReference(asset,TextureAtlas.class);
		loadedAssets.add(asset);
	}

	// -------------------------------------------------------------------------------------------//

	/**
	 * 添加处理的异步等待线程。
	 */
	public final void addWaitThread(AsyncWaitThread thread) {
		// Adding does not start the thread; render starts it on a later frame when it finds it in
		// the prepare state.
		pendingThreads.add(thread);
	}

	@Override
	public void dispose() {
		//等待线程结束
		while (!pendingThreads.isEmpty()) {
			// Threads in prepare are dropped without being started. Threads in any state other
			// than prepare or end keep the outer loop spinning, so dispose blocks until they mark
			// themselves end.
			Iterator<AsyncWaitThread> it = pendingThreads.iterator();
			while (it.hasNext()) {  
				AsyncWaitThread thread = it.next();  
				switch (thread.state) {
				case prepare:
					it.remove(); // 移除准备中的线程
					break;
				case end:
					it.remove();
					break;
				default:
					break;
				}
			}
			// Mirrors render: the flag and overlay are cleared once the set is empty.
			if (pendingThreads.isEmpty()) {
				loading = false;
				hideLoading();
			}
		}
		
		//拆除所有弹出框
		for (Actor actor : new Array<Actor>(stage.getActors())) {
			// The loop walks a copy of the actor array, so close can change the stage's actors
			// without disturbing the iteration.
			if (actor instanceof BaseDialog) {
				((BaseDialog)actor).close();
			}
		}
		
		for (String asset : loadedAssets) {
			Assets.releaseReference(asset, TextureAtlas.class);
		}
		
		// Later code must not touch stage; render relies on disposed to skip it.
		stage.clear();
		stage.dispose();
		stage = null;
		disposed = true;
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// execute runs on every frame on which tick reports true; the field is not cleared here,
		// so the ticker keeps being ticked.
		if (transition != null && transition.tick(delta)){
			transition.execute();
		}
		
		//等待线程
		if (!pendingThreads.isEmpty()) {
			// The loading flag makes showLoading run once per batch of pending threads rather than
			// every frame.
			if (!loading) {
				loading = true;
				showLoading();
			}
			Iterator<AsyncWaitThread> it = pendingThreads.iterator();
			while (it.hasNext()) {  
				AsyncWaitThread thread = it.next();  
				switch (thread.state) {
				case prepare:
					// Marking the thread working before start stops later frames from starting it
					// again; it stays in the set until its state becomes end.
					thread.state = AsyncState.working; //正在处理状态
					thread.start();
					break;
				case end:
					it.remove();
					break;
				default:
					break;
				}
			}
			if (pendingThreads.isEmpty()) {
				loading = false;
				this.hideLoading();
			}
		}
		
		if (!disposed){
			stage.act(delta);
			if (splashImage != null){
				// The splash is drawn in its own batch pass with blending off, so it paints
				// opaquely, and the stage drawn next appears over it.
				stage.getSpriteBatch().begin();
				stage.getSpriteBatch().disableBlending();
				splashImage.draw(stage.getSpriteBatch(), 1.0F);
				splashImage.act(delta);
				stage.getSpriteBatch().enableBlending();
				stage.getSpriteBatch().end();
			}
			stage.draw();
			// The debug frame rate is drawn after stage.draw, so it sits over the scene.
			if (GameConfig.debugMode) {
				stage.getSpriteBatch().begin();
				Assets.getDefaultFont().draw(stage.getSpriteBatch(), "FPS: " + Gdx.graphics.getFramesPerSecond(), 360, 750);
				stage.getSpriteBatch().end();
			}
		}
	}

	/** 显示loading界面。 */
	public final void showLoading() {
		stage.addActor(loadingView);
		// The overlay is added invisible: it fades to zero alpha at once, waits one second, then
		// jumps to full alpha. A load that ends within a second is removed before it ever shows.
		loadingView.addAction(Actions.sequence(Actions.fadeOut(0), Actions
				.delay(1), Actions.fadeIn(0)));
		// Only actors that were enabled are disabled and recorded, so hideLoading re-enables just
		// those and leaves originally disabled ones alone.
		for (Actor actor : ScreenManager.getScreen().stage.getActors()) {
			if (actor.getTouchable() == Touchable.enabled) {
				actor.setTouchable(Touchable.disabled);
				hiddenActors.add(actor);
			}
		}
	}

	/** 隐藏loading界面。 */
	public final void hideLoading() {
		stage.getRoot().removeActor(loadingView);
		if (!hiddenActors.isEmpty()) {
			//如果有被隐藏的控件
			Iterator<Actor> it = ScreenManager.getScreen().stage.getActors().iterator();
			while (it.hasNext()) {
				Actor a = it.next();
				// If an enabled dialog is on the stage, the recorded actors are passed to it and
				// stay disabled here instead of being re-enabled.
				if (a instanceof BaseDialog && a.getTouchable() == Touchable.enabled) {
					BaseDialog dialog = (BaseDialog) a;
					dialog.addHiddenActors(hiddenActors);
					hiddenActors.clear();
					return;
				}
			}
			for (Actor actor : hiddenActors) {
				if (actor != null) {
					actor.setTouchable(Touchable.enabled);
				}
			}
			hiddenActors.clear();
		}
	}

	@Override
	public void resize(int w, int h) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}

	/** 背景音乐。null为无背景音乐。 */
	public GameMusic getBackgroundMusic() {
		return null;
	}
	
	/**
	 * Puts the given processor ahead of this stage in a new multiplexer, or appends it when a
	 * multiplexer is already installed.
	 */
	public void addInputProcessor(InputProcessor processor)
	{
		InputProcessor inputProcessor = Gdx.input.getInputProcessor();
		if (inputProcessor instanceof InputMultiplexer)
		{
			((InputMultiplexer)inputProcessor).addProcessor(processor);
			Gdx.input.setInputProcessor(inputProcessor);
		}
		else
		{
			Gdx.input.setInputProcessor(new InputMultiplexer(processor, this.stage));
		}
	}
	
	/**
	 * Replaces any earlier ticker; render starts ticking the new one on the next frame.
	 */
	public final void setTransition(Ticker ticker){
		transition = ticker;
	}
}
