/*
 * Describes the on-screen magnifier used while adjusting depth: which canvas point it observes, as
 * ratios of canvas width and height, and where and how large its square is drawn.
 * RalriLioMagnifierModelUtil turns showPosType and showEdgeSize into screen coordinates and flips
 * showPosType when the observed point falls under the square. DepthModel copies and compares it
 * through the copy constructor, copyValueFromAno and isTheSameAsAno.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import util.DensityUtils;
import util.MathUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class RalriLioMagnifierModel {

    // 当前选中的像素点在画布中的占比 左上角是（0，0）
    private float observeXRatioInCanvas;
    private float observeYRatioInCanvas;

    public static final int SHOW_POS_TYPE_LEFT_TOP = 0;
    public static final int SHOW_POS_TYPE_RIGHT_TOP = 1;

    /**
     * Pixel margins computed once, when the class is loaded, through DensityUtils.dp2px; all
     * instances share them and they are not stored per model.
     */
    public static final int SHOW_POS_MARGIN_HOR = DensityUtils.dp2px(15.0f);
    public static final int SHOW_POS_MARGIN_TOP = DensityUtils.dp2px(54.0f);
    @JsonIgnore
    private boolean show;
    private int showPosType = SHOW_POS_TYPE_LEFT_TOP;
    /**
     * Side length in pixels of the square magnifier; RalriLioMagnifierModelUtil uses it both to
     * place the square and to test whether it covers the observed point.
     */
    private float showEdgeSize = DensityUtils.dp2px(120.0f);

    // 边框的粗细度
    private float frameRectLineWidth = DensityUtils.dp2px(1.0f);

    private float magnificationTimes = 2f;

    /**
     * Repeats the field initializers and starts hidden, on the left side, observing the canvas
     * centre at (0.5, 0.5).
     */
    public RalriLioMagnifierModel() {
        show = false;
        showPosType = SHOW_POS_TYPE_LEFT_TOP;
        showEdgeSize = DensityUtils.dp2px(120.0f);
        frameRectLineWidth = DensityUtils.dp2px(1.0f);
        magnificationTimes = 2.0f;
        observeXRatioInCanvas = 0.5f;
        observeYRatioInCanvas = 0.5f;
    }

    public RalriLioMagnifierModel(RalriLioMagnifierModel another) {
        show = another.show;
        showPosType = another.showPosType;
        showEdgeSize = another.showEdgeSize;
        frameRectLineWidth = another.frameRectLineWidth;
        observeXRatioInCanvas = another.observeXRatioInCanvas;
        observeYRatioInCanvas = another.observeYRatioInCanvas;
        magnificationTimes = another.magnificationTimes;
    }

    /**
     * Compares every field including show, with floats through MathUtil.FloatCompare.isEqual, and
     * stops at the first mismatch.
     */
    public boolean isTheSameAsAno(RalriLioMagnifierModel another) {
        if (show != another.show) return false;
        if (showPosType != another.showPosType) return false;
        if (!MathUtil.FloatCompare.isEqual(showEdgeSize, another.showEdgeSize)) return false;
        if (!MathUtil.FloatCompare.isEqual(frameRectLineWidth, another.frameRectLineWidth)) return false;
        if (!MathUtil.FloatCompare.isEqual(observeXRatioInCanvas, another.observeXRatioInCanvas)) return false;
        if (!MathUtil.FloatCompare.isEqual(observeYRatioInCanvas, another.observeYRatioInCanvas)) return false;
        if (!MathUtil.FloatCompare.isEqual(magnificationTimes, another.magnificationTimes)) return false;
        return true;
    }

    public void copyValueFromAno(RalriLioMagnifierModel another) {
        show = another.show;
        showPosType = another.showPosType;
        showEdgeSize = another.showEdgeSize;
        frameRectLineWidth = another.frameRectLineWidth;
        observeXRatioInCanvas = another.observeXRatioInCanvas;
        observeYRatioInCanvas = another.observeYRatioInCanvas;
        magnificationTimes = another.magnificationTimes;
    }

    public float getFrameRectLineWidth() {
        return frameRectLineWidth;
    }

    public float getMagnificationTimes() {
        return magnificationTimes;
    }

    public float getObserveXRatioInCanvas() {
        return observeXRatioInCanvas;
    }

    public float getObserveYRatioInCanvas() {
        return observeYRatioInCanvas;
    }

    public float getShowEdgeSize() {
        return showEdgeSize;
    }

    public int getShowPosType() {
        return showPosType;
    }

    public boolean isShow() {
        return show;
    }

    public void setFrameRectLineWidth(float frameRectLineWidth) {
        this.frameRectLineWidth = frameRectLineWidth;
    }

    public void setMagnificationTimes(float magnificationTimes) {
        this.magnificationTimes = magnificationTimes;
    }

    public void setObserveXRatioInCanvas(float observeXRatioInCanvas) {
        this.observeXRatioInCanvas = observeXRatioInCanvas;
    }

    public void setObserveYRatioInCanvas(float observeYRatioInCanvas) {
        this.observeYRatioInCanvas = observeYRatioInCanvas;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowEdgeSize(float showEdgeSize) {
        this.showEdgeSize = showEdgeSize;
    }

    /**
     * RalriLioMagnifierModelUtil handles only SHOW_POS_TYPE_LEFT_TOP and SHOW_POS_TYPE_RIGHT_TOP
     * and throws for any other value.
     */
    public void setShowPosType(int showPosType) {
        this.showPosType = showPosType;
    }
}
