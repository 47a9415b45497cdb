/*
 * Turns a callback name and its arguments into a script string and loads it into a WebView. Most
 * public methods pick a fixed callback name and pass through to callScript. callScript joins a
 * fixed prefix, the name, an opening piece, the formatted arguments and a closing piece.
 * loadScriptOnUiThread then runs loadUrl on the WebView's handler thread. runJavascript loads its
 * text directly on the calling thread, and dispatchEvent hands a filled-in template to
 * CallDispatcher call 231.
 */
package app.webview.bridge;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import app.webbridge.bridge.ScriptInvoker;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

/**
 * Builds calls from a name and its arguments and loads them into a WebView.
 */
public class WebScriptBridge implements ScriptInvoker {
    private static WebScriptBridge instance = new WebScriptBridge();

    private WebScriptBridge() {
    }

    public static WebScriptBridge getInstance() {
        return instance;
    }

    public void invoke(WebView webView) {
        callScript(webView, StringDecryptor.decryptString("c57b9e032b5fbb1e9f9c28c785bb73b6"));
    }

    public void invokeWithFloat(WebView webView, float volume) {
        callScript(webView, StringDecryptor.decryptString("6c92e1dacc6e14dcb35f6747d7b6c7d0"), volume);
    }

    public void invokeWithData(WebView webView, String event, JSONObject data) {
        // With null data the argument is omitted entirely, rather than sent as the empty quoted
        // placeholder a null argument would become.
        if (data != null) {
            callScript(webView, StringDecryptor.decryptString("bd6c6d9463b1d2999e4274f7b948676f6d7a3b49649d16970c7e76d8cbfb63ff"), event, data);
        } else {
            callScript(webView, StringDecryptor.decryptString("bd6c6d9463b1d2999e4274f7b948676f6d7a3b49649d16970c7e76d8cbfb63ff"), event);
        }
    }

    public void invokeWithDataPair(WebView webView, String event, JSONObject data1, JSONObject data2) {
        callScript(webView, StringDecryptor.decryptString("a28d8d8a67eea01a9273814402e4f2b9"), event, data1, data2);
    }

    @VisibleForTesting
    void callScript(WebView webView, String callbackMethod, Object... args) {
        if (webView != null) {
            // 128 is only the starting capacity; the builder grows for longer scripts.
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecryptor.decryptString("549301f3281f5f23accb76be9e3d23803c5290589d86a0c5ae3266987dd0c26834c2d65a18051b0664dc2fc0c97d27ac71c802ba3486360a223e583c0b3d96d3"));
            sb.append(callbackMethod);
            sb.append(StringDecryptor.decryptString("637f7a1f21c39a7607e6de9872c66698"));
            // Arguments sit between the two fixed pieces, so an empty list yields just the name
            // with the opening and closing pieces.
            appendArguments(sb, args);
            sb.append(StringDecryptor.decryptString("f024a71c000f981b2d8ffd311cfd6d9f"));

            loadScriptOnUiThread(webView, sb);
        } else {
            // Without a WebView nothing is loaded; the message, fixed text plus the callback name,
            // goes to dispatcher call 230.
            String errMsg = StringDecryptor.decryptString("7ea475c133267d57c76f0049f74a45b3115513e710681b7e24dd11b5f712e496") + callbackMethod;
            CallDispatcher.obfuscate(230, null, new Object[]{errMsg});
        }
    }

    @VisibleForTesting
    void loadScriptOnUiThread(final WebView webView, StringBuilder sb) {
        final String script = sb.toString();

        // getHandler can return null, for example before the view is attached; the script then
        // loads on the calling thread.
        Handler handler = webView.getHandler();

        // Run on the WebView's thread
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            // Posting makes the load happen later, after this method returns; on the handler's own
            // looper it loads at once instead.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        } else {
            webView.loadUrl(script);
        }
    }

    public void invokeWithObject(WebView webView, JSONObject data) {
        callScript(webView, StringDecryptor.decryptString("20a03a6a7cf90aa0b267ebd019d0a64b"), data);
    }

    @VisibleForTesting
    void appendArguments(StringBuilder sb, Object[] args) {
        // A null or empty array appends nothing, so no trailing character is cut.
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    // A null argument becomes an empty quoted string, "".
                    sb.append('"');
                    sb.append('"');
                } else if (arg instanceof String) {
                    String strArg = arg.toString();

                    // Strings with this prefix are appended unquoted. Every other string is
                    // wrapped in double quotes exactly as it stands.
                    if (strArg.startsWith(StringDecryptor.decryptString("77f2fabc2f5d4b87a011221a480e8afa"))) {
                        sb.append(strArg);
                    } else {
                        sb.append('"');
                        sb.append(strArg);
                        sb.append('"');
                    }
                } else {
                    // Other types use their string form: a float 0.5 appends 0.5, and a JSONObject
                    // appends its JSON text.
                    sb.append(arg);
                }

                sb.append(StringDecryptor.decryptString("b0b1032e6e5f18480212dd29f3027c95"));
            }

            // Drop the trailing separator
            int len = sb.length();
            // Cuts exactly one character from the end. For arguments "a" and 1, the builder holds
            // the quoted a, a separator, 1 and a separator, and only the last character goes.
            sb.setLength(len - 1);
        }
    }

    public boolean runJavascript(WebView webView, String script) {
        // Returns false without loading for a null WebView or a null or empty script. True only
        // means loadUrl was called, on the caller's thread.
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.loadUrl(StringDecryptor.decryptString("f6cba347cff312b1920ef99388c23f97") + script);
            return true;
        } else {
            return false;
        }
    }

    public void fireEvent(WebView webView) {
        callScript(webView, StringDecryptor.decryptString("ab69872af493ef864c67478a7172cdcb8208209bea568de01298d665828b2ea3"));
    }

    public void dispatchEvent(WebView webView, String siteTag) {
        if (siteTag != null) {
            // String.replace swaps every occurrence of the placeholder for siteTag; a null siteTag
            // skips the event entirely.
            String script = StringDecryptor.decryptString("10aa7403b0bb558b338b583398159eed547ea162808bbd283dea21b065dec20b325274174b2fbdcc1d401cad96201eb63e80747bc3ff68bc25224836834972463d1951e589ac810c9db492b5e79057299362dd4359c973a3eb7414e046ab578eff9bc1a0ae8878eb9b91a78db0bd3edc0543f1491fdc2d9e0c66ad6f838df0cf2e57cf866af0e1d63f0183de125cd159f497711457064aaa0204c9663db50b64fd8f2e413128e399dbb0a6078a5bf0f1").replace(StringDecryptor.decryptString("b35c40ba987852c85f6fc908f91f777e"), siteTag);
            CallDispatcher.obfuscate(231, this, new Object[]{webView, script});
        }
    }

    public void sendEvent(WebView webView, String evtName) {
        callScript(webView, StringDecryptor.decryptString("d8578cfe5628b53d51c15dda692cad2274cc8cd7d9e6bd2b3f3a5ae2c9759d0a"), evtName);
    }

    public void emitEvent(WebView webView, String evtName) {
            callScript(webView, StringDecryptor.decryptString("759a033ab892673d30876b6430f90bc7"), evtName);
    }
}
