/*
 * Edits the motion blur values, stored in the lens model's TuneMotionBlurModel, behind the "Slow
 * Shutter" preset entry and tab config. Value, progress and range getters take a paramKey.
 * Setting, resetting and preset matching act on currentParamTab's key. Unlike the sibling editors,
 * detaching this editor fills in the page's shared confirm dialog and shows it.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import android.text.TextUtils;

import app.beauty.presets.LensSlowShutterParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import app.util.Utils;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneMotionBlurModel;
import dialog2.ConfirmDialogData;

import java.util.List;

public final class MotionBlurParam extends CalvaVoEditorBase {

    public MotionBlurParam(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final int getParamValue(String paramKey) {
        // The stored float is cut toward zero, so 4.6 becomes 4.
        return (int) lensModel.getTuneMotionBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final boolean isMatchingPreset() {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Slow Shutter");
        // If no "Slow Shutter" preset exists, the value is treated as matching.
        if (presetBean == null) {
            return true;
        }
        // Copying the preset into a new model lets its value be read with the same key lookup as
        // the live model.
        TuneMotionBlurModel presetParam = new TuneMotionBlurModel();
        presetParam.copyValueFromPresetBean(presetBean);
        return Utils.MathUtil.isEqual(presetParam.getVByKeyAs(Float.class, currentParamTab.paramKey).floatValue(), lensModel.getTuneMotionBlurModel().getVByKeyAs(Float.class, currentParamTab.paramKey).floatValue());
    }

    @Override
    public final void onDetach() {
        // Fills the shared confirm dialog with its texts and shows it
        ConfirmDialogData confirmDialog = pageContext.layerManager.confirmDialogData;
        confirmDialog.titleRes = 2131889118;
        confirmDialog.contentRes = 2131889116;
        confirmDialog.confirmTextRes = 2131889117;
        confirmDialog.show();
    }

    @Override
    public final int getTitleResId() {
        // Distance and strength each map to their own title id, and any other key gets the shared
        // default.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE")) {
            return 2131888658;
        }
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH")) {
            return 2131888674;
        }
        return 2131888692;
    }

    @Override
    public final float getProgress(String paramKey) {
        return lensModel.getTuneMotionBlurModel().v2progress(paramKey);
    }

    @Override
    public final int getMinValue(String paramKey) {
        // The range comes from TuneMotionBlurModel's class-level lookup and is cut to int.
        return (int) TuneMotionBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final int getMaxValue(String paramKey) {
        return (int) TuneMotionBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public final boolean isUnlocked() {
        return true;
    }

    @Override
    public final void notifyParamsChanged() {
        // The loaded list arrives in onParamsTabLoaded, which refills paramTabs.
        LensSlowShutterParamsTabConfig.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing first makes each load a full replacement of the tabs.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

    @Override
    public final void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Slow Shutter");
        TuneMotionBlurModel presetParam = new TuneMotionBlurModel();
        presetParam.copyValueFromPresetBean(presetBean);
        // Only the current tab's parameter goes back to its preset value.
        lensModel.getTuneMotionBlurModel().setVByKey(currentParamTab.paramKey, presetParam.getVByKeyAs(Float.class, currentParamTab.paramKey));
    }

    @Override
    public final void setParamValue(LensModel lensModel, int value) {
        // The int slider value is stored as a float under the current key.
        lensModel.getTuneMotionBlurModel().setVByKey(currentParamTab.paramKey, (float) value);
    }
}
