/*
 * Drives one WebAdSession by sending named events, some carrying JSON data, through the
 * WebViewController that a Dispatcher call returns for that session. create casts a ViewTransition
 * to WebAdSession, runs several Dispatcher calls on it, and registers the new wrapper as the
 * controller's parent. Each control method first runs one Dispatcher call with the session, then
 * fetches the controller and sends its event. setProgress and setRange validate their arguments
 * before anything is sent and add a float read through the Dispatcher to their payload.
 */
package app.transition.animator;

import org.json.JSONObject;

import app.ads.session.ViewTransition;
import app.ads.session.WebAdSession;
import app.webbridge.view.WebViewController;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public final class AnimatorWrapper {
    /**
     * Shared by every control method. The controller each one sends through is looked up from this
     * session at call time, not cached.
     */
    private final WebAdSession session;

    private AnimatorWrapper(WebAdSession session) {
        super();
        this.session = session;
    }

    private void checkPositive(float value) {
        // Rejects zero and negatives: 0.5 passes, while 0 or -1 throw IllegalArgumentException.
        // NaN passes, because NaN <= 0 is false.
        if(value <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("1e96c3b955b46762f085164d405caebc686e1c0a643a6274aa0e0144110cea07"));
        }
    }

    private void checkUnitRange(float value) {
        // Accepts the closed interval 0 to 1, so both 0 and 1 pass while -0.1 or 1.01 throw. NaN
        // also passes, since every comparison with it is false.
        if((value < 0) || (value > 1)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("dccf3bf60f8b6488c46be7b450b5c40e60dbaa0098c5166e4f8371bfdcb47bb3"));
        }
    }

    public static AnimatorWrapper create(ViewTransition transition) {
        // The cast happens before any Dispatcher call, so a ViewTransition that is not a
        // WebAdSession throws ClassCastException here. A null transition casts without error.
        WebAdSession session = (WebAdSession) transition;
        Dispatcher.obfuscate(135, null, new Object[]{transition, StringDecryptor.decryptString("7327ed07849afde50a415e33c31e0f470f6f12950406fcad90b0a79e846ef6dd")});
        Dispatcher.obfuscate(136, null, new Object[]{session});
        Dispatcher.obfuscate(137, null, new Object[]{session});
        Dispatcher.obfuscate(138, null, new Object[]{session});
        Dispatcher.obfuscate(139, null, new Object[]{session});
        // The wrapper is built only after all Dispatcher calls on the session have returned. If
        // any of them throws, nothing is created or registered as a parent.
        AnimatorWrapper animator = new AnimatorWrapper(session);
        ((WebViewController) Dispatcher.obfuscate(140, session, null)).setParent(animator);
        return animator;
    }

    public void cancel() {
        // cancel, pause, release, reset, restart, resume, start and stop all share this shape: a
        // Dispatcher call with the session, then a data-free event sent through the controller.
        // They differ only in their codes and event string.
        Dispatcher.obfuscate(162, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(163, this.session, null)).sendEvent(StringDecryptor.decryptString("6cb66fe098f3093c52e44bd9b378d93f"));
    }

    public void pause() {
        Dispatcher.obfuscate(158, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(159, this.session, null)).sendEvent(StringDecryptor.decryptString("0f557c5abbbcc1b479c8275ec40a88f4"));
    }

    public void release() {
        Dispatcher.obfuscate(168, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(169, this.session, null)).sendEvent(StringDecryptor.decryptString("00fa445c2560d8a63e441f01c3a484a4"));
    }

    public void reset() {
        Dispatcher.obfuscate(164, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(165, this.session, null)).sendEvent(StringDecryptor.decryptString("e12c370cd8b669aea092675190f89232"));
    }

    public void restart() {
        Dispatcher.obfuscate(166, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(167, this.session, null)).sendEvent(StringDecryptor.decryptString("ccf962bad669dda796a5c9ea31e06228"));
    }

    public void resume() {
        Dispatcher.obfuscate(160, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(161, this.session, null)).sendEvent(StringDecryptor.decryptString("0cced46015dd8aefea28306d10d228f9"));
    }

    public void setProgress(float progress) {
        // Validation comes first, so an out-of-range progress throws before any Dispatcher call or
        // event.
        this.checkUnitRange(progress);
        Dispatcher.obfuscate(143, null, new Object[]{this.session});
        JSONObject json = new JSONObject();
        Dispatcher.obfuscate(144, null, new Object[]{json, StringDecryptor.decryptString("c741a5048dc261913a6d6568c64c9be1e3063329eba93c50599c535c29488e6c"), progress});
        // The result of one Dispatcher call is passed to a second, and that result is unboxed from
        // Float. A null result would throw NullPointerException at this point.
        float volume = (Float) Dispatcher.obfuscate(146, Dispatcher.obfuscate(145, null, null), null);
        Dispatcher.obfuscate(147, null, new Object[]{json, StringDecryptor.decryptString("1f52fcf50ee8064c6397db1302060b05"), volume});
        ((WebViewController) Dispatcher.obfuscate(148, this.session, null)).sendEventWithData(StringDecryptor.decryptString("fde62015149298e6f98b890f22f41af2"), json);
    }

    /**
     * Both checks run before anything is sent: setRange(2, 0.5) goes through, while setRange(0,
     * 0.5) or setRange(2, 1.5) throw IllegalArgumentException. progress and the Dispatcher-read
     * float are stored under the same strings setProgress uses.
     */
    public void setRange(float range, float progress) {
        this.checkPositive(range);
        this.checkUnitRange(progress);
        Dispatcher.obfuscate(149, null, new Object[]{this.session});
        JSONObject json = new JSONObject();
        Dispatcher.obfuscate(150, null, new Object[]{json, StringDecryptor.decryptString("89816722808e878fef3f4a806c2f8a71"), range});
        Dispatcher.obfuscate(151, null, new Object[]{json, StringDecryptor.decryptString("c741a5048dc261913a6d6568c64c9be1e3063329eba93c50599c535c29488e6c"), progress});
        // Same nested read as in setProgress. The value is fetched again on every call rather than
        // kept in a field.
        float volume = (Float) Dispatcher.obfuscate(153, Dispatcher.obfuscate(152, null, null), null);
        Dispatcher.obfuscate(154, null, new Object[]{json, StringDecryptor.decryptString("1f52fcf50ee8064c6397db1302060b05"), volume});
        ((WebViewController) Dispatcher.obfuscate(155, this.session, null)).sendEventWithData(StringDecryptor.decryptString("308ddfcbdea828c83001542e8953cc67"), json);
    }

    public void start() {
        // Sends its event with no payload, unlike the data-carrying events of setProgress and
        // setRange.
        Dispatcher.obfuscate(141, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(142, this.session, null)).sendEvent(StringDecryptor.decryptString("65f155361ca1fe4835fb5c8cfde3d7ca"));
    }

    public void stop() {
        // Like every other data-free control, this only sends the event and returns; the session
        // field is left as it is, so later calls still reach the same controller.
        Dispatcher.obfuscate(156, null, new Object[]{this.session});
        ((WebViewController) Dispatcher.obfuscate(157, this.session, null)).sendEvent(StringDecryptor.decryptString("78d0504aa63e48c11ab389803ec237dd"));
    }
}
