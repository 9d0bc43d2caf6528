/*
 * Copies ten lens settings from a LensCustomParamModel into a FocusParams, one field per key, each
 * converted through v2progress.
 */
package app.lens;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import params.FocusParams;

/**
 * Moves a custom lens's parameters into the focus render's settings, each as its 0..1 progress
 * (LensCustomParamModel.v2progress), into the render field of the same lens effect.
 */
public final class LensParamsUtil {

    private LensParamsUtil() {
    }

    /**
     * Every call overwrites all ten fields, so earlier values in them are lost, while the other
     * FocusParams fields keep theirs. Some pairs differ in name: SOFT feeds smoothing, ECLIPSE
     * feeds erosion, SWIRLY feeds offRotate and CURVATURE feeds field.
     */
    public static void readLensParams(FocusParams params, LensCustomParamModel lens) {
        params.squeeze = lens.v2progress(LensCustomParamModel.PARAM_KEY_SQUEEZE);
        params.rotate = lens.v2progress(LensCustomParamModel.PARAM_KEY_ROTATION);
        params.smoothing = lens.v2progress(LensCustomParamModel.PARAM_KEY_SOFT);
        params.erosion = lens.v2progress(LensCustomParamModel.PARAM_KEY_ECLIPSE);
        params.xTransverse = lens.v2progress(LensCustomParamModel.PARAM_KEY_X_DISPERSION);
        params.yTransverse = lens.v2progress(LensCustomParamModel.PARAM_KEY_Y_DISPERSION);
        params.offRotate = lens.v2progress(LensCustomParamModel.PARAM_KEY_SWIRLY);
        params.offRadiate = lens.v2progress(LensCustomParamModel.PARAM_KEY_RADIATION);
        params.field = lens.v2progress(LensCustomParamModel.PARAM_KEY_CURVATURE);
        params.distortion = lens.v2progress(LensCustomParamModel.PARAM_KEY_DISTORTION);
    }
}
