package com.prilaren.deviceinfo.model;

/** This device's performance level for one app (1 the highest); found by levelId. */
public class LevelInfo {
    public final String levelId;
    public final String name;
    public final String desc;
    public final int level;
    public final String extra;

    public LevelInfo(String levelId, String name, String desc, int level, String extra) {
        this.levelId = levelId;
        this.name = name;
        this.desc = desc;
        this.level = level;
        this.extra = extra;
    }
}
