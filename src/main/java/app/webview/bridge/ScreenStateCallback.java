package app.webview.bridge;

/**
 * Told whether the screen is off; the library's caller hands it to ScreenStateMonitor.setListener.
 */
public interface ScreenStateCallback {
    /**
     * The flag is true when the screen turned off and false when it turned on.
     */
    void onScreenStateChanged(boolean screenOff);
}
