/*
 * Holds face reshape strengths: a left and a right array indexed by ReshapeType ordinal, plus
 * separate head shrink and length values. The update methods translate an external reshape mode
 * through ReshapeTypeMap to an array slot and squeeze some modes into narrower ranges. isAdjusted
 * compares the arrays with ReshapeDefaults to tell whether anything has changed. Copying clones
 * the arrays, so instances never share them.
 */
package com.prilaren.beautycam.gl.renderdata;

import reshape.defaults.ReshapeDefaults;

import app.filter6.ReshapeType;

import app.reshape.ReshapeTypeMap;

import java.util.Arrays;

public class ShapeInfo {

    /**
     * Both defaults are enum ordinals, so reordering ReshapeType changes the stored numbers.
     */
    public static final int defaultShapeMode = ReshapeType.RESHAPE_TYPE_SHAPE_ROUND.ordinal();
    public static final int defaultLip3DShapeMode = ReshapeType.RESHAPE_TYPE_LIPS_3D_ROUND.ordinal();

    public float shrinkIntensity;
    public float lengthIntensity;

    /**
     * Each instance gets its own clone of the defaults, so writing into one array never alters
     * ReshapeDefaults or another instance.
     */
    public float[] leftIntensities = ReshapeDefaults.defaultStrengths.clone();
    public float[] rightIntensities = ReshapeDefaults.defaultStrengths.clone();

    public int editMode = -1;
    public int shapeMode = defaultShapeMode;
    public boolean disableRender = false;
    public boolean disableCrop = false;

    public ShapeInfo() {}
    /**
     * editMode and shapeMode are not copied and start from their initial values, -1 and
     * defaultShapeMode.
     */
    public ShapeInfo(ShapeInfo shapeInfo) {
        this.shrinkIntensity = shapeInfo.shrinkIntensity;
        this.lengthIntensity = shapeInfo.lengthIntensity;
        this.leftIntensities = shapeInfo.leftIntensities.clone();
        this.rightIntensities = shapeInfo.rightIntensities.clone();
        this.disableCrop = shapeInfo.disableCrop;
        this.disableRender = shapeInfo.disableRender;
    }
    /**
     * Leaves editMode and shapeMode as they were; a null source changes nothing.
     */
    public void copyValueFrom(ShapeInfo shapeInfo) {
        if (shapeInfo == null) {
            return;
        }
        this.shrinkIntensity = shapeInfo.shrinkIntensity;
        this.lengthIntensity = shapeInfo.lengthIntensity;
        this.leftIntensities = shapeInfo.leftIntensities.clone();
        this.rightIntensities = shapeInfo.rightIntensities.clone();
        this.disableCrop = shapeInfo.disableCrop;
        this.disableRender = shapeInfo.disableRender;
    }

    public boolean isAdjusted() {
        // Arrays.equals compares element by element, so any slot moved off its default, even on
        // one side only, counts as adjusted.
        return !Arrays.equals(this.leftIntensities, ReshapeDefaults.defaultStrengths.clone()) ||
                !Arrays.equals(this.rightIntensities, ReshapeDefaults.defaultStrengths.clone()) ||
                isHeadAdjusted();
    }

    public boolean isHeadAdjusted() {
        // Both head values count in either direction past 1e-6, matching the signed ranges that
        // updateIntensity gives them.
        return Math.abs(this.shrinkIntensity - 0) > 1e-6f || Math.abs(this.lengthIntensity - 0) > 1e-6f;
    }

    /**
     * Restores exactly the values that isAdjusted checks, so isAdjusted returns false afterwards.
     */
    public void reset() {
        this.leftIntensities = ReshapeDefaults.defaultStrengths.clone();
        this.rightIntensities = ReshapeDefaults.defaultStrengths.clone();
        this.editMode = -1;
        this.shapeMode = defaultShapeMode;
        this.shrinkIntensity = 0;
        this.lengthIntensity = 0;
        this.disableRender = false;
        this.disableCrop = false;
    }

    public void updateIntensity(int reshapeMode, float intensity) {
        ReshapeType reshapeType = ReshapeTypeMap.typeMap.get(reshapeMode);
        // A mode missing from ReshapeTypeMap falls back to the RESHAPE_TYPE_SHAPE slot instead of
        // failing, so an unknown mode overwrites that slot.
        if (reshapeType == null) {
            reshapeType = ReshapeType.RESHAPE_TYPE_SHAPE;
        }
        // 特殊处理：部分模式映射到缩小的强度区间
        if (reshapeMode == 101) {
            // Mode 101 maps 0..1 onto 0.2..0.8: intensity 0.5 gives 0.2 + 0.3 = 0.5, 0 gives 0.2
            // and 1 gives 0.8.
            leftIntensities[reshapeType.ordinal()] = 0.2f + intensity * 0.6f;
            rightIntensities[reshapeType.ordinal()] = 0.2f + intensity * 0.6f;
        } else if (reshapeMode == 300) {
            // Mode 300 maps 0..1 onto 0.1..0.9: intensity 0 gives 0.1 and 1 gives 0.9.
            leftIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
            rightIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
        } else {
            leftIntensities[reshapeType.ordinal()] = intensity;
            rightIntensities[reshapeType.ordinal()] = intensity;
        }

        // Modes 600 and 601 also set the head values, centred on 0 at intensity 0.5. Shrink runs
        // from -0.8 to 0.8 (0.25 gives 1.6 × 0.25 - 0.8 = -0.4), and length runs from -0.3 to 0.3.
        // Their array slot is written as well.
        if (reshapeMode == 600) {
            shrinkIntensity = 1.6f * intensity - 0.8f;
        } else if (reshapeMode == 601) {
            lengthIntensity = 0.6f * intensity - 0.3f;
        }
    }
    /**
     * Uses the same mapping as updateIntensity but for the left side only; modes 600 and 601 leave
     * the head values untouched here, as does updateRightIntensity.
     */
    public void updateLeftIntensity(int reshapeMode, float intensity) {
        ReshapeType reshapeType = ReshapeTypeMap.typeMap.get(reshapeMode);
        if (reshapeType == null) {
            reshapeType = ReshapeType.RESHAPE_TYPE_SHAPE;
        }
        // 特殊处理：部分模式映射到缩小的强度区间
        if (reshapeMode == 101) {
            leftIntensities[reshapeType.ordinal()] = 0.2f + intensity * 0.6f;
        } else if (reshapeMode == 300) {
            leftIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
        } else {
            leftIntensities[reshapeType.ordinal()] = intensity;
        }
    }
    public void updateRightIntensity(int reshapeMode, float intensity) {
        ReshapeType reshapeType = ReshapeTypeMap.typeMap.get(reshapeMode);
        if (reshapeType == null) {
            reshapeType = ReshapeType.RESHAPE_TYPE_SHAPE;
        }
        // 特殊处理：部分模式映射到缩小的强度区间
        if (reshapeMode == 101) {
            rightIntensities[reshapeType.ordinal()] = 0.2f + intensity * 0.6f;
        } else if (reshapeMode == 300) {
            rightIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
        } else {
            rightIntensities[reshapeType.ordinal()] = intensity;
        }
    }
}
