/*
 * Holds one crop and orientation state: an extra rotation meant to stay between EXTRA_ROT_MIN and
 * EXTRA_ROT_MAX, a crop type id from CropType.ID, the crop width, height and position as ratios,
 * and a list of crop action codes for base rotation and flips. The copy constructor and
 * copyValueFrom both give the target its own list. isCropped looks at the width and height ratios
 * and the extra rotation, and asks CropUtils about base rotation and flips. isTheSameAsAno
 * compares every field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop;

import util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import crop.CropUtils;

public class CropModel {

    // don't modify
    public static final float EXTRA_ROT_MIN = -45f;
    // don't modify
    public static final float EXTRA_ROT_MAX = 45f;

    // don't modify
    public static final int CROP_ACTION_BASE_ROT = 1;
    // don't modify
    public static final int CROP_ACTION_HOR_FLIP = 2;
    // don't modify
    public static final int CROP_ACTION_VER_FLIP = 3;

    private float extraRot;

    /**
     * Annotated with CropType.ID, but setCropTypeId takes a plain int without checking it.
     */
    @CropType.ID
    private int cropTypeId;

    private float cropWidthRatio;

    private float cropHeightRatio;

    private float cropXRatio;

    private float cropYRatio;

    /**
     * Holds CROP_ACTION_* codes in order; isTheSameAsAno compares the list element by element, so
     * the same actions in a different order count as different.
     */
    private List<Integer> cropActionList;

    // ---------------------------------------------
    // region constructors

    public CropModel() {
        // Defaults are no actions, no extra rotation, the FREE type, width and height ratios of 1,
        // and position ratios of 0.5.
        cropActionList = new ArrayList<>();
        extraRot = 0f;
        cropTypeId = CropType.ID.FREE;
        cropWidthRatio = 1f;
        cropHeightRatio = 1f;
        cropXRatio = 0.5f;
        cropYRatio = 0.5f;
    }

    // copy constructors
    public CropModel(CropModel ano) {
        // A new list is made so that later edits to one model's actions do not show up in the
        // other.
        cropActionList = new ArrayList<>(ano.cropActionList);
        extraRot = ano.extraRot;
        cropTypeId = ano.cropTypeId;
        cropWidthRatio = ano.cropWidthRatio;
        cropHeightRatio = ano.cropHeightRatio;
        cropXRatio = ano.cropXRatio;
        cropYRatio = ano.cropYRatio;
    }

    // endregion
    // ---------------------------------------------
    // region copyValueFrom

    public void copyValueFrom(CropModel ano) {
        // Clears and refills this model's own list instead of taking ano's reference, so the two
        // lists stay separate.
        cropActionList.clear();
        cropActionList.addAll(ano.cropActionList);

        extraRot = ano.extraRot;
        cropTypeId = ano.cropTypeId;
        cropWidthRatio = ano.cropWidthRatio;
        cropHeightRatio = ano.cropHeightRatio;
        cropXRatio = ano.cropXRatio;
        cropYRatio = ano.cropYRatio;
    }

    // endregion
    // ---------------------------------------------
    // region getter/setter

    public List<Integer> getCropActionList() {
        // Returns the live list, so a caller that adds to it changes this model directly.
        return cropActionList;
    }

    public void setCropActionList(List<Integer> cropActionList) {
        // Stores the given list itself, so it stays shared with the caller.
        this.cropActionList = cropActionList;
    }

    public float getExtraRot() {
        return extraRot;
    }

    public void setExtraRot(float extraRot) {
        this.extraRot = extraRot;
    }

    public int getCropTypeId() {
        return cropTypeId;
    }

    public void setCropTypeId(int cropTypeId) {
        this.cropTypeId = cropTypeId;
    }


    public float getCropWidthRatio() {
        return cropWidthRatio;
    }

    public void setCropWidthRatio(float cropWidthRatio) {
        this.cropWidthRatio = cropWidthRatio;
    }

    public float getCropHeightRatio() {
        return cropHeightRatio;
    }

    public void setCropHeightRatio(float cropHeightRatio) {
        this.cropHeightRatio = cropHeightRatio;
    }

    public float getCropXRatio() {
        return cropXRatio;
    }

    public void setCropXRatio(float cropXRatio) {
        this.cropXRatio = cropXRatio;
    }

    public float getCropYRatio() {
        return cropYRatio;
    }

    public void setCropYRatio(float cropYRatio) {
        this.cropYRatio = cropYRatio;
    }

    // endregion
    // ---------------------------------------------
    // region utils

    public boolean isCropped() {
        // 比例裁切不算
        return !MathUtil.FloatCompare.isEqual(cropHeightRatio, 1.0f)
                || !MathUtil.FloatCompare.isEqual(cropWidthRatio, 1.0f)
                || !MathUtil.FloatCompare.isEqual(extraRot, 0.0f)
                || CropUtils.hasBaseRot(this)
                || CropUtils.hasHorFlip(this)
                || CropUtils.hasVerFlip(this);

    }

    public boolean isTheSameAsAno(CropModel ano) {
        // A null argument counts as different rather than throwing.
        if (ano == null) {
            return false;
        }

        // List.equals checks size, order and each element, and the float fields after it go
        // through MathUtil.FloatCompare.isEqual.
        if (!this.cropActionList.equals(ano.cropActionList))
            return false;
        if (!MathUtil.FloatCompare.isEqual(this.extraRot, ano.extraRot))
            return false;
        if (this.cropTypeId != ano.cropTypeId)
            return false;
        if (!MathUtil.FloatCompare.isEqual(this.cropWidthRatio, ano.cropWidthRatio))
            return false;
        if (!MathUtil.FloatCompare.isEqual(this.cropHeightRatio, ano.cropHeightRatio))
            return false;
        if (!MathUtil.FloatCompare.isEqual(this.cropXRatio, ano.cropXRatio))
            return false;
        if (!MathUtil.FloatCompare.isEqual(this.cropYRatio, ano.cropYRatio))
            return false;

        return true;
    }

    // endregion
}
