/*
 * Describes one white-balance choice: modeId holds one of the MODE_ string ids, paired with a text
 * resource id and an icon resource id.
 */
package com.weltetec.ccd.model;

public class CameraAWBModel {
    public static final String MODE_AUTO = "auto";
    public static final String MODE_MANUAL = "manual";

    public static final String MODE_SHADOW = "shadow";
    public static final String MODE_BACK = "back";
    public static final String MODE_CLOUD = "cloud";
    public static final String MODE_LAMP = "lamp";
    public static final String MODE_BULB = "bulb";
    public static final String MODE_DAY = "day";

    public String modeId;
    public int modeTextResId;
    public int iconResId;
}
