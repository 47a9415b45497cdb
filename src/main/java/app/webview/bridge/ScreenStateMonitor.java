/*
 * Tracks whether the screen is on as a single shared instance, fed by a receiver it registers for
 * three system broadcast actions. init must supply a context before start, because
 * registerReceiver uses the stored application context. start registers the receiver, sets the
 * registered flag and pushes the current visibility to each session reached through CallDispatcher
 * calls 227 to 229. After that, setScreenOn repeats the push and tells the listener, but only when
 * the value changes while registered. stop unregisters, resets the state to off and drops the
 * listener.
 */
package app.webview.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import java.util.Collection;

import app.ads.session.WebAdSession;
import app.webbridge.view.WebViewController;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class ScreenStateMonitor {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static ScreenStateMonitor instance = new ScreenStateMonitor();

    private BroadcastReceiver receiver;
    private Context appContext;
    private ScreenStateCallback listener;
    /**
     * Starts false, so isScreenOff reports true until a broadcast arrives; stop returns it to
     * false.
     */
    private boolean screenOn;
    private boolean registered;

    private ScreenStateMonitor() {
    }

    public static ScreenStateMonitor getInstance() {
        return instance;
    }

    /**
     * A repeated value does nothing. A change made while not registered is stored but notifies no
     * one.
     */
    final void setScreenOn(boolean screenOn) {
        if (this.screenOn != screenOn) {
            this.screenOn = screenOn;

            if (registered) {
                notifyListeners();

                if (listener != null) {
                    // The listener gets the result of CallDispatcher call 226, not screenOn itself.
                    listener.onScreenStateChanged((Boolean) CallDispatcher.obfuscate(226, this, null));
                }
            }
        }
    }

    private void unregisterReceiver() {
        // Nulling receiver afterwards makes a second call skip this block instead of unregistering
        // twice.
        if (appContext != null && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void notifyListeners() {
        boolean screenOff = isScreenOff();
        // Sessions come from call 228 on the object returned by call 227. Each is mapped by call
        // 229 to a WebViewController that receives the off flag.
        Collection<WebAdSession> list = (Collection<WebAdSession>) CallDispatcher.obfuscate(228,
                (ScreenStateProvider) CallDispatcher.obfuscate(227, null, null), null);

        for (WebAdSession session : list) {
            ((WebViewController) CallDispatcher.obfuscate(229, session, null)).sendVisibility(screenOff);
        }
    }

    private void registerReceiver() {
        receiver = new ScreenStateReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decryptString("dd654f1bb2393e1f9c57a317fae3d823c6f4abb8996989d2178cc4fcceecd5f0a20f91246deb730177b46e6555501c73"));
        intentFilter.addAction(StringDecryptor.decryptString("dd654f1bb2393e1f9c57a317fae3d82392995a56604a29f568dbd07b69e98e7b"));
        intentFilter.addAction(StringDecryptor.decryptString("dd654f1bb2393e1f9c57a317fae3d8235cc982c900fd6fe74c365ec96e9f93a1345b1122f97e02bbf7a945bebca91b5b"));

        // init must have run first; with appContext still null this call throws
        // NullPointerException.
        appContext.registerReceiver(receiver, intentFilter);
    }

    public void init(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void setListener(ScreenStateCallback listener) {
        this.listener = listener;
    }

    public void start() {
        registerReceiver();
        // Set after registering, so setScreenOn starts forwarding changes from here on.
        registered = true;
        notifyListeners();
    }

    public void stop() {
        unregisterReceiver();
        registered = false;
        screenOn = false;

        // The listener has to be set again after a later start to receive changes.
        listener = null;
    }

    public boolean isScreenOff() {
        return !screenOn;
    }
}
