/*
 * Holds the crop and framing state for one edit: translation, scale, rotation, horizontal and
 * vertical flips, a correction degree, two rectangles, a ratio type, three float arrays and a crop
 * flag. clear returns every field to its starting value. copy takes over another model's state.
 * Getters hand out the live rectangles and arrays, and setters store the references they are given
 * without copying them.
 */
package com.weltetec.ccd.model;

import android.graphics.RectF;

/**
 * crop operation model; 裁剪取景操作模板
 */
public class CropOperationModel {

    private float totalTransX;
    private float totalTransY;
    /**
     * Starts at 1 rather than 0, so a new or cleared model has no scaling; clear restores this
     * same value.
     */
    private float totalScale = 1f;
    private int rotation;
    private boolean overTurnH;
    private boolean overTurnV;
    private int correctDegree;
    private RectF bmRect = new RectF();
    private RectF cropWindowRect = new RectF();
    private int ratioType;
    /**
     * Eight values here and sixteen in each matrix array below; clear swaps in new zero-filled
     * arrays of these same sizes.
     */
    private float[] textureValues = new float[8];
    private float[] imgTextureMatrixValues = new float[16];
    private float[] videoTextureMatrixValues = new float[16];
    private boolean isCrop;


    /**
     * Allocates new rectangles and arrays instead of zeroing the old ones. A RectF or array that a
     * caller got from a getter before this call keeps its old values and is no longer linked to
     * this model.
     */
    public void clear() {
        totalTransX = 0;
        totalTransY = 0;
        totalScale = 1f;
        rotation = 0;
        overTurnH = false;
        overTurnV = false;
        correctDegree = 0;
        bmRect = new RectF();
        cropWindowRect = new RectF();
        ratioType = 0;
        textureValues = new float[8];
        imgTextureMatrixValues = new float[16];
        videoTextureMatrixValues = new float[16];
        isCrop = false;
    }

    /**
     * Primitive fields and flags are copied by value. Both rectangles are copied into new RectF
     * objects, so later edits to either model's rectangles stay separate. The three float arrays
     * are assigned by reference, so both models share them until one side replaces an array
     * through a setter or clear. A null argument throws NullPointerException.
     */
    public void copy(CropOperationModel operationModel) {
        totalTransX = operationModel.totalTransX;
        totalTransY = operationModel.totalTransY;
        totalScale = operationModel.totalScale;
        rotation = operationModel.rotation;
        overTurnH = operationModel.overTurnH;
        overTurnV = operationModel.overTurnV;
        correctDegree = operationModel.correctDegree;
        bmRect = new RectF(operationModel.bmRect);
        cropWindowRect = new RectF(operationModel.cropWindowRect);
        ratioType = operationModel.ratioType;
        textureValues = operationModel.textureValues;
        imgTextureMatrixValues = operationModel.imgTextureMatrixValues;
        videoTextureMatrixValues = operationModel.videoTextureMatrixValues;
        isCrop = operationModel.isCrop;
    }

    /**
     * Returns the stored RectF itself, so changing it changes this model directly.
     */
    public RectF getBmRect() {
        return bmRect;
    }

    public int getCorrectDegree() {
        return correctDegree;
    }

    public RectF getCropWindowRect() {
        return cropWindowRect;
    }

    public float[] getImgTextureMatrixValues() {
        return imgTextureMatrixValues;
    }

    public int getRatioType() {
        return ratioType;
    }

    public int getRotation() {
        return rotation;
    }

    public float[] getTextureValues() {
        return textureValues;
    }

    public float getTotalScale() {
        return totalScale;
    }

    public float getTotalTransX() {
        return totalTransX;
    }

    public float getTotalTransY() {
        return totalTransY;
    }

    public float[] getVideoTextureMatrixValues() {
        return videoTextureMatrixValues;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public boolean isOverTurnH() {
        return overTurnH;
    }

    public boolean isOverTurnV() {
        return overTurnV;
    }

    /**
     * Stores the given reference; later changes the caller makes to that RectF show up in this
     * model.
     */
    public void setBmRect(RectF bmRect) {
        this.bmRect = bmRect;
    }

    public void setCorrectDegree(int correctDegree) {
        this.correctDegree = correctDegree;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public void setCropWindowRect(RectF cropWindowRect) {
        this.cropWindowRect = cropWindowRect;
    }

    /**
     * The array is stored as given, not copied, like the other two array setters.
     */
    public void setImgTextureMatrixValues(float[] imgTextureMatrixValues) {
        this.imgTextureMatrixValues = imgTextureMatrixValues;
    }

    public void setOverTurnH(boolean overTurnH) {
        this.overTurnH = overTurnH;
    }

    public void setOverTurnV(boolean overTurnV) {
        this.overTurnV = overTurnV;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setTextureValues(float[] textureValues) {
        this.textureValues = textureValues;
    }

    public void setTotalScale(float totalScale) {
        this.totalScale = totalScale;
    }

    public void setTotalTransX(float totalTransX) {
        this.totalTransX = totalTransX;
    }

    public void setTotalTransY(float totalTransY) {
        this.totalTransY = totalTransY;
    }

    public void setVideoTextureMatrixValues(float[] videoTextureMatrixValues) {
        this.videoTextureMatrixValues = videoTextureMatrixValues;
    }
}
