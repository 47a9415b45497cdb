/*
 * Builds and compares JSON descriptions of on-screen rectangles in dp, with an id, a string array
 * and an array of child rectangles. Two static fields are shared: density, which every px-to-dp
 * conversion divides by, and windowManager, which computeSize uses from API 17 on. initDisplay
 * sets both and should run before putSize, or the real-size path reports 0×0. Below API 17 the
 * size comes from children already added, so putSize belongs after the appendItem calls.
 * isSameDisplay checks rectangle, id, strings and children in that order.
 */
package app.validation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static runtime.strings.StringDecryptor.decryptString;
import runtime.dispatch.CallDispatcher;

public  class DisplayJson {

  /**
   * Stays null until initDisplay gets a non-null context.
   */
  private static WindowManager windowManager;
  /**
   * Pixels per dp, so all rect values written here are dp.
   */
  static float density;
  /**
   * These are the same four keys that buildRectJson writes, in the same order, and sameRect
   * compares exactly these.
   */
  private static String[] rectKeys = new String[]{decryptString("32b80ec711f5bc4bd3e7432a07c722cb"), decryptString("f1b1e3ccd71ec818c6cf2083f36c1137"), decryptString("04792b706cef8d75e70781954a0522be"), decryptString("9dda336230bf5721c6c919e977f0aaba")};

  static {
    // Lets toDp work before initDisplay by using the system resources' density.
    density = Resources.getSystem().getDisplayMetrics().density;
  }

  /**
   * Float division: with density 2.0, 301 px gives 150.5 dp.
   */
  static float toDp(int px) {
    return px / density;
  }

  /**
   * All four arguments are px and each is converted on its own. On a JSONException, dispatcher 268
   * gets a message and the exception, and the object comes back holding only the keys written
   * before the failure.
   */
  public static JSONObject buildRectJson(int left, int top, int w, int h) {
    JSONObject json = new JSONObject();

    try {
      json.put(decryptString("32b80ec711f5bc4bd3e7432a07c722cb"),toDp(left));
      json.put(decryptString("f1b1e3ccd71ec818c6cf2083f36c1137"), toDp(top));
      json.put(decryptString("04792b706cef8d75e70781954a0522be"),toDp(w));
      json.put(decryptString("9dda336230bf5721c6c919e977f0aaba"), toDp(h));
    } catch (JSONException e) {
      CallDispatcher.obfuscate(268,null, new Object[]{decryptString("5902e717f61cad6ebe2264df4ab867fb1d242f250a555d3353a433868e6c315ec1ac24c05d2ef92fe7f2e142d6529a1a"),e});
    }

    return json;
  }

  /**
   * A null context leaves both fields as they were. A non-null one replaces the class-load
   * density.
   */
  public static void initDisplay(Context context) {
    if (context != null) {
      density = context.getResources().getDisplayMetrics().density;
      windowManager = (WindowManager)context.getSystemService(decryptString("b40d943900b0a517c577b257a6059654"));
    }
  }

