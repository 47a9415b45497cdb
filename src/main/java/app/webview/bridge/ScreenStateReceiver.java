/*
 * Turns system broadcasts into screen-state updates on the monitor. One action sets it on, a
 * second sets it off, and a third sets it off only when the keyguard is not restricting input.
 * Other actions and null intents are ignored.
 */
package app.webview.bridge;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import runtime.strings.StringDecryptor;

class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Every recognised action ends in a setScreenOn call on this monitor.
     */
    final ScreenStateMonitor monitor;

    ScreenStateReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries no action to compare, so it is dropped.
        if (intent == null) {
            return;
        }

        if (StringDecryptor.decryptString("dd654f1bb2393e1f9c57a317fae3d823c6f4abb8996989d2178cc4fcceecd5f0a20f91246deb730177b46e6555501c73").equals(
                intent.getAction())) {
            monitor.setScreenOn(true);
        } else if (StringDecryptor.decryptString("dd654f1bb2393e1f9c57a317fae3d8235cc982c900fd6fe74c365ec96e9f93a1345b1122f97e02bbf7a945bebca91b5b").equals(
                intent.getAction())) {
            monitor.setScreenOn(false);
        } else if (StringDecryptor.decryptString("dd654f1bb2393e1f9c57a317fae3d82392995a56604a29f568dbd07b69e98e7b").equals(
                        intent.getAction())) {
            // The service is looked up by name and cast; a null result skips the update via the
            // check below.
            KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(
                    StringDecryptor.decryptString("cb1af9cbd4dda62f45887d7a25bb2f98"));

            // Only counts once the keyguard no longer restricts input
            if (kgMgr != null && !kgMgr.inKeyguardRestrictedInputMode()) {
                monitor.setScreenOn(false);
            }
        }
    }
}
