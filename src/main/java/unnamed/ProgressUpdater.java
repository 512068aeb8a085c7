/*
 * Runnable that applies one stored progress value to a SafProgressBar under the
 * android.R.id.progress id, then hands itself back to the bar through setRefreshProgressRunnable;
 * setProgress reloads the value so the same instance can run again.
 */
package unnamed;

import safiap.framework.ui.res.SafProgressBar;

public final class ProgressUpdater implements Runnable {
    private SafProgressBar progressBar;
    private int progressId;
    private int progress;
    private boolean running;

    public ProgressUpdater(SafProgressBar bar, int value) {
        progressBar = bar;
        progressId = android.R.id.progress;
        progress = value;
        running = false;
    }

    @Override
    public final void run() {
        SafProgressBar.doRefreshProgress(progressBar, progressId, progress);
        SafProgressBar.setRefreshProgressRunnable(progressBar, this);
    }

    public final void setProgress(int value) {
        progressId = android.R.id.progress;
        progress = value;
        running = false;
    }
}
