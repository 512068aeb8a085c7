/*
 * A runnable that passes its Dialog to Dialog.markFinished when run; the public constructor's byte
 * argument is ignored.
 */
package unnamed;

import com.ralvovia.minininja.client.ui.Dialog;

public final class DialogRunnable implements Runnable {

	final Dialog dialog;

	private DialogRunnable(final Dialog dialog) {
		this.dialog = dialog;
	}

	public DialogRunnable(final Dialog dialog, final byte flag) {
		this(dialog);
	}

	@Override
	public final void run() {
		Dialog.markFinished(this.dialog);
	}
}
