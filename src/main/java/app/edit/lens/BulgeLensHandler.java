/*
 * Edits a single lens value, the ND04 radius on the lens model, on a 0 to 100 scale. Reads,
 * progress, preset matching and reset all go through that one radius, whatever param key is
 * passed, and a missing ND04 preset counts as a match.
 */
package app.edit.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import app.beauty.presets.LensBulgeParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import frame.menu.FrameListCallback;
import util.MathUtil;

/**
 * ND04 镜头参数的处理器
 */
public final class BulgeLensHandler extends CalvaVoEditorBase {

    public BulgeLensHandler(BaseEditPageContext editPageContext) {
        super(editPageContext);
    }

    @Override
    public int getParamValue(String paramKey) {
        return lensModel.getNd04Radius();
    }

    @Override
    public boolean isMatchingPreset() {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("ND04");
        if (presetValue == null) {
            return true;
        } else {
            // The match test compares only the radius, using MathUtil.LooseCompare.
            return MathUtil.LooseCompare.isEqual(presetValue.nd04Radius, lensModel.getNd04Radius());
        }
    }

    @Override
    public int getTitleResId() {
        // The bulge radius tab gets its own title id; any other key falls back to the same id the
        // other lens handlers use as their default.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_BULGE_RADIUS")) {
            return 2131888668;
        }
        return 2131888692;
    }

    @Override
    public void setParamValue(LensModel lensModel, int progress) {
        // Writes to the model passed in, not to the handler's own lensModel field.
        lensModel.setNd04Radius(progress);
    }

    @Override
    public float getProgress(String paramKey) {
        // Maps the radius onto 0..1 for the progress ring: a radius of 45 gives 0.45, which
        // matches the 0..100 bounds below.
        return lensModel.getNd04Radius() / 100.0f;
    }

    @Override
    public int getMinValue(String paramKey) {
        return 0;
    }

    @Override
    public int getMaxValue(String paramKey) {
        return 100;
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public void notifyParamsChanged() {
        // Reloads the bulge tab config, handing this handler and the int 1 to a FrameListCallback
        // that receives the result.
        LensBulgeParamsTabConfig.INSTANCE.load(new FrameListCallback(this, 1));
    }

    @Override
    public void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("ND04");
        // Unlike isMatchingPreset, this reads the preset value directly, so it expects an ND04
        // preset to be configured.
        lensModel.setNd04Radius(presetValue.nd04Radius);
    }

}
