/*
 * Runs on the render thread when the reachability probe fails: shows a network error message and
 * hides the main screen's loading indicator.
 */
package unnamed;

final class BattleMatchErrorRunnable implements Runnable {
	final BattleHttpListener listener;

	BattleMatchErrorRunnable(BattleHttpListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		MessageDialog.show("匹配对手出现异常，检查一下是否打开了网络连接");
		listener.listener.owner.hideLoading();
	}
}
