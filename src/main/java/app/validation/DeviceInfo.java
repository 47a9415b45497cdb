/*
 * Builds simple device descriptors from android.os.Build: a name made of manufacturer and model, a
 * fixed platform string, and the SDK level as text. buildDeviceJson puts three keyed entries into
 * a new JSONObject, with each value produced and stored through numbered CallDispatcher calls.
 */
package app.validation;

import android.os.Build;

import org.json.JSONObject;

import static runtime.strings.StringDecryptor.decryptString;
import runtime.dispatch.CallDispatcher;

public final class DeviceInfo {

  public static String getDeviceName(){
    // The manufacturer comes first, then a fixed separator, then the model.
    return Build.MANUFACTURER + decryptString("479e231e7a71e84db4053b241ab9455e") + Build.MODEL;
  }

  public static String getPlatform(){
    return decryptString("c9f4f9ecbcac64573f65eaf100c62075");
  }

  /**
   * A new object is made on each call, and the entries are written in the order shown. In each
   * line the inner call (262, 264, 266) runs first, and its String is passed on to the next id
   * with the key.
   */
  public static JSONObject buildDeviceJson(){
    JSONObject deviceInfo = new JSONObject();
    // Each entry's value is fetched and stored through CallDispatcher.
    CallDispatcher.obfuscate(263,null,new Object[]{deviceInfo,decryptString("c8b775e526825b993a5bd6aefd4089cf"),(String)CallDispatcher.obfuscate(262,null,null)});
    CallDispatcher.obfuscate(265,null,new Object[]{deviceInfo,decryptString("026b012a85e47eeade6eb9d0bcdeb6e1"),(String)CallDispatcher.obfuscate(264,null,null)});
    CallDispatcher.obfuscate(267,null,new Object[]{deviceInfo,decryptString("0e8290e870c0eec5419f19654f5c9272"),(String)CallDispatcher.obfuscate(266,null,null)});
    return deviceInfo;
  }

  public static String getSdkVersion(){
    // Example: SDK_INT 28 gives "28".
    return Integer.toString(Build.VERSION.SDK_INT);
  }

}
