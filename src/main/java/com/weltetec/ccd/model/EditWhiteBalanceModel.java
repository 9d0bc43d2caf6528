/*
 * Stores the white balance chosen in the edit screen: either a manual intensity or one of six
 * presets. getLutPath turns the selected preset into an image path under
 * CameraResPaths.editWhiteBalancePath. The default state is MANUAL with intensity 0.5, and reset
 * and isDefault both use that same pair.
 */
package com.weltetec.ccd.model;

import util.MessageHelper;

import app.camera.res.CameraResPaths;

/**
 * @Des 编辑界面中手动设置的白平衡参数
 */
public class EditWhiteBalanceModel {
    /**
     * The selection type values. MANUAL is the default and has no image file of its own in
     * getLutPath.
     */
    public static final int MANUAL = 0;

    public static final int PORTRAIT = 1;
    public static final int DAYLIGHT = 2;
    public static final int SHADOW = 3;
    public static final int CLOUDY = 4;
    public static final int FLUORESCENT = 5;
    public static final int INCANDESCENT = 6;

    /**
     * The starting value 0.5 must match the literal used in isDefault and reset, or a fresh model
     * would not count as default.
     */
    private float manualIntensity = 0.5f;
    //0:manual 1:人像 2:日光 3:阴影 4:多云 5:荧光灯 6:白炽灯
    private int selectType = MANUAL;

    public EditWhiteBalanceModel() {

    }

    /**
     * Copies both fields; a null argument throws NullPointerException.
     */
    public void copy(EditWhiteBalanceModel isoModel) {
        manualIntensity = isoModel.manualIntensity;
        selectType = isoModel.selectType;
    }

    /**
     * The default label sits on the PORTRAIT case, so MANUAL (0) and any value outside 1 to 6,
     * such as 7, also return the portrait file. Each branch passes a new StringBuilder, the
     * resource directory and a fixed file name to MessageHelper.appendBoth, and returns that
     * call's result.
     */
    public String getLutPath() {
        switch (selectType) {
            default:
            case PORTRAIT: {
                String path = CameraResPaths.editWhiteBalancePath;
                return MessageHelper.appendBoth(new StringBuilder(), path, "filter_portrait.jpg");
            }
            case DAYLIGHT: {
                String path = CameraResPaths.editWhiteBalancePath;
                return MessageHelper.appendBoth(new StringBuilder(), path, "filter_sunlight.jpg");
            }
            case SHADOW: {
                String path = CameraResPaths.editWhiteBalancePath;
                return MessageHelper.appendBoth(new StringBuilder(), path, "filter_shadow.jpg");
            }
            case CLOUDY: {
                String path = CameraResPaths.editWhiteBalancePath;
                return MessageHelper.appendBoth(new StringBuilder(), path, "filter_cloudy.jpg");
            }
            case FLUORESCENT: {
                String path = CameraResPaths.editWhiteBalancePath;
                return MessageHelper.appendBoth(new StringBuilder(), path, "filter_fluorescent.jpg");
            }
            case INCANDESCENT: {
                String path = CameraResPaths.editWhiteBalancePath;
                return MessageHelper.appendBoth(new StringBuilder(), path, "filter_incandescent.jpg");
            }
        }
    }

    public float getManualIntensity() {
        return manualIntensity;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * 是否是默认值
     */
    public boolean isDefault() {
        // Exact float equality. 0.5f is exactly representable, so a value set to 0.5f matches, but
        // a computed value such as 0.49999f does not.
        return selectType == MANUAL && manualIntensity == 0.5f;
    }

    public void reset() {
        manualIntensity = 0.5f;
        selectType = MANUAL;
    }

    public void setManualIntensity(float manualIntensity) {
        this.manualIntensity = manualIntensity;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
