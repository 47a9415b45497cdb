/*
 * Maps an integer id to one fixed call into the validation, session, volume, host, display and
 * page-bridge code. A call site passes an id, a receiver for instance calls and an argument array.
 * Each case casts what its call needs and returns the result, boxed when primitive, or null for a
 * void call; static calls ignore the receiver. Several ids share one case and so make the same
 * call.
 */
package protect.dispatch;

import android.content.Context;
import android.os.SystemClock;
import android.webkit.WebView;

import org.json.JSONObject;

import app.ads.session.AdSessionContext;
import app.ads.session.ConnectionMode;
import app.ads.session.KeyValuePair;
import app.ads.session.TransitionSpec;
import app.ads.session.WebAdSession;
import app.ads.session.WebResource;
import app.validation.DeviceInfo;
import app.validation.DisplayJson;
import app.validation.Preconditions;
import app.webbridge.bridge.AppHost;
import app.webview.bridge.FloatSource;
import app.webview.bridge.ScreenStateMonitor;
import app.webview.bridge.WebScriptBridge;

/**
 * Makes the one call that each id stands for, with the receiver and arguments of the call site.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    /**
     * An id with no case reaches the default and throws. A receiver or argument of the wrong type
     * throws ClassCastException at its cast, and an args array shorter than the case reads throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Object obfuscate(int id, Object receiver, Object[] args) {
        switch (id) {
            // args[0] is the value checked and args[1], cast to String, its name; the receiver is
            // not read.
            case 135: case 171: case 172: case 173: case 184: case 210:
                Preconditions.checkNotNull(args[0], (String) args[1]);
                return null;
            case 136:
                Preconditions.checkAllowed((WebAdSession) args[0]);
                return null;
            case 137:
                Preconditions.checkNotStarted((WebAdSession) args[0]);
                return null;
            case 138:
                Preconditions.checkNotDetached((WebAdSession) args[0]);
                return null;
            case 139:
                Preconditions.checkAnimatorUnset((WebAdSession) args[0]);
                return null;
            case 140: case 142: case 148: case 155: case 157: case 159: case 161: case 163: case 165: case 167: case 169:
                // Returns the receiver session's ad events object; args is not read here, so it
                // may be empty.
                return ((WebAdSession) receiver).getAdEvents();
            case 141: case 143: case 149: case 156: case 158: case 160: case 162: case 164: case 166: case 168:
                Preconditions.checkActive((WebAdSession) args[0]);
                return null;
            case 144: case 147: case 150: case 151: case 154: case 175: case 176: case 177:
            case 289: case 291: case 293: case 294: case 297: case 300: case 301: case 302:
            case 305: case 306: case 309: case 313:
                // args[0] is the JSON object and args[1] the key; args[2] is passed uncast, so a
                // value of any type reaches DisplayJson.putValue.
                DisplayJson.putValue((JSONObject) args[0], (String) args[1], args[2]);
                return null;
            case 145: case 152: case 212:
                // The single FloatSource instance, which the volume and init cases below take as
                // their receiver.
                return FloatSource.getInstance();
            case 146: case 153:
                // The float volume comes back boxed as a Float, and it is 0 until the first
                // onVolumeChanged call.
                return ((FloatSource) receiver).getVolume();
            case 170:
                Preconditions.ensureSdkReady();
                return null;
            case 174:
                // A null passes the cast and reaches the check unchanged.
                Preconditions.checkNotUnknownMode((ConnectionMode) args[0]);
                return null;
            case 183: case 185: case 211: case 253:
                Preconditions.checkNotEmpty((String) args[0], (String) args[1]);
                return null;
            case 213:
                ((FloatSource) receiver).init((Context) args[0]);
                return null;
            case 214:
                // The screen state monitor singleton, the receiver for the init case that follows.
                return ScreenStateMonitor.getInstance();
            case 215:
                ((ScreenStateMonitor) receiver).init((Context) args[0]);
                return null;
            case 216:
                DisplayJson.initDisplay((Context) args[0]);
                return null;
            case 217: case 303:
                // The AppHost singleton; the init and getContext cases take it as receiver.
                return AppHost.getInstance();
            case 218:
                ((AppHost) receiver).init((Context) args[0]);
                return null;
            case 283: case 285: case 314: case 316: case 318: case 320: case 322: case 324: case 326: case 328:
                // The bridge singleton, the receiver for the invoke, send, emit and fire cases
                // below.
                return WebScriptBridge.getInstance();
            case 284:
                ((WebScriptBridge) receiver).invokeWithFloat((WebView) args[0], (Float) args[1]);
                return null;
            case 286:
                return ((TransitionSpec) receiver).toJson();
            case 287:
                ((WebScriptBridge) receiver).invokeWithObject((WebView) args[0], (JSONObject) args[1]);
                return null;
            case 288:
                return ((WebAdSession) receiver).getSessionId();
            case 290:
                return ((AdSessionContext) receiver).getOwnerType();
            case 292:
                return DeviceInfo.buildDeviceJson();
            case 295: case 298:
                return ((AdSessionContext) receiver).getOwner();
            case 296:
                return ((KeyValuePair) receiver).getKey();
            case 299:
                return ((KeyValuePair) receiver).getValue();
            case 304:
                return ((AppHost) receiver).getContext();
            case 307: case 308:
                return ((AdSessionContext) receiver).getOptionalParams();
            case 310:
                return ((AdSessionContext) receiver).getResources();
            case 311:
                return ((WebResource) receiver).getName();
            case 312:
                return ((WebResource) receiver).getType();
            case 315:
                ((WebScriptBridge) receiver).invokeWithDataPair((WebView) args[0], (String) args[1], (JSONObject) args[2], (JSONObject) args[3]);
                return null;
            case 317: case 321:
                ((WebScriptBridge) receiver).invokeWithData((WebView) args[0], (String) args[1], (JSONObject) args[2]);
                return null;
            case 319: case 325:
                ((WebScriptBridge) receiver).sendEvent((WebView) args[0], (String) args[1]);
                return null;
            case 323:
                ((WebScriptBridge) receiver).emitEvent((WebView) args[0], (String) args[1]);
                return null;
            case 327:
                ((WebScriptBridge) receiver).invoke((WebView) args[0]);
                return null;
            case 329:
                ((WebScriptBridge) receiver).fireEvent((WebView) args[0]);
                return null;
            case 330:
                // uptimeMillis is a long count of milliseconds since boot; the cast makes it a
                // double, boxed as a Double, so 1500 ms comes back as 1500.0.
                return (double) SystemClock.uptimeMillis();
            default:
                // The message is the id alone, so an unknown id 999 gives the message "999".
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
