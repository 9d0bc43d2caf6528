/*
 * Edits the focus rotate blur values of the lens model one parameter at a time, for the editor
 * flow defined in CalvaVoEditorBase. Reads, ranges and progress look up the MNFocusRotateBlurModel
 * held by lensModel, using the paramKey passed in. Writes, preset checks and resets use the key of
 * currentParamTab instead. Preset values come from the "Focus Rotate" entry of
 * LensParamsPresetConfig, and the tab list is refilled through notifyParamsChanged.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import android.text.TextUtils;

import app.beauty.presets.LensFocusRotateBlurParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import app.util.Utils;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNFocusRotateBlurModel;

import java.util.List;

public final class FocusRotateBlurParam extends CalvaVoEditorBase {

    public FocusRotateBlurParam(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final int getParamValue(String paramKey) {
        // The stored float is cut toward zero, so 37.8 reads as 37.
        return (int) lensModel.getMnFocusRotateBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final boolean isMatchingPreset() {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Focus Rotate");
        // With no preset configured, the current value counts as matching, whatever it is.
        if (presetBean == null) {
            return true;
        }
        // A fresh model is filled from the preset bean, so the preset value can be read with the
        // same key lookup as the live value.
        MNFocusRotateBlurModel presetParam = new MNFocusRotateBlurModel();
        presetParam.copyValueFromPresetBean(presetBean);
        return Utils.MathUtil.isEqual(presetParam.getVByKeyAs(Float.class, currentParamTab.paramKey).floatValue(), lensModel.getMnFocusRotateBlurModel().getVByKeyAs(Float.class, currentParamTab.paramKey).floatValue());
    }

    @Override
    public final int getTitleResId() {
        // Strength and radius each have their own title id, and any other key falls back to a
        // shared default id.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_STRENGTH")) {
            return 2131888674;
        }
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS")) {
            return 2131888668;
        }
        return 2131888692;
    }

    @Override
    public final float getProgress(String paramKey) {
        return lensModel.getMnFocusRotateBlurModel().v2progress(paramKey);
    }

    @Override
    public final int getMinValue(String paramKey) {
        // The min and max come from the model class rather than from the lensModel instance, and
        // are cut to int the same way as getParamValue.
        return (int) MNFocusRotateBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final int getMaxValue(String paramKey) {
        return (int) MNFocusRotateBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final boolean isUnlocked() {
        return true;
    }

    @Override
    public final void notifyParamsChanged() {
        // The loader's result reaches onParamsTabLoaded, which replaces the tab list.
        LensFocusRotateBlurParamsTabConfig.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing first means a repeated load replaces the tabs instead of adding duplicates.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

    @Override
    public final void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Focus Rotate");
        MNFocusRotateBlurModel presetParam = new MNFocusRotateBlurModel();
        presetParam.copyValueFromPresetBean(presetBean);
        // Only the current tab's key is reset, and the other parameters keep their edited values.
        lensModel.getMnFocusRotateBlurModel().setVByKey(currentParamTab.paramKey, presetParam.getVByKeyAs(Float.class, currentParamTab.paramKey));
    }

    @Override
    public final void setParamValue(LensModel lensModel, int value) {
        // The slider's int is widened to float, so every value written through here is a whole
        // number.
        lensModel.getMnFocusRotateBlurModel().setVByKey(currentParamTab.paramKey, (float) value);
    }
}
