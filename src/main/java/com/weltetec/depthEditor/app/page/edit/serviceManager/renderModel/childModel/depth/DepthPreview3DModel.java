/*
 * Holds the 3D preview's view state, two rotation angles and a scale, with the copy constructor,
 * copyValueFrom and isTheSameAsAno that DepthModel calls on it.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import util.MathUtil;

public class DepthPreview3DModel {

    private float rotationX;
    private float rotationY;

    /**
     * 手势信息转成此缩放。
     */
    private float scale;

    /**
     * Bounds for scale; setScale does not clamp, so any limiting happens before it is called.
     */
    public static final float SCALE_MIN = 0.75f;
    public static final float SCALE_MAX = 2.0f;

    /**
     * Starts with rotationX at -19.3, no Y rotation and scale 1.0.
     */
    public DepthPreview3DModel() {
        this.rotationX = -19.3f;
        this.rotationY = 0.0f;
        this.scale = 1.0f;
    }

    /**
     * 深拷贝
     */
    public DepthPreview3DModel(DepthPreview3DModel from) {
        this.rotationX = from.rotationX;
        this.rotationY = from.rotationY;
        this.scale = from.scale;
    }

    /**
     * Compares all three floats through MathUtil.FloatCompare.isEqual rather than with ==,
     * stopping at the first mismatch.
     */
    public boolean isTheSameAsAno(DepthPreview3DModel another) {
        if (!MathUtil.FloatCompare.isEqual(rotationX, another.rotationX)) return false;
        if (!MathUtil.FloatCompare.isEqual(rotationY, another.rotationY)) return false;
        if (!MathUtil.FloatCompare.isEqual(scale, another.scale)) return false;
        return true;
    }

    public void copyValueFrom(DepthPreview3DModel another) {
        this.rotationX = another.rotationX;
        this.rotationY = another.rotationY;
        this.scale = another.scale;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScale() {
        return scale;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
