package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RecordsTest {

    /**
     * Every field gets a distinct value made of the prefix and its position, "s0" to "s20".
     */
    private static DeviceReport report(String prefix) {
        String[] v = new String[21];
        for (int i = 0; i < v.length; i++) {
            v[i] = prefix + i;
        }
        return new DeviceReport(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]);
    }

    /**
     * Bit i of the mask set keeps field i+1 from source, and a clear bit takes that field from
     * args.
     */
    private static DeviceReport copy(DeviceReport source, DeviceReport args, int mask) {
        return DeviceReport.copyWithDefaults(source, args.component1(), args.component2(), args.component3(), args.component4(), args.component5(), args.component6(), args.component7(), args.component8(), args.component9(), args.component10(), args.component11(), args.component12(), args.component13(), args.component14(), args.component15(), args.component16(), args.component17(), args.component18(), args.component19(), args.component20(), args.component21(), mask, null);
    }

    @Test
    public void aDeviceReportCopiesWithAMaskAndComparesEveryField() {
        DeviceReport source = report("s");
        DeviceReport args = report("a");
        // Mask 3 sets bits 0 and 1, so latitude and longitude come from source and the rest,
        // publisherId included, come from args.
        DeviceReport mixed = copy(source, args, 3);
        assertEquals("s0", mixed.getLatitude());
        assertEquals("s1", mixed.getLongitude());
        assertEquals("a2", mixed.getUserAgent());
        assertEquals("a20", mixed.getPublisherId());

        // 0x1FFFFF sets all 21 bits, which gives a full copy of source, equal in value and in
        // hash.
        DeviceReport same = copy(source, args, 0x1FFFFF);
        assertEquals(source, same);
        assertEquals(source.hashCode(), same.hashCode());
        assertEquals(args, copy(source, args, 0));
        // 0x0FFFFF clears only bit 20, so publisherId alone comes from args, and that field alone
        // breaks equality.
        assertNotEquals(source, copy(source, args, 0x0FFFFF));

        same.setPublisherId("other");
        assertNotEquals(source, same);
        // The setter refuses null and keeps the earlier value.
        assertThrows(IllegalArgumentException.class, () -> same.setPublisherId(null));
        assertEquals("other", same.getPublisherId());
    }

    @Test
    public void aRedirectCopiesWithAMaskComparesAndRefusesNulls() {
        List<String> cookies = new ArrayList<>(List.of("c=1"));
        // A load time above 32 bits checks that the long is copied whole.
        RedirectInfo source = new RedirectInfo("https://example.com/a", 0x200000003L, 302, cookies);
        // Mask 6 sets bits 1 and 2, so load time and response stay from source while url and
        // cookies come from the arguments.
        RedirectInfo mixed = RedirectInfo.copyDefault(source, "https://example.com/b", 5, 200, List.of(), 6, null);
        assertEquals("https://example.com/b", mixed.getUrl());
        assertEquals(0x200000003L, mixed.getLoadTime());
        assertEquals(302, mixed.getResponse());
        assertEquals(List.of(), mixed.getCookies());

        // Mask 15 keeps all four fields, so the null arguments are never used.
        RedirectInfo same = RedirectInfo.copyDefault(source, null, 0, 0, null, 15, null);
        assertEquals(source, same);
        assertEquals(source.hashCode(), same.hashCode());
        assertNotEquals(source, mixed);
        assertThrows(IllegalArgumentException.class, () -> new RedirectInfo(null, 0, 0, cookies));
        assertThrows(IllegalArgumentException.class, () -> source.copy("https://example.com/a", 0, 0, null));
    }

    @Test
    public void aSessionStateCopiesWithAMaskComparesAndRefusesNulls() {
        List<RedirectInfo> redirects = new ArrayList<>();
        WebSessionState source = new WebSessionState("id", 1, 0x100000005L, redirects, "url", "html", "image", "pub", "meta");
        // Mask 0x1FE keeps every field but the first, the instance id, from source.
        WebSessionState mixed = WebSessionState.copyDefault(source, "other", 0, 0, null, null, null, null, null, null, 0x1FE, null);
        assertEquals("other", mixed.getInstanceId());
        assertEquals(0x100000005L, mixed.getSessionTime());
        assertEquals("meta", mixed.getMetaData());
        assertNotEquals(source, mixed);

        WebSessionState same = WebSessionState.copyDefault(source, null, 0, 0, null, null, null, null, null, null, 0x1FF, null);
        assertEquals(source, same);
        assertEquals(source.hashCode(), same.hashCode());
        // Clearing bit 3 takes the fourth field, the redirects, from its null argument, and a null
        // there is refused.
        assertThrows(IllegalArgumentException.class, () -> WebSessionState.copyDefault(source, "id", 0, 0, null, null, null, null, null, null, 0x1FE & ~8, null));
        // A null in the eighth place is refused by the constructor.
        assertThrows(IllegalArgumentException.class, () -> new WebSessionState("id", 1, 2, redirects, "url", "html", "image", null, "meta"));
    }
}
