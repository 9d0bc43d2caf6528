/*
 * Holds a frame's float matrix, which starts as the identity, together with its FrameMoveParam.
 * The copy constructor duplicates both. copyValueFrom writes into the existing array and
 * FrameMoveParam in place, so references handed out earlier stay valid and see the new values.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import gl.util.GlUtil;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean.FrameMoveParam;

import java.util.Arrays;

public class FramePosModel {

    private float[] matrixValue;

    private FrameMoveParam frameMoveParam;

    public FramePosModel() {
        // Cloning keeps later in-place edits from changing the shared GlUtil.IDENTITY_MATRIX
        // array.
        matrixValue = GlUtil.IDENTITY_MATRIX.clone();
        frameMoveParam = new FrameMoveParam();
    }

    public FramePosModel(FramePosModel r) {
        matrixValue = r.matrixValue.clone();
        frameMoveParam = new FrameMoveParam(r.frameMoveParam);
    }

    public void copyValueFrom(FramePosModel r) {
        // Copies this array's length, so r's matrix must be at least as long.
        System.arraycopy(r.matrixValue, 0, matrixValue, 0, matrixValue.length);
        frameMoveParam.copyValueFrom(r.frameMoveParam);
    }

    public float[] getMatrixValue() {
        return matrixValue;
    }

    public void setMatrixValue(float[] matrixValue) {
        // Stores the caller's array itself, so later changes the caller makes to it change this
        // model too.
        this.matrixValue = matrixValue;
    }

    public FrameMoveParam getFrameMoveParam() {
        return frameMoveParam;
    }

    public boolean isTheSameAsAno(FramePosModel r) {
        // Element-by-element comparison of floats, so even a tiny rounding difference makes the
        // models differ.
        if (!Arrays.equals(r.matrixValue, matrixValue)) {
            return false;
        }
        if (!frameMoveParam.isTheSameAsAno(r.frameMoveParam)) {
            return false;
        }
        return true;
    }
}