  /**
   * Overwrites any width and height already in json with the computed screen size.
   */
  public  static void putSize(JSONObject json) {
    DisplayJson.ScreenSize screenSize = computeSize(json);

    try {
      json.put(decryptString("04792b706cef8d75e70781954a0522be"),screenSize.width);
      json.put(decryptString("9dda336230bf5721c6c919e977f0aaba"), screenSize.height);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  public static void putId(JSONObject json, String id) {
    try {
      json.put(decryptString("8ec2a8bc13f641e73656d5abba4d93b1"),id);
    } catch (JSONException e) {
      CallDispatcher.obfuscate(269,null, new Object[]{decryptString("054e040f8b3265896a3b6e7d11653a90ec31f3a6e7fba71c439b12ed06706c68a20f91246deb730177b46e6555501c73"),e});
    }

  }

  /**
   * The failing key is put into the message passed to dispatcher 270.
   */
  public static void putValue(JSONObject parent, String key, Object value) {
    try {
      parent.put(key, value);
    } catch (JSONException e) {
      CallDispatcher.obfuscate(270,null, new Object[]{decryptString("ebb22baa1cc1d44eb90643735d87f323d2ab4c3ddf36ad2d19ad8865a6a5418c2aeac8ac5ad79517f427ef6123dc266e") + key + decryptString("a8456591825b33937ca56a008f98c874"),e});
    }

  }

  /**
   * Copies values in iteration order. An empty list still stores an empty array, and sameStrings
   * counts that as different from no array.
   */
  public static void putStringArray(JSONObject json, List<String> values) {
    JSONArray oses = new JSONArray();
    Iterator iterator = values.iterator();

    while(iterator.hasNext()) {
      String value = (String)iterator.next();
      oses.put(value);
    }

    try {
      json.put(decryptString("858096244dc02e39a8f53eb22b1ea4f155340989e82b3685440a2645089a670b"), oses);
    } catch (JSONException e) {
      CallDispatcher.obfuscate(271,null, new Object[]{decryptString("054e040f8b3265896a3b6e7d11653a900d3b4d63ac7f360c74fc9a9150c0848a3cf995923228cf143a34cb26b730fb85"),e});
    }

  }

  /**
   * The array is created on the first append, so an object with no children has no such key. Items
   * keep insertion order, and sameItems relies on that order.
   */
  public static void appendItem(JSONObject json, JSONObject item) {
    try {
      JSONArray jsonArray = json.optJSONArray(decryptString("00481a5a6f60ccb019e6e123953616f3"));
      if (jsonArray == null) {
        jsonArray = new JSONArray();
        json.put(decryptString("00481a5a6f60ccb019e6e123953616f3"), jsonArray);
      }

      jsonArray.put(item);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  private static boolean sameLength(JSONArray a1, JSONArray a2) {
    if (a1 == null && a2 == null) return true;
    else if (a1 == null || a2 == null) return false;
    else return a1.length() == a2.length();
  }

  /**
   * optDouble returns NaN for a missing key, and NaN != NaN, so a rect missing any key never
   * matches, not even itself.
   */
  private static boolean sameRect(JSONObject a, JSONObject b) {

    String[] keys = rectKeys;
    int count = keys.length;

    for(int index = 0; index < count; ++index) {
      String key = keys[index];
      if (a.optDouble(key) != b.optDouble(key)) {
        return false;
      }
    }

    return true;
  }

  private static boolean sameId(JSONObject a, JSONObject b) {
    // A missing id reads as the given default on both sides, so two objects without ids count as
    // the same.
    String aId = a.optString(decryptString("8ec2a8bc13f641e73656d5abba4d93b1"), "");
    String bId = b.optString(decryptString("8ec2a8bc13f641e73656d5abba4d93b1"), "");
    return aId.equals(bId);
  }

  // Child entries are compared pairwise through CallDispatcher.
  private static boolean sameItems(JSONObject a, JSONObject b) {
    JSONArray aItems = a.optJSONArray(decryptString("00481a5a6f60ccb019e6e123953616f3"));
    JSONArray bItems = b.optJSONArray(decryptString("00481a5a6f60ccb019e6e123953616f3"));
    // When only one side has the array, sameLength returns false, so an absent array never equals
    // an empty one.
    if (aItems == null && bItems == null) {
      return true;
    } else if (!sameLength(aItems, bItems)) {
      return false;
    } else {
      for(int i = 0; i < aItems.length(); ++i) {
        // Element i is compared only with element i. The dispatcher result is unboxed, so it must
        // be a non-null Boolean.
        if (!((Boolean) CallDispatcher.obfuscate(272, null,new Object[]{aItems.optJSONObject(i), bItems.optJSONObject(i)}))) {
          return false;
        }
      }

      return true;
    }
  }

  // Real screen size in dp; before API 17 it is taken from the outer bounds of the child entries.
  private static DisplayJson.ScreenSize computeSize(JSONObject json) {
    // Starting at 0 keeps the size at 0×0 when there is no window manager or no child.
    float realWidth = 0.0F;
    float realHeight = 0.0F;
    // getRealSize needs API 17 (JELLY_BEAN_MR1). Its px result is converted to dp like the rect
    // values.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (windowManager != null) {
        Point point = new Point(0, 0);
        windowManager.getDefaultDisplay().getRealSize(point);
        realWidth = toDp(point.x);
        realHeight = toDp(point.y);
      }
    } else {
      JSONArray items = json.optJSONArray(decryptString("00481a5a6f60ccb019e6e123953616f3"));
      if (items != null) {
        int i = 0;

        for(int count = items.length(); i < count; ++i) {
          JSONObject item = items.optJSONObject(i);
          if (item != null) {
            double left = item.optDouble(decryptString("32b80ec711f5bc4bd3e7432a07c722cb"));
            double top = item.optDouble(decryptString("f1b1e3ccd71ec818c6cf2083f36c1137"));
            double w = item.optDouble(decryptString("04792b706cef8d75e70781954a0522be"));
            double h = item.optDouble(decryptString("9dda336230bf5721c6c919e977f0aaba"));
            // Takes the farthest right and bottom edges of the children, already in dp. Example:
            // children with left 10, w 100 and left 50, w 30 give max(110, 80) = 110.
            realWidth = Math.max(realWidth, (float)(left + w));
            realHeight = Math.max(realHeight, (float)(top + h));
          }
        }
      }
    }

    return new DisplayJson.ScreenSize(realWidth, realHeight);
  }

  public static boolean isSameDisplay(@NonNull JSONObject a, @Nullable JSONObject b) {
    if (a == null && b == null) {
      return true;
    } else {
      return a != null && b != null && sameRect(a, b) && sameId(a, b) && sameStrings(a, b) && sameItems(a, b);
    }
  }

  private static boolean sameStrings(JSONObject a, JSONObject b) {
    JSONArray aStrings = a.optJSONArray(decryptString("858096244dc02e39a8f53eb22b1ea4f155340989e82b3685440a2645089a670b"));
    JSONArray bStrings = b.optJSONArray(decryptString("858096244dc02e39a8f53eb22b1ea4f155340989e82b3685440a2645089a670b"));
    if (aStrings == null && bStrings == null) {
      return true;
    } else if (!sameLength(aStrings, bStrings)) {
      return false;
    } else {
      for(int i = 0; i < aStrings.length(); ++i) {
        // Compared position by position, so the same strings in a different order do not match.
        if (!aStrings.optString(i, "").equals(bStrings.optString(i, ""))) {
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Holds the dp size that computeSize hands to putSize.
   */
  static class ScreenSize {
    final float width;
    final float height;

    ScreenSize(float width, float height) {
      this.width = width;
      this.height = height;
    }
  }

}
