package unnamed;

/**
 * Result callback of an AppDownloadTask.
 */
public interface DownloadCallback {
}
