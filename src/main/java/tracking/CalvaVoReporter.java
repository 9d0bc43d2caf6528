/*
 * Sends one analytics feature event for each custom lens parameter that differs from its neutral
 * value, so one call can emit from zero to thirteen events. Most parameters are compared exactly
 * against a fixed baseline, while grain and dust use an approximate comparison. The model must not
 * be null, since every check reads a getter from it.
 */
package tracking;

import analytics2.Analytics;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import util.MathUtil.FloatCompare;

public final class CalvaVoReporter {

    public static final void reportCustomLens(LensCustomParamModel lensCustomParamModel) {
        // Curvature, rotation, soft, reflex, swirly and radiation count as untouched at 0. For
        // example, a curvature of 0.0 sends nothing, while 0.01 sends the curvature event.
        if (lensCustomParamModel.getCurvature() != 0.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_CURVATURE");
        }
        // Squeeze, eclipse, both dispersions and distortion rest at 50, so a squeeze of exactly 50
        // sends nothing and 49.5 sends the event.
        if (lensCustomParamModel.getSqueeze() != 50.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Squeeze");
        }
        if (lensCustomParamModel.getRotation() != 0.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Rotation");
        }
        if (lensCustomParamModel.getSoft() != 0.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Soft");
        }
        if (lensCustomParamModel.getReflex() != 0.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Reflex");
        }
        if (lensCustomParamModel.getEclipse() != 50.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Eclipse");
        }
        if (lensCustomParamModel.getxDispersion() != 50.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_xDispersion");
        }
        if (lensCustomParamModel.getyDispersion() != 50.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_yDispersion");
        }
        if (lensCustomParamModel.getSwirly() != 0.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Swirly");
        }
        if (lensCustomParamModel.getRadiation() != 0.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_Radiation");
        }
        if (lensCustomParamModel.getDistortion() != 50.0f) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_DISTORTION");
        }
        // Grain and dust use approxEquals instead of !=, so a tiny float drift around 0 is not
        // reported as a change.
        if (!FloatCompare.approxEquals(lensCustomParamModel.getGrain(), 0.0f)) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_noise");
        }
        if (!FloatCompare.approxEquals(lensCustomParamModel.getDust(), 0.0f)) {
            Analytics.trackFeature("底部栏功能_镜头_自定义_dust");
        }
    }
}
