/*
 * Guards a one-time startup. A key is checked against a stored format and compared by its leading
 * integer with a stored version string. On the first matching call, a fixed sequence of setup
 * calls runs with the given Context, and the running flag makes later matching calls skip that
 * sequence.
 */
package app.webbridge;

import android.content.Context;

import app.webview.bridge.FloatSource;
import app.webview.bridge.ScreenStateMonitor;
import app.webbridge.bridge.AppHost;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public class SdkInitializer {

    private boolean running;

    private void checkKey(String key) {
        Dispatcher.obfuscate(211, null, new Object[]{key, StringDecryptor.decryptString("2f32a48bfa4ef358bdb81c6f7e5cd38e426364ddfae413390bde6f7defbbdacb")});
        // Any key that does not fully match the stored pattern raises IllegalArgumentException,
        // with the key appended to the message.
        if (!key.matches(StringDecryptor.decryptString("a5c187b1edc0e5aa560435cb8b07916990aa8d3173fe63e1f79dbae100238405")))
                throw new IllegalArgumentException(StringDecryptor.decryptString("1e633714e0d32ef47ffa92aa56a07aeb865e3dfbe557e8bafdd1f6dae81cfb2c") + key);
    }

    private void checkArguments(String key, Context context) {
        checkKey(key);
        Dispatcher.obfuscate(210, null, new Object[]{context, StringDecryptor.decryptString("d7d404539beabb877d8e23534d4b520f38f9a8dcce8cd276b0627f33371c442ee3888fc9e4e42b1200d3ede891a5258f")});
    }

    String getVersionKey() {
        return StringDecryptor.decryptString("06c4d63ee789a4d9c8d9afeaf429d4c1");
    }

    void setRunning(boolean running) {
        this.running = running;
    }

    boolean isVersionMatch(String key) {
        // Both sides go through parseVersion and so through checkKey, which means a malformed key
        // throws instead of returning false.
        return parseVersion(getVersionKey()) == parseVersion(key);
    }

    boolean initialize(String key, Context context) {
        checkArguments(key, context);
        // Returns true whenever the leading numbers agree, even if setup already ran; returns
        // false only on a mismatch.
        if (isVersionMatch(key)) {
            if (!isRunning()) {
                // The flag is set before the setup calls, so if one of them throws, the flag stays
                // true and later calls will not retry setup.
                setRunning(true);
                FloatSource volumeSource = (FloatSource) Dispatcher.obfuscate(212, null, null);
                Dispatcher.obfuscate(213, volumeSource, new Object[]{context});
                ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) Dispatcher.obfuscate(214, null, null);
                Dispatcher.obfuscate(215, screenStateMonitor, new Object[]{context});
                Dispatcher.obfuscate(216, null, new Object[]{context});
                AppHost host = (AppHost) Dispatcher.obfuscate(217, null, null);
                Dispatcher.obfuscate(218, host, new Object[]{context});
            }
            return true;
        }
        return false;
    }

    int parseVersion(String version) {
        checkKey(version);
        // With a limit of 2, everything after the first separator stays in one piece and only the
        // first piece is parsed, so keys that share a first number match whatever follows it.
        String[] segments = version.split(StringDecryptor.decryptString("f7e41e8b741bfe419e94b1c01ecdd919"), 2);
        return Integer.parseInt(segments[0]);
    }

    boolean isRunning() {
        return running;
    }
}
