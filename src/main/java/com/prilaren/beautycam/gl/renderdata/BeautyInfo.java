/*
 * Holds per-face beauty strengths, two mask file paths and the editing state for one render. A
 * numeric editMode picks one strength. updateIntensity(float) and getIntensity() go through the
 * stored editMode, while isAdjusted(int) and updateIntensity(float, int) take the mode as an
 * argument, and all four switches share one mode-to-field table. copyValueFrom and the copy
 * constructor move values between instances, isTheSameAsAno compares them, and reset returns the
 * strengths to zero. isAdjusted and isFaceAdjusted report whether any strength has moved from its
 * untouched value.
 */
package com.prilaren.beautycam.gl.renderdata;

import android.text.TextUtils;

/**
 * Mode codes used by every switch here: 0 smooth, 1 teeth, 2 eye bags, 3 nasolabial, 5 acne, 6
 * skin texture, 7 matte, 9 highlight, 10 even, 11 lips, 13 tuning, 14 skin color, 17 eye brighten
 * and 22 clarity. Adding a mode means updating all four switches alike.
 */
public class BeautyInfo {
    /**
     * 磨皮
     */
    public float smoothIntensity;
    /**
     * 皮肤质感
     */
    public float skinTextureIntensity;
    /**
     * 牙齿美白
     */
    public float teethIntensity;
    /**
     * 眼袋
     */
    public float eyebagIntensity;
    /**
     * 法令纹
     */
    public float nasolabialIntensity;
    /**
     * 痦子
     */
    public float acneIntensity;
    /**
     * 高光
     */
    public float highlightIntensity;
    /**
     * 哑光
     */
    public float matteIntensity;
    /**
     * 眼睛加亮
     */
    public float eyesBrightenIntensity;
    /**
     * 唇妆
     */
    public float lipsBrightenIntensity;
    /**
     * 肤色
     */
    public float skinIntensity;
    /**
     * 美型细节
     */
    public float tuningIntensity;
    /**
     * 匀肤
     */
    public float evenIntensity;
    /**
     * 清晰
     */
    public float clarityIntensity;
    /**
     * Face plump and stereo brow, set from the "face_plump" and "stereo_brow" configs.
     */
    public float facePlumpIntensity;
    public float stereoBrowIntensity;
    /**
     * 痦子 遮罩文件
     */
    public String moleMaskFilePath;
    /**
     * 皮肤 遮罩文件
     */
    public String skinMaskFilePath;
    public int editMode = -1;  // 当前编辑模式，-1 表示未选择
    public boolean disableRender = false;

    public BeautyInfo() {
    }

    /**
     * Copies the strengths, both mask paths and disableRender, but not editMode, which keeps its
     * initial -1. A null info throws NullPointerException, whereas copyValueFrom ignores null.
     */
    public BeautyInfo(BeautyInfo info) {
        this.smoothIntensity = info.smoothIntensity;
        this.skinTextureIntensity = info.skinTextureIntensity;
        this.teethIntensity = info.teethIntensity;
        this.eyebagIntensity = info.eyebagIntensity;
        this.nasolabialIntensity = info.nasolabialIntensity;
        this.acneIntensity = info.acneIntensity;
        this.highlightIntensity = info.highlightIntensity;
        this.matteIntensity = info.matteIntensity;
        this.eyesBrightenIntensity = info.eyesBrightenIntensity;
        this.lipsBrightenIntensity = info.lipsBrightenIntensity;
        this.skinIntensity = info.skinIntensity;
        this.tuningIntensity = info.tuningIntensity;
        this.moleMaskFilePath = info.moleMaskFilePath;
        this.skinMaskFilePath = info.skinMaskFilePath;
        this.disableRender = info.disableRender;
        this.clarityIntensity = info.clarityIntensity;
        this.evenIntensity = info.evenIntensity;
    }

    /**
     * Unlike the copy constructor, this keeps the receiver's own editMode, so the selected tool
     * survives the copy.
     */
    public void copyValueFrom(BeautyInfo beautyInfo) {
        // A null source leaves every field unchanged instead of failing.
        if (beautyInfo == null) {
            return;
        }
        this.smoothIntensity = beautyInfo.smoothIntensity;
        this.skinTextureIntensity = beautyInfo.skinTextureIntensity;
        this.teethIntensity = beautyInfo.teethIntensity;
        this.eyebagIntensity = beautyInfo.eyebagIntensity;
        this.nasolabialIntensity = beautyInfo.nasolabialIntensity;
        this.acneIntensity = beautyInfo.acneIntensity;
        this.highlightIntensity = beautyInfo.highlightIntensity;
        this.matteIntensity = beautyInfo.matteIntensity;
        this.eyesBrightenIntensity = beautyInfo.eyesBrightenIntensity;
        this.lipsBrightenIntensity = beautyInfo.lipsBrightenIntensity;
        this.skinIntensity = beautyInfo.skinIntensity;
        this.tuningIntensity = beautyInfo.tuningIntensity;
        this.moleMaskFilePath = beautyInfo.moleMaskFilePath;
        this.skinMaskFilePath = beautyInfo.skinMaskFilePath;
        this.disableRender = beautyInfo.disableRender;
        this.clarityIntensity = beautyInfo.clarityIntensity;
        this.evenIntensity = beautyInfo.evenIntensity;
    }

