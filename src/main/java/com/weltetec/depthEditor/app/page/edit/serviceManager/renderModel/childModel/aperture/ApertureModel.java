/*
 * Holds the settings of one aperture blur effect: a shape id, a size, a focus value, and highlight
 * and vivid strength. The default constructor picks a default size from the device tier reported
 * by DeviceCapability.mode and also writes it into the shared static SIZE_DEF. There are two copy
 * paths: copyValueFrom takes every field, while copyPresetValueFrom keeps the current focus.
 * isTheSameAsAno compares all five fields, and isVibrationValue tells whether the size sits
 * exactly on one of the listed size stops.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture;

import util.MathUtil;

import device.DeviceCapability;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class ApertureModel {

    // don't modify
    public static final float HIGH_PHONE_SIZE = 25.0f;
    public static final float MID_PHONE_SIZE = 20.0f;
    /**
     * The mid and low tiers share the same default of 20, so only a high-end device gets 25.
     */
    public static final float LOW_PHONE_SIZE = 20.0f;
    /**
     * Not final: every call to the default constructor overwrites it for the current device tier,
     * and until the first such call it holds HIGH_PHONE_SIZE.
     */
    public static float SIZE_DEF = HIGH_PHONE_SIZE;
    // don't modify
    public static final float SIZE_MIN = 0.0f;
    // don't modify
    public static final float SIZE_MAX_A = 33.0f;
    public static final float SIZE_MAX_B = 35.0f;
    // don't modify
    public static final float VIVID_MIN = 0.0f;
    // don't modify
    public static final float VIVID_MAX = 100.0f;
    // don't modify
    public static final float VIVID_MID = 20.0f;
    // don't modify
    public static final float VIVID_DEF = 20.0f;
    // don't modify
    public static final float HIGHLIGHT_MIN = 0.0f;
    // don't modify
    public static final float HIGHLIGHT_MAX = 100.0f;
    // don't modify
    public static final float HIGHLIGHT_DEF = 20.0f;
    // don't modify
    public static final float FOCUS_DEF = 50.0f;
    // don't modify
    public static final float FOCUS_MIN = 0.0f;
    // don't modify
    public static final float FOCUS_MAX = 100.0f;

    // don't modify
    public static final float SIZE_14_8 = 10.0f; // 有稍微的震动效果
    public static final float SIZE_8_6 = 15.0f; // 有稍微的震动效果
    public static final float SIZE_6_4 = 20.0f; // 有稍微的震动效果
    public static final float SIZE_4_3 = 25.0f; // 有稍微的震动效果
    public static final float SIZE_3_2 = 30.0f; // 有稍微的震动效果
    /**
     * This is the only size stop without the vibration note, and the one isVibrationValue leaves
     * out; it equals SIZE_MAX_A, just as SIZE_2_10 equals SIZE_MAX_B.
     */
    public static final float SIZE_2_14 = 33.0f;
    public static final float SIZE_2_10 = 35.0f; // 有稍微的震动效果
    public static final float SIZE_20_14 = 5.0f; // 有稍微的震动效果

    /**
     * Starts at 0, and copyValueFromLensDefaultParam treats 0 as meaning no shape was given.
     */
    private int shapeId;

    private float size;

    private float focus;

    private float highLight;

    private float vivid;

    // ---------------------------------------------
    // region constructors

    public ApertureModel() {
        focus = FOCUS_DEF;

        // The tier check runs on each construction, so SIZE_DEF and the new size both follow the
        // current DeviceCapability mode; for example, a mid-end device gives a size of 20.
        if (DeviceCapability.mode.isHighEnd()) {
            SIZE_DEF = HIGH_PHONE_SIZE;
        } else if (DeviceCapability.mode.isMidEnd()) {
            SIZE_DEF = MID_PHONE_SIZE;
        } else {
            SIZE_DEF = LOW_PHONE_SIZE;
        }
        size = SIZE_DEF;

        highLight = HIGHLIGHT_DEF;
        vivid = VIVID_DEF;
    }

    // copy constructors
    public ApertureModel(ApertureModel ano) {
        // Copies without touching the static SIZE_DEF, unlike the default constructor.
        shapeId = ano.shapeId;

        focus = ano.focus;
        size = ano.size;
        highLight = ano.highLight;
        vivid = ano.vivid;
    }

    // endregion
    // ---------------------------------------------
    // region copyValueFrom

    public void copyPresetValueFrom(ApertureModel other) {
        // focus is not copied, so applying a preset keeps the focus already set on this model.
        this.shapeId = other.shapeId;
        this.size = other.size;
        this.highLight = other.highLight;
        this.vivid = other.vivid;
    }

    public void copyValueFrom(ApertureModel other) {
        this.shapeId = other.shapeId;

        this.focus = other.focus;
        this.size = other.size;
        this.highLight = other.highLight;
        this.vivid = other.vivid;
    }

    // 镜头伪装成的光圈的默认值
    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean lensParamsBean) {
        // A shapeId of 0 in the bean leaves the current shape unchanged, and no other field is
        // taken from the bean.
        if (lensParamsBean.shapeId != 0) {
            this.shapeId = lensParamsBean.shapeId;
        }
    }
    // endregion
    // ---------------------------------------------
    // region getter/setter

    public int getShapeId() {
        return shapeId;
    }

    public void setShapeId(int shapeId) {
        this.shapeId = shapeId;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getFocus() {
        return focus;
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    public float getHighLight() {
        return highLight;
    }

    public void setHighLight(float highLight) {
        this.highLight = highLight;
    }

    public float getVivid() {
        return vivid;
    }

    public void setVivid(float vivid) {
        this.vivid = vivid;
    }

    // endregion
    // ---------------------------------------------
    // region utils

    @Override
    public String toString() {
        return "ApertureModel{"
                + "shapeId=" + shapeId + ", size=" + size + ", focus=" + focus + ", highLight=" + highLight
                + ", vivid=" + vivid + '}';
    }

    public boolean isTheSameAsAno(ApertureModel ano) {
        // Fields are compared one by one with MathUtil.FloatCompare.isEqual; shapeId is widened to
        // float for the same call.
        if (!MathUtil.FloatCompare.isEqual(focus, ano.focus))
            return false;
        if (!MathUtil.FloatCompare.isEqual(size, ano.size))
            return false;
        if (!MathUtil.FloatCompare.isEqual(highLight, ano.highLight))
            return false;
        if (!MathUtil.FloatCompare.isEqual(vivid, ano.vivid))
            return false;
        if (!MathUtil.FloatCompare.isEqual(shapeId, ano.shapeId))
            return false;

        return true;
    }

    /**
     * JsonIgnore stops Jackson from writing this is-prefixed boolean as a property when it
     * serializes the model.
     */
    @JsonIgnore
    public boolean isVibrationValue() {
        // Uses exact float equality, so only a size set to one of these constants matches; 25.0
        // matches SIZE_4_3, while 25.001 and 33.0 do not.
        return size == SIZE_20_14 ||
                size == SIZE_14_8 ||
                size == SIZE_8_6 ||
                size == SIZE_6_4 ||
                size == SIZE_4_3 ||
                size == SIZE_3_2 ||
                size == SIZE_2_10;
    }
    // endregion
}
