/*
 * Holds a device's identity and memory figures together with per-app list and level entries. It
 * resolves those entries by app id and falls back to default values.
 */
package com.prilaren.deviceinfo.model;

import android.text.TextUtils;

public class DeviceInfo {

    public final String brand;
    public final String model;
    public final int mem;
    public final String glEsVersion;
    public final int sdkVersion;
    public final String id;
    /**
     * These arrays are not set by the constructor and may stay null; both lookups check for null.
     */
    public BlackWhiteListInfo[] blackWhiteListInfos;
    public LevelInfo[] deviceLevelInfos;
    @Deprecated
    public int deprecatedRank;

    public DeviceInfo(
            String brand,
            String model,
            int mem,
            String glEsVersion,
            int sdkVersion,
            String id) {
        this.brand = brand;
        this.model = model;
        this.mem = mem;
        this.glEsVersion = glEsVersion;
        this.sdkVersion = sdkVersion;
        this.id = id;
    }

    /**
     * Returns the entry whose blackWhiteListId equals appId. An empty id, a null array or no match
     * gives a new blank entry with the flag false, so the result is never null.
     */
    public BlackWhiteListInfo getBlackWhiteListInfo(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return new BlackWhiteListInfo("", "", "", false);
        }
        if (blackWhiteListInfos != null) {
            for (BlackWhiteListInfo blackWhiteListInfo : blackWhiteListInfos) {
                if (appId.equals(blackWhiteListInfo.blackWhiteListId)) {
                    return blackWhiteListInfo;
                }
            }
        }
        return new BlackWhiteListInfo(
                "",
                "",
                "",
                false);
    }

    public LevelInfo getDeviceLevelInfo(String appId) {
        if (TextUtils.isEmpty(appId)) {
        }
        if (deviceLevelInfos != null && !TextUtils.isEmpty(appId)) {
            for (LevelInfo deviceLevelInfo : deviceLevelInfos) {
                if (appId.equals(deviceLevelInfo.levelId)) {
                    return deviceLevelInfo;
                }
            }
        }

        // With no matching entry, the level comes from mem: 2 or less gives 3, 8 or more gives 1,
        // 6 to 7 gives 2, and 3 to 5 gives 3. For example, mem 6 gives level 2.
        int deviceLevel;
        if (mem <= 2) {
            deviceLevel = 3;
        } else if (mem >= 8) {
            deviceLevel = 1;
        } else if (mem >= 6) {
            deviceLevel = 2;
        } else {
            deviceLevel = 3;
        }
        return new LevelInfo(
                "",
                "",
                "",
                deviceLevel,
                "");
    }
}