    /**
     * True when any face strength is set or tuningIntensity is positive. Tuning is not part of
     * isFaceAdjusted, so a value with only tuning set counts as adjusted here but not there.
     */
    public boolean isAdjusted() {
        return isFaceAdjusted() || tuningIntensity > 0;
    }

    public boolean isFaceAdjusted() {
        // Each strength counts only when above 0, except skinIntensity, which counts in either
        // direction past a 1e-6 tolerance. For example, skinIntensity -0.3 is adjusted, but
        // smoothIntensity -0.3 is not.
        return smoothIntensity > 0
                || skinTextureIntensity > 0
                || teethIntensity > 0
                || eyebagIntensity > 0
                || nasolabialIntensity > 0
                || acneIntensity > 0
                || highlightIntensity > 0
                || matteIntensity > 0
                || eyesBrightenIntensity > 0
                || lipsBrightenIntensity > 0
                || clarityIntensity > 0
                || evenIntensity > 0
                || Math.abs(this.skinIntensity - 0) > 1e-6f
                ;
    }

    /**
     * Checks one strength by mode code, using the same rule as isFaceAdjusted; codes outside the
     * table, including -1, return false.
     */
    public boolean isAdjusted(int editMode) {
        switch (editMode) {
            case 0:
                return smoothIntensity > 0;
            case 6:
                return skinTextureIntensity > 0;
            case 1:
                return teethIntensity > 0;
            case 2:
                return eyebagIntensity > 0;
            case 5:
                return acneIntensity > 0;
            case 3:
                return nasolabialIntensity > 0;
            case 9:
                return highlightIntensity > 0;
            case 7:
                return matteIntensity > 0;
            case 22:
                return clarityIntensity > 0;
            case 14:
                return Math.abs(skinIntensity - 0) > 1e-6f;
            case 13:
                return tuningIntensity > 0;
            case 10:
                return evenIntensity > 0;

            case 17:
                return eyesBrightenIntensity > 0;
            case 11:
                return lipsBrightenIntensity > 0;
        }
        return false;
    }

    public boolean isTheSameAsAno(BeautyInfo info) {
        // Compares strengths with exact float ==, so NaN never matches itself, and compares mask
        // paths with TextUtils.equals, where two nulls match. editMode and disableRender are not
        // compared, and a null info throws NullPointerException.
        return this.smoothIntensity == info.smoothIntensity &&
                this.skinTextureIntensity == info.skinTextureIntensity &&
                this.teethIntensity == info.teethIntensity &&
                this.eyebagIntensity == info.eyebagIntensity &&
                this.nasolabialIntensity == info.nasolabialIntensity &&
                this.acneIntensity == info.acneIntensity &&
                this.highlightIntensity == info.highlightIntensity &&
                this.matteIntensity == info.matteIntensity &&
                this.eyesBrightenIntensity == info.eyesBrightenIntensity &&
                this.lipsBrightenIntensity == info.lipsBrightenIntensity &&
                this.skinIntensity == info.skinIntensity &&
                this.tuningIntensity == info.tuningIntensity &&
                this.clarityIntensity == info.clarityIntensity &&
                this.evenIntensity == info.evenIntensity &&
                TextUtils.equals(this.moleMaskFilePath, info.moleMaskFilePath) &&
                TextUtils.equals(this.skinMaskFilePath, info.skinMaskFilePath);
    }

    /**
     * After this call isAdjusted() returns false, both mask paths are null and no mode is
     * selected, so updateIntensity(float) does nothing until editMode is set again.
     */
    public void reset() {
        this.smoothIntensity = 0;
        this.skinTextureIntensity = 0;
        this.teethIntensity = 0;
        this.eyebagIntensity = 0;
        this.nasolabialIntensity = 0;
        this.acneIntensity = 0;
        this.highlightIntensity = 0;
        this.matteIntensity = 0;
        this.eyesBrightenIntensity = 0;
        this.lipsBrightenIntensity = 0;
        this.skinIntensity = 0;
        this.tuningIntensity = 0;
        this.moleMaskFilePath = null;
        this.skinMaskFilePath = null;
        this.editMode = -1;
        this.disableRender = false;
        this.evenIntensity = 0;
        this.clarityIntensity = 0;
        this.facePlumpIntensity = 0;
    }

