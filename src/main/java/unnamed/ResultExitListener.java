/*
 * Exit handler for the result window. It closes the window, switches to a new MainScreen with
 * swiping enabled and, in level mode only, may show a one-time unlock message. The message appears
 * only after a win on level 10 or 15 whose level record has a playCount of 1.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.battle.BattleMode;
import com.ralvovia.minininja.client.domain.battle.BattleResult;

final class ResultExitListener extends ChangeListener
{
	final BattleResultWindow resultWindow;
	private final BattleResult battleResult;

	ResultExitListener(BattleResultWindow window, BattleResult result)
	{
		this.resultWindow = window;
		this.battleResult = result;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		this.resultWindow.close();

		MainScreen mainScreen = new MainScreen();
		ScreenManager.setScreen(mainScreen);
		mainScreen.enableSwipe();

		if (this.battleResult.getBattleLevel().getBattleMode().equals(BattleMode.level))
		{
			// BattleResultWindow has already raised playCount for this win, so a value of 1 means
			// this exit follows the first win; replays raise it past 1 and show nothing.
			if ((this.battleResult.isWin()) && 
					(SaveData.levelRecords.levels.get(Integer.valueOf(this.battleResult.getBattleLevel().getLevelNum())).playCount == 1))
			{
				int levelNum = this.battleResult.getBattleLevel().getLevelNum();
				if (levelNum == 10)
					MessageDialog.show("无尽模式已经解锁！");
				else if (levelNum == 15) {
					MessageDialog.show("对战模式已经解锁！");
				}
			}
		}
	}
}
