/*
 * Checks DeviceInfo's per-app lookups: with no entry for the app, the level comes from memory
 * size; an entry for the app is returned as it is, matched by name; and an app missing from the
 * black and white list gets a new not-listed record instead of null.
 */
package com.prilaren.deviceinfo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The device's level and list entries for an app, from the server's list or from its memory. */
public class DeviceInfoTest {

    private static DeviceInfo device(int memGb) {
        // Only the memory in GB varies; the other constructor values are fixed.
        return new DeviceInfo("brand", "model", memGb, "3.2", 33, "id");
    }

    @Test
    public void levelFollowsMemoryWhenTheAppHasNoEntry() {
        // With no entry for the app: 2 and 5 GB give level 3, 6 and 7 GB give level 2, and 8 GB
        // gives level 1.
        assertEquals(3, device(2).getDeviceLevelInfo("app").level);
        assertEquals(3, device(5).getDeviceLevelInfo("app").level);
        assertEquals(2, device(6).getDeviceLevelInfo("app").level);
        assertEquals(2, device(7).getDeviceLevelInfo("app").level);
        assertEquals(1, device(8).getDeviceLevelInfo("app").level);
    }

    @Test
    public void theAppsOwnEntriesWin() {
        // At 12 GB memory alone would give level 1, so getting back the level-3 entry shows the
        // app's entry wins.
        DeviceInfo info = device(12);
        LevelInfo level = new LevelInfo("app", "", "", 3, "");
        // The other app's entry comes first, so the lookup must match by app name rather than take
        // the first entry.
        info.deviceLevelInfos = new LevelInfo[]{new LevelInfo("other", "", "", 1, ""), level};
        assertSame(level, info.getDeviceLevelInfo("app"));

        BlackWhiteListInfo listed = new BlackWhiteListInfo("app", "", "", true);
        info.blackWhiteListInfos = new BlackWhiteListInfo[]{listed};
        assertSame(listed, info.getBlackWhiteListInfo("app"));
        BlackWhiteListInfo none = info.getBlackWhiteListInfo("missing");
        // A name with no entry gets an info that is not in the list and has an empty id.
        assertFalse(none.inList);
        assertEquals("", none.blackWhiteListId);
    }
}
