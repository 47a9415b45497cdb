/*
 * Guard methods that return silently when a condition holds and throw otherwise. Argument checks
 * throw IllegalArgumentException with the caller's message or a fixed one. Session checks read
 * state through CallDispatcher ids 273 to 281, mostly with the session as target, and throw
 * IllegalStateException.
 */
package app.validation;

import android.text.TextUtils;

import app.ads.session.ConnectionMode;
import app.ads.session.WebAdSession;
import app.webbridge.view.WebViewController;

import static runtime.strings.StringDecryptor.decryptString;
import runtime.dispatch.CallDispatcher;

// Argument and state checks; session state is queried through CallDispatcher by numeric id.
public class Preconditions {

  /**
   * Throws unless dispatcher 273, called with no target, returns true.
   */
  public static void ensureSdkReady() {
    if (!(boolean) CallDispatcher.obfuscate(273,null,null)){
      throw new IllegalStateException(decryptString("9d6569999f31a66fb751452bbaf499645cd2fa026f6b4b67a246d800fe6e346480a03636712a90a75fbe613dc952ab77"));
    }
  }

  public static void checkNotNull(Object obj, String msg){
    if(obj == null)
      throw new IllegalArgumentException(msg);
  }

  public static void checkMaxLength(String text, int maxLength, String msg){
    // A null text throws NullPointerException, not this exception. A length equal to maxLength
    // passes: 10 characters with a max of 10 is allowed, 11 is not.
    if(text.length() > maxLength)
      throw new IllegalArgumentException(msg);
  }

  public static void checkNotEmpty(String text, String msg){
    // TextUtils.isEmpty is true for both null and zero length, so either one throws.
    if(TextUtils.isEmpty(text))
      throw new IllegalArgumentException(msg);
  }

  public static void checkNotUnknownMode(ConnectionMode mode){
    // A null mode throws NullPointerException from equals before the fixed message is reached.
    if(mode.equals(ConnectionMode.UNKNOWN))
      throw new IllegalArgumentException(decryptString("54a8ae82a0a63642a0691f4d4ec2a22867ef8d64653a18367f0b3a92ada259e0"));
  }

  public static void checkNotStarted(WebAdSession webAdSession){
    // A true result means the session has already started, so this throws.
    boolean started=(boolean) CallDispatcher.obfuscate(274,webAdSession,null);
    if(started)
      throw new IllegalStateException(decryptString("477325f99806f3fcb344c3e3382f40bb8a010e0dd7f5ebf674005c2393d192ba"));
  }

  public static void checkTrackerUnset(WebAdSession session){
    // The controller from call 277 must be non-null. A non-null root means a tracker is already
    // set, so this throws.
    WebViewController webViewController = (WebViewController) CallDispatcher.obfuscate(277,session,null);
    boolean result=webViewController.getRoot() != null;
    if(result)
      throw new IllegalStateException(decryptString("a1d72564cc8c496f5904a5c9ec58f9a8b4d3dc5ae6be074db087b3b81fd3d44de409cd553f913face37f9d1f4d270558"));
  }

  public static void checkAnimatorUnset(WebAdSession session){
    // The same rule as the tracker check, but for the parent: an animator already set.
    WebViewController webViewController = (WebViewController) CallDispatcher.obfuscate(278, session,null);
    boolean result=webViewController.getParent() != null;
    if(result)
      throw new IllegalStateException(decryptString("2da460d671c3e7ab730db8ea9ad72be2b58809e4b0daa501e81f85d358655ae6d9852ef0c329d1440fb2abdcc18e982e"));
  }

  private static void requireStarted(WebAdSession webAdSession){
    // Reached only through checkActive.
    if(!(Boolean) CallDispatcher.obfuscate(281,webAdSession,null))
      throw new IllegalStateException(decryptString("3d488834c8ac69cb954e0dc9f6b5049fa0f311ae372b706ef6ef58101b40fcd7"));
  }

  public static void checkActive(WebAdSession session){
    // The started check must come first, so call 276 never runs for a session that is not started.
    requireStarted(session);
    // Any value returned by 276 is discarded.
    CallDispatcher.obfuscate(276,null,new Object[]{session});
  }

  public static void checkNotDetached(WebAdSession webAdSession){
    // Throws when dispatcher 275 returns true.
    if((boolean)CallDispatcher.obfuscate(275,webAdSession,null))
      throw new IllegalStateException(decryptString("f6a19fe1cccd1505020c46019aa7e9aac924ce96fdba1f9bb810a7cc4f0cbba7"));
  }

  public static void checkAllowed(WebAdSession webAdSession){
    // Opposite sense to checkNotDetached: this throws when dispatcher 280 returns false.
    if(!(boolean) CallDispatcher.obfuscate(280,webAdSession,null))
      throw new IllegalStateException(decryptString("a22ca8c9f1a34199f50e529af0d4fb68b09558d1d4a50a37e7e6e7ddee1ec447d5b788b9d37636ff378e33abb841ca38751f8b7f83837c5ea90b8de13b3c097c"));
  }

  public static void checkPermitted(WebAdSession webAdSession){
    // Throws when dispatcher 279 returns false.
    if(!(boolean) CallDispatcher.obfuscate(279,webAdSession,null))
      throw new IllegalStateException(decryptString("0483d1563640d86c865eeb1840b51180586444ea5ad3a5ac1ddbca9fe5a0c5c94f9993d305152caf3a892a11dfa045e99ec948e683bd9a6c8c9574644c7c7d64"));
  }

}
