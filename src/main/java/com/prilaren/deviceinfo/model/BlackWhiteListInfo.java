package com.prilaren.deviceinfo.model;

/** Whether this device is on one app's black or white list; found by blackWhiteListId. */
public class BlackWhiteListInfo {
    public final String blackWhiteListId;
    public final String name;
    public final String desc;
    public final boolean inList;

    public BlackWhiteListInfo(String blackWhiteListId, String name, String desc, boolean inList) {
        this.blackWhiteListId = blackWhiteListId;
        this.name = name;
        this.desc = desc;
        this.inList = inList;
    }
}
