package unnamed;

/**
 * Told by SafClient how its binding to the framework went: 0 connected, 2 disconnected.
 */
public interface SafCallback {
    void onResult(int result);
}
