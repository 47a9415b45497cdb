/*
 * Maps an integer id to one fixed call into sessions, the session registry, volume, screen state,
 * device info, validation, logging and the page bridge. The caller passes an id, a receiver for
 * instance calls and an argument array. Each case casts what it needs and returns the result
 * boxed, or null for a void call. Ids that share a case make the same call, and an unknown id
 * throws IllegalArgumentException naming the id.
 */
package runtime.dispatch;

import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Objects;

import app.ads.session.AdSessionContext;
import app.ads.session.TransitionSpec;
import app.ads.session.WebAdSession;
import app.ads.verification.sdk.core.audio.ViewTracker;
import app.support.core.PageTask;
import app.validation.DeviceInfo;
import app.validation.DisplayJson;
import app.validation.Preconditions;
import app.webbridge.SdkActivation;
import app.webview.bridge.FloatSource;
import app.webview.bridge.ScreenStateMonitor;
import app.webview.bridge.ScreenStateProvider;
import app.webview.bridge.WebScriptBridge;

/**
 * Makes the one call that each id stands for, with the receiver and arguments of the call site.
 */
public final class CallDispatcher {
    /**
     * The log tag for the error cases; getSimpleName gives "CallDispatcher".
     */
    private static final String TAG = CallDispatcher.class.getSimpleName();

    private CallDispatcher() {
    }

    public static Object obfuscate(int id, Object receiver, Object[] args) {
        switch (id) {
            case 125:
                // Both Integer arguments are unboxed to int, so a null throws
                // NullPointerException. ViewTracker returns current over max, or 0 when max is not
                // above 0; for example 3 and 15 give 0.2.
                return ((ViewTracker) receiver).getVolume((Integer) args[0], (Integer) args[1]);
            case 126: case 178: case 179: case 199:
                Preconditions.checkNotNull(args[0], (String) args[1]);
                return null;
            case 127: case 131:
                Preconditions.checkPermitted((WebAdSession) args[0]);
                return null;
            case 128:
                Preconditions.checkTrackerUnset((WebAdSession) args[0]);
                return null;
            case 130: case 276:
                Preconditions.checkNotDetached((WebAdSession) args[0]);
                return null;
            case 129: case 201: case 203: case 206: case 207: case 229: case 277: case 278:
                return ((WebAdSession) receiver).getAdEvents();
            case 132: case 134: case 274: case 281:
                // Returns a boxed boolean that tells whether the receiver session has started.
                return ((WebAdSession) receiver).isStarted();
            case 133:
                ((WebAdSession) receiver).start();
                return null;
            case 180:
                Preconditions.checkMaxLength((String) args[0], (Integer) args[1], (String) args[2]);
                return null;
            case 181: case 182:
                Preconditions.checkNotEmpty((String) args[0], (String) args[1]);
                return null;
            case 186:
                return ((AdSessionContext) receiver).getOwnerType();
            case 187:
                return ((AdSessionContext) receiver).getWebView();
            case 188:
                return ((AdSessionContext) receiver).getResources();
            case 189:
                return ((AdSessionContext) receiver).getCustomData();
            case 190: case 192: case 195: case 204: case 227:
                // The registry singleton; the add, getSessions, start, remove and
                // getStartedSessions cases take it as receiver.
                return ScreenStateProvider.getInstance();
            case 191:
                ((ScreenStateProvider) receiver).add((WebAdSession) args[0]);
                return null;
            case 193:
                return ((ScreenStateProvider) receiver).getSessions();
            case 194: case 200:
                return ((WebAdSession) receiver).getView();
            case 196:
                ((ScreenStateProvider) receiver).start((WebAdSession) args[0]);
                return null;
            case 197:
                return FloatSource.getInstance();
            case 198:
                return ((FloatSource) receiver).getVolume();
            case 202:
                ((WebAdSession) receiver).clearTrackedViews();
                return null;
            case 205:
                ((ScreenStateProvider) receiver).remove((WebAdSession) args[0]);
                return null;
            case 208:
                return ((TransitionSpec) receiver).isStart();
            case 209:
                return ((TransitionSpec) receiver).isEnd();
            case 226:
                return ((ScreenStateMonitor) receiver).isScreenOff();
            case 228:
                return ((ScreenStateProvider) receiver).getStartedSessions();
            case 230:
                // Logs args[0] at error level under TAG. Cases 268 to 271 use the two-argument
                // form, which also logs the Throwable in args[1].
                Log.e(TAG, (String) args[0]);
                return null;
            case 231:
                // Returns whatever runJavascript returns, for the view in args[0] and the script
                // in args[1].
                return ((WebScriptBridge) receiver).runJavascript((WebView) args[0], (String) args[1]);
            case 262:
                return DeviceInfo.getDeviceName();
            case 263: case 265: case 267:
                DisplayJson.putValue((JSONObject) args[0], (String) args[1], args[2]);
                return null;
            case 264:
                return DeviceInfo.getPlatform();
            case 266:
                return DeviceInfo.getSdkVersion();
            case 268: case 269: case 270: case 271:
                Log.e(TAG, (String) args[0], (Throwable) args[1]);
                return null;
            case 272:
                // Returns a boxed boolean from comparing the two display JSON objects.
                return DisplayJson.isSameDisplay((JSONObject) args[0], (JSONObject) args[1]);
            case 273:
                return SdkActivation.isActive();
            case 275:
                return ((WebAdSession) receiver).isDetached();
            case 279:
                return ((WebAdSession) receiver).isPublisherReady();
            case 280:
                return ((WebAdSession) receiver).isSubscriberReady();
            case 768: case 769: case 828: case 829: case 830: case 831: case 832: case 833: case 834:
                // PageTask throws IllegalArgumentException with args[1] as its message when
                // args[0] is null.
                PageTask.checkNotNullArgument(args[0], (String) args[1]);
                return null;
            case 770: case 771: case 835: case 836: case 837: case 838: case 839: case 840: case 841:
                // True when both are null or args[0].equals(args[1]); it does not throw on null.
                return Objects.equals(args[0], args[1]);
            default:
                // The message is the id alone, for example "999".
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
