/*
 * Edits the glass blur values of the lens model through the MNGlassBlurModel that lensModel holds.
 * Getters take an explicit paramKey. Writes, resets and preset checks follow currentParamTab.
 * Preset comparisons and resets read the "Glass Blur" entry of LensParamsPresetConfig by copying
 * it into a new MNGlassBlurModel. notifyParamsChanged reloads the tab list from
 * LensGlassBlurParamsTabConfig.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import android.text.TextUtils;

import app.beauty.presets.LensGlassBlurParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import app.util.Utils;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNGlassBlurModel;

import java.util.List;

public final class GlassBlurParam extends CalvaVoEditorBase {

    public GlassBlurParam(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final int getParamValue(String paramKey) {
        // The float is cut to int, so 12.9 shows as 12.
        return (int) lensModel.getMnGlassBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final boolean isMatchingPreset() {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Glass Blur");
        // A missing "Glass Blur" preset makes any value count as matching.
        if (presetBean == null) {
            return true;
        }
        MNGlassBlurModel presetParam = new MNGlassBlurModel();
        presetParam.copyValueFromPresetBean(presetBean);
        // The preset and live values are read with the same key and compared through
        // Utils.MathUtil.isEqual.
        return Utils.MathUtil.isEqual(presetParam.getVByKeyAs(Float.class, currentParamTab.paramKey).floatValue(), lensModel.getMnGlassBlurModel().getVByKeyAs(Float.class, currentParamTab.paramKey).floatValue());
    }

    @Override
    public final int getTitleResId() {
        // Only the intensity key has its own title id, and every other key gets the shared default
        // id.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_GLASS_BLUR_INTENSITY")) {
            return 2131888663;
        }
        return 2131888692;
    }

    @Override
    public final float getProgress(String paramKey) {
        // The model itself maps the stored value to slider progress for this key.
        return lensModel.getMnGlassBlurModel().v2progress(paramKey);
    }

    @Override
    public final int getMinValue(String paramKey) {
        return (int) MNGlassBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final int getMaxValue(String paramKey) {
        return (int) MNGlassBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final boolean isUnlocked() {
        return true;
    }

    @Override
    public final void notifyParamsChanged() {
        // onParamsTabLoaded gets the loaded list and swaps it into paramTabs.
        LensGlassBlurParamsTabConfig.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing before adding keeps repeated loads from piling up tabs.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

    @Override
    public final void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Glass Blur");
        MNGlassBlurModel presetParam = new MNGlassBlurModel();
        presetParam.copyValueFromPresetBean(presetBean);
        // Only the value under the current tab's key is put back to the preset.
        lensModel.getMnGlassBlurModel().setVByKey(currentParamTab.paramKey, presetParam.getVByKeyAs(Float.class, currentParamTab.paramKey));
    }

    @Override
    public final void setParamValue(LensModel lensModel, int value) {
        // The int from the slider is stored as a float under the current tab's key.
        lensModel.getMnGlassBlurModel().setVByKey(currentParamTab.paramKey, (float) value);
    }
}
