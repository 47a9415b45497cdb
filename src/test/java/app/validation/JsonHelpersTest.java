package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * xhdpi makes the density 2, so pixels halve in dp: the rect (10, 20, 300, 200) becomes 5, 10,
 * 150, 100.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class JsonHelpersTest {

    /**
     * putSize reads the display from the window manager set here, so this must run before it.
     */
    @Before
    public void initDisplay() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager windowManager = app.getSystemService(WindowManager.class);
        // The service's name is a hidden text: this host serves the window manager for any name.
        DisplayJson.initDisplay(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return windowManager;
            }
        });
    }

    /**
     * The tests read values by position, which relies on Android's JSONObject keeping keys in
     * insertion order.
     */
    private static List<Object> values(JSONObject json) throws Exception {
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            values.add(json.get(keys.next()));
        }
        return values;
    }

    private static JSONObject item(String id, int width, String... strings) {
        // Every item has the same x, y and height, so only the width, id and strings tell items
        // apart.
        JSONObject json = DisplayJson.buildRectJson(0, 0, width, 100);
        DisplayJson.putId(json, id);
        DisplayJson.putStringArray(json, List.of(strings));
        return json;
    }

    @Test
    public void aViewIsItsRectInDpItsIdItsStringsAndItsItems() throws Exception {
        JSONObject json = DisplayJson.buildRectJson(10, 20, 300, 200);
        assertEquals(List.of(5.0, 10.0, 150.0, 100.0), values(json));
        JSONObject child = item("child", 40, "a");
        DisplayJson.putId(json, "root");
        DisplayJson.putStringArray(json, List.of("x", "y"));
        DisplayJson.appendItem(json, child);
        List<Object> values = values(json);
        // After the four rect values come the id, the strings and the items, in that order.
        assertEquals("root", values.get(4));
        assertEquals("[\"x\",\"y\"]", values.get(5).toString());
        assertEquals("[" + child + "]", values.get(6).toString());

        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // putSize overwrites the third value, the width, with the display width in dp: pixels
        // divided by density.
        DisplayJson.putSize(json);
        assertEquals((double) metrics.widthPixels / metrics.density, ((Number) values(json).get(2)).doubleValue(), 0.01);
    }

    @Test
    public void sameDisplayComparesRectIdStringsAndNestedItems() {
        // Two nulls match, but a null against an item does not.
        assertTrue(DisplayJson.isSameDisplay(null, null));
        assertFalse(DisplayJson.isSameDisplay(item("a", 10), null));
        assertTrue(DisplayJson.isSameDisplay(item("a", 10, "s"), item("a", 10, "s")));
        assertFalse(DisplayJson.isSameDisplay(item("a", 10), item("a", 12)));
        assertFalse(DisplayJson.isSameDisplay(item("a", 10), item("b", 10)));
        assertFalse(DisplayJson.isSameDisplay(item("a", 10, "s"), item("a", 10, "t")));
        // String arrays must match element for element and in length.
        assertFalse(DisplayJson.isSameDisplay(item("a", 10, "s"), item("a", 10, "s", "t")));
        // A rect that is missing from both never matches.
        assertFalse(DisplayJson.isSameDisplay(new JSONObject(), new JSONObject()));

        JSONObject left = item("root", 10);
        JSONObject right = item("root", 10);
        DisplayJson.appendItem(left, item("child", 5, "s"));
        DisplayJson.appendItem(right, item("child", 5, "s"));
        assertTrue(DisplayJson.isSameDisplay(left, right));
        DisplayJson.appendItem(left, item("leaf", 5));
        // Nested items are compared as well, so an extra item on one side or a differing one
        // breaks the match.
        assertFalse(DisplayJson.isSameDisplay(left, right));
        DisplayJson.appendItem(right, item("other", 5));
        assertFalse(DisplayJson.isSameDisplay(left, right));
    }

    @Test
    public void theDeviceIsItsNameItsPlatformAndItsSdkLevel() throws Exception {
        // The device JSON holds the name, the platform and the SDK level as text, in that order.
        List<Object> values = values(DeviceInfo.buildDeviceJson());
        assertEquals(3, values.size());
        String name = (String) values.get(0);
        assertTrue(name.startsWith(Build.MANUFACTURER) && name.endsWith(Build.MODEL));
        assertEquals(DeviceInfo.getPlatform(), values.get(1));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), values.get(2));
    }
}