    /**
     * Writes into the field picked by the stored editMode; with -1 or any code outside the table
     * the call is ignored. Example: with editMode 14 and intensity -0.3, skinIntensity becomes
     * -0.3.
     */
    public void updateIntensity(float intensity) {
        switch (editMode) {
            case 0:
                smoothIntensity = intensity;
                break;
            case 6:
                skinTextureIntensity = intensity;
                break;
            case 1:
                teethIntensity = intensity;
                break;
            case 2:
                eyebagIntensity = intensity;
                break;
            case 5:
                acneIntensity = intensity;
                break;
            case 3:
                nasolabialIntensity = intensity;
                break;
            case 9:
                highlightIntensity = intensity;
                break;
            case 7:
                matteIntensity = intensity;
                break;
            case 22:
                clarityIntensity = intensity;
                break;
            case 14:
                skinIntensity = intensity;
                break;
            case 13:
                tuningIntensity = intensity;
                break;
            case 10:
                evenIntensity = intensity;
                break;

            case 17:
                eyesBrightenIntensity = intensity;
                break;
            case 11:
                lipsBrightenIntensity = intensity;
                break;
        }
    }

    /**
     * Uses the same table as the one-argument form but takes the mode explicitly and leaves the
     * stored editMode untouched, so a strength can be set without changing the selected tool.
     */
    public void updateIntensity(float intensity, int editMode) {
        switch (editMode) {
            case 0:
                smoothIntensity = intensity;
                break;
            case 6:
                skinTextureIntensity = intensity;
                break;
            case 1:
                teethIntensity = intensity;
                break;
            case 2:
                eyebagIntensity = intensity;
                break;
            case 5:
                acneIntensity = intensity;
                break;
            case 3:
                nasolabialIntensity = intensity;
                break;
            case 9:
                highlightIntensity = intensity;
                break;
            case 7:
                matteIntensity = intensity;
                break;
            case 22:
                clarityIntensity = intensity;
                break;
            case 14:
                skinIntensity = intensity;
                break;
            case 13:
                tuningIntensity = intensity;
                break;
            case 10:
                evenIntensity = intensity;
                break;

            case 17:
                eyesBrightenIntensity = intensity;
                break;
            case 11:
                lipsBrightenIntensity = intensity;
                break;
        }
    }

    /**
     * Reads back the field for the stored editMode; an unselected or unknown mode returns 0, the
     * same as an untouched strength.
     */
    public float getIntensity() {
        switch (editMode) {
            case 0:
                return smoothIntensity;
            case 6:
                return skinTextureIntensity;
            case 1:
                return teethIntensity;
            case 2:
                return eyebagIntensity;
            case 5:
                return acneIntensity;
            case 3:
                return nasolabialIntensity;
            case 9:
                return highlightIntensity;
            case 7:
                return matteIntensity;
            case 22:
                return clarityIntensity;
            case 14:
                return skinIntensity;
            case 13:
                return tuningIntensity;
            case 10:
                return evenIntensity;

            case 17:
                return eyesBrightenIntensity;
            case 11:
                return lipsBrightenIntensity;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "BeautyInfo{" +
                "smoothIntensity=" + smoothIntensity +
                ", skinTextureIntensity=" + skinTextureIntensity +
                ", teethIntensity=" + teethIntensity +
                ", clarityIntensity=" + clarityIntensity +
                ", eyebagIntensity=" + eyebagIntensity +
                ", nasolabialIntensity=" + nasolabialIntensity +
                ", acneIntensity=" + acneIntensity +
                ", highlightIntensity=" + highlightIntensity +
                ", matteIntensity=" + matteIntensity +
                ", eyesBrightenIntensity=" + eyesBrightenIntensity +
                ", lipsBrightenIntensity=" + lipsBrightenIntensity +
                ", skinIntensity=" + skinIntensity +
                ", tuningIntensity=" + tuningIntensity +
                ", evenIntensity=" + evenIntensity +
                ", moleMaskFilePath='" + moleMaskFilePath + '\'' +
                ", skinMaskFilePath='" + skinMaskFilePath + '\'' +
                ", editMode=" + editMode +
                ", disableRender=" + disableRender +
                '}';
    }

    /**
     * The boxed parameter is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setDisableRender(Boolean disableRender) {
        this.disableRender = disableRender;
    }
}
