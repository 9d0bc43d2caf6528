/*
 * Holds four eye strengths and the editing state for the eye tools, addressed by mode codes 18
 * brighten, 19 details, 20 whiten and 21 color. updateIntensity(float) and getIntensity() use the
 * stored editMode, while isAdjusted(int) and updateIntensity(float, int) take the mode as an
 * argument.
 */
package com.prilaren.beautycam.gl.renderdata;

public class EyesInfo {
    public float brightenIntensity;//提亮
    public float detailsIntensity;//细节
    public float whitenIntensity;//漂白
    public float colorIntensity;//美瞳
    public int editMode = -1;  // 当前编辑模式，-1 表示未选择
    public boolean disableRender = false;


    /**
     * Copies only the four strengths; editMode and disableRender keep their values, and a null
     * source changes nothing.
     */
    public void copyValueFrom(EyesInfo eyesInfo) {
        if (eyesInfo == null) {
            return;
        }
        this.brightenIntensity = eyesInfo.brightenIntensity;
        this.detailsIntensity = eyesInfo.detailsIntensity;
        this.whitenIntensity = eyesInfo.whitenIntensity;
        this.colorIntensity = eyesInfo.colorIntensity;
    }

    public boolean isAdjusted(int editMode) {
        switch (editMode) {
            case 18:
                return brightenIntensity > 0;
            case 19:
                return detailsIntensity > 0;
            case 20:
                return whitenIntensity > 0;
            case 21:
                return colorIntensity > 0;
        }
        return false;
    }


    /**
     * Counts a strength only when it is above 0, so negative values read as unchanged.
     */
    public boolean hasChanged() {
        return brightenIntensity > 0
                || detailsIntensity > 0
                || colorIntensity > 0
                || whitenIntensity > 0;

    }


    /**
     * Clears the strengths but leaves editMode and disableRender as they are, so the selected tool
     * stays active.
     */
    public void reset() {
        this.brightenIntensity = 0;
        this.detailsIntensity = 0;
        this.colorIntensity = 0;
        this.whitenIntensity = 0;
    }

    public void updateIntensity(float intensity) {
        switch (editMode) {
            case 18:
                brightenIntensity = intensity;
                break;
            case 19:
                detailsIntensity = intensity;
                break;
            case 20:
                whitenIntensity = intensity;
                break;
            case 21:
                colorIntensity = intensity;
                break;
        }
    }


    public void updateIntensity(float intensity, int editMode) {
        switch (editMode) {
            case 18:
                brightenIntensity = intensity;
                break;
            case 19:
                detailsIntensity = intensity;
                break;
            case 20:
                whitenIntensity = intensity;
                break;
            case 21:
                colorIntensity = intensity;
                break;
        }
    }

    /**
     * Unselected (-1) or unknown modes read as 0, and updateIntensity(float) ignores them in the
     * same way.
     */
    public float getIntensity() {
        switch (editMode) {
            case 18:
                return brightenIntensity;
            case 19:
                return detailsIntensity;
            case 20:
                return whitenIntensity;
            case 21:
                return colorIntensity;
        }
        return 0;
    }
}
