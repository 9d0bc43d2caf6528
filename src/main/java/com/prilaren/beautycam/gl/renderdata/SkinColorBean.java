/*
 * Describes one skin color option: its id, display name and thumbnail resources, a VIP flag, a
 * type code from the constants below, and a color string or LUT name. The is* methods test the
 * type code. isBlacken and isWhiten also require an exact match with one of the two preset color
 * strings. getLutFN turns pribeNo into a LUT file name.
 */
package com.prilaren.beautycam.gl.renderdata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SkinColorBean {

    /**
     * Compared with pribeNo in getLutFN; only cold white and black lead to distinct branches
     * there.
     */
    public static final String LUT_COLD_WHITE = "冷白";
    public static final String LUT_WARM_WHITE = "暖白";
    public static final String LUT_NEUTRAL_WHITE = "中性白";
    public static final String LUT_PINK_WHITE = "粉白";
    public static final String LUT_BLACK = "美黑";

    public static final String COLOR_WHITEN = "#FFFFFF";
    public static final String COLOR_BLACKEN = "#B37B64";

    /**
     * Source-only retention means this marker is discarded at compile time and cannot be seen at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkinColorType {

    }

    /**
     * SkinColorBean的类型
     */
    public static final int COLOR = 0;
    public static final int NONE = 1;
    public static final int COLOR_PICKER = 2;
    public static final int COLOR_PALETTE = 3;
    public static final int VIEWER_COLOR = 4;
    public static final int COLOR_LUT = 5;

    public boolean isVip;
    public int type;
    public String color;
    public int displayName;
    public int thumbnailResId;
    public String id;
    public String pribeNo;

    public SkinColorBean(String id, int type, String color, int displayName, int thumbnailResId,
                         boolean isVip) {
        this.id = id;
        this.type = type;
        this.color = color;
        this.displayName = displayName;
        this.thumbnailResId = thumbnailResId;
        this.isVip = isVip;
    }

    public boolean isBlacken() {
        // String.equals is case-sensitive, so a lowercase "#b37b64", or the right color under a
        // different type code, is not treated as blacken; isWhiten works the same way.
        return type == SkinColorBean.COLOR && COLOR_BLACKEN.equals(color);
    }

    public boolean isWhiten() {
        return type == SkinColorBean.COLOR && COLOR_WHITEN.equals(color);
    }

    public boolean isColor() {
        return type == SkinColorBean.COLOR;
    }

    public boolean isViewerColor() {
        return type == SkinColorBean.VIEWER_COLOR;
    }

    public boolean isNone() {
        return type == SkinColorBean.NONE;
    }

    public boolean isColorPicker() {
        return type == SkinColorBean.COLOR_PICKER;
    }

    public boolean isColorPalette() {
        return type == SkinColorBean.COLOR_PALETTE;
    }

    public boolean isColorLUT() {
        return type == SkinColorBean.COLOR_LUT;
    }

    /**
     * Any pribeNo other than LUT_BLACK, including null since the constructor never sets it, yields
     * the same file name as LUT_COLD_WHITE.
     */
    public String getLutFN() {
        if (LUT_COLD_WHITE.equals(pribeNo)) {
            return "f1ea9c561f33c3139e06ddfa79328e43";
        } else if (LUT_BLACK.equals(pribeNo)) {
            return "aeb3d4aa26d0bfb48d1f3b071c24774d";
        }
        return "f1ea9c561f33c3139e06ddfa79328e43";
    }

}
