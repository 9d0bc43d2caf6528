/*
 * Holds face-shaping intensity values for six facial parts plus a whole-face value. editMode picks
 * which single part getIntensity reads and updateIntensity writes, while updateFullFaceIntensity
 * sets every part at once. copyValueFrom, isAdjusted and reset work on the stored values without
 * looking at editMode.
 */
package com.prilaren.beautycam.gl.renderdata;

public class StereoInfo {
    /**
     * -1 matches no case, so getIntensity returns 0 and updateIntensity changes nothing until one
     * of the codes 700 to 705 is assigned.
     */
    public int editMode = -1;
    public float fullFaceIntensity;      //全脸调整
    public float noseIntensity;     //鼻子
    public float browIntensity;           //眉毛
    public float cheekIntensity;        //脸颊
    public float foreheadIntensity;     //额头
    public float mouthIntensity;        //嘴巴
    public float jawIntensity;          //下颚

    public boolean disableRender = false;

    /**
     * Copies only the seven intensity values, so this object keeps its own editMode and
     * disableRender; a null source leaves everything unchanged.
     */
    public void copyValueFrom(StereoInfo other) {
        if (other == null) return;
        this.browIntensity = other.browIntensity;
        this.cheekIntensity = other.cheekIntensity;
        this.foreheadIntensity = other.foreheadIntensity;
        this.jawIntensity = other.jawIntensity;
        this.mouthIntensity = other.mouthIntensity;
        this.noseIntensity = other.noseIntensity;
        this.fullFaceIntensity = other.fullFaceIntensity;
    }

    /**
     * Each code from 700 to 705 maps to exactly one part field, for example editMode 701 returns
     * cheekIntensity; fullFaceIntensity is never returned here.
     */
    public float getIntensity() {
        switch (editMode) {
            case 705:
                return noseIntensity;
            case 700:
                return browIntensity;
            case 701:
                return cheekIntensity;
            case 702:
                return foreheadIntensity;
            case 704:
                return mouthIntensity;
            case 703:
                return jawIntensity;
        }
        return 0f;
    }

    /**
     * Uses exact float comparison over the six part fields only, so after
     * updateFullFaceIntensity(0.5f) this is true, and after updateFullFaceIntensity(0f) it is
     * false.
     */
    public boolean isAdjusted() {
        return browIntensity != 0
                || cheekIntensity != 0
                || foreheadIntensity != 0
                || jawIntensity != 0
                || mouthIntensity != 0
                || noseIntensity != 0;
    }

    /**
     * Zeroing the six parts makes isAdjusted return false; fullFaceIntensity, editMode and
     * disableRender keep their values.
     */
    public void reset() {
        noseIntensity = 0;
        browIntensity = 0;
        cheekIntensity = 0;
        foreheadIntensity = 0;
        mouthIntensity = 0;
        jawIntensity = 0;
    }

    /**
     * Overwrites every part, discarding earlier per-part edits: nose 0.3 followed by a whole-face
     * 0.8 leaves nose at 0.8.
     */
    public void updateFullFaceIntensity(float currentIntensity) {
        //全脸
        fullFaceIntensity = currentIntensity;
        browIntensity = currentIntensity;
        cheekIntensity = currentIntensity;
        foreheadIntensity = currentIntensity;
        jawIntensity = currentIntensity;
        mouthIntensity = currentIntensity;
        noseIntensity = currentIntensity;
    }

    /**
     * Uses the same code-to-field mapping as getIntensity; an unmatched editMode is ignored
     * without error.
     */
    public void updateIntensity(float currentIntensity) {
        switch (editMode) {
            case 705:
                noseIntensity = currentIntensity;
                break;
            case 700:
                browIntensity = currentIntensity;
                break;
            case 701:
                cheekIntensity = currentIntensity;
                break;
            case 702:
                foreheadIntensity = currentIntensity;
                break;
            case 704:
                mouthIntensity = currentIntensity;
                break;
            case 703:
                jawIntensity = currentIntensity;
                break;
        }
    }
}
