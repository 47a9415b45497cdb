/*
 * Holds two connection modes and a loop flag, built only through create and not changed
 * afterwards. Callers can ask whether either mode is ACTIVE or have all three values written into
 * a new JSONObject.
 */
package app.ads.session;

import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public class TransitionSpec {
    private final ConnectionMode startMode;
    private final ConnectionMode endMode;
    private final boolean loop;

    private TransitionSpec(ConnectionMode startMode, ConnectionMode endMode, boolean loop) {
        this.startMode = startMode;
        // A missing end mode falls back to NONE
        if (endMode == null) {
            this.endMode = ConnectionMode.NONE;
        } else {
            this.endMode = endMode;
        }
        this.loop = loop;
    }

    /**
     * Passes startMode, with a string, to two Dispatcher calls before building the instance.
     * endMode is never passed to them, and a null endMode is accepted because the constructor
     * turns it into NONE.
     */
    public static TransitionSpec create(ConnectionMode startMode, ConnectionMode endMode, boolean loop) {
        Dispatcher.obfuscate(173, null, new Object[]{startMode, StringDecryptor.decryptString("54a8ae82a0a63642a0691f4d4ec2a2285f51e246e5aac59af2cae613dcfd6c29")});
        Dispatcher.obfuscate(174, null, new Object[]{startMode});
        TransitionSpec spec = new TransitionSpec(startMode, endMode, loop);
        return spec;
    }

    public boolean isEnd() {
        // Compares by reference with ==. A spec created with a null end mode reports false, since
        // that end mode was stored as NONE.
        return ConnectionMode.ACTIVE == this.endMode;
    }

    public boolean isStart() {
        // startMode is stored as given with no fallback, so a null start mode simply yields false
        // here.
        return ConnectionMode.ACTIVE == this.startMode;
    }

    public JSONObject toJson() {
        // A new JSONObject is built on every call and handed to three Dispatcher calls, each with
        // a string and one field, in the order start mode, end mode, loop.
        JSONObject json = new JSONObject();
        Dispatcher.obfuscate(175, null, new Object[]{json, StringDecryptor.decryptString("03925db46e8371b9319be1777f0c002e"), this.startMode});
        Dispatcher.obfuscate(176, null, new Object[]{json, StringDecryptor.decryptString("9ce9d1fac18369c223f0d90f2daf372ea20f91246deb730177b46e6555501c73"), this.endMode});
        Dispatcher.obfuscate(177, null, new Object[]{json, StringDecryptor.decryptString("c3092e39026a975cb33d77de77fe8c089848c984ea1a5509cd255e0da617b990"), this.loop});
        return json;
    }
}
