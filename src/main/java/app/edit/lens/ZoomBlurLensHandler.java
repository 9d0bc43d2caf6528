/*
 * Edits the zoom-blur values in the lens model's MNAMZoomBlurModel, one float per param key,
 * against the "AM Zoom Blur" preset. Values reach the editor truncated to int, progress and
 * per-key bounds come from the model, and a slider value is written under the current tab's key.
 * Preset matching and reset cover only the current tab's key, and a missing preset counts as a
 * match.
 */
package app.edit.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNAMZoomBlurModel;

import app.beauty.presets.ZoomBlurLensConfigLoader;
import app.lens3.LensParamsPresetConfig;
import util.MathUtil;

/**
 * ZOOM BLUR 镜头参数的处理器
 */
public final class ZoomBlurLensHandler extends CalvaVoEditorBase {

    public ZoomBlurLensHandler(BaseEditPageContext editPageContext) {
        super(editPageContext);
    }


    @Override
    public int getParamValue(String paramKey) {
        // Truncates toward zero, so a stored 12.9 reads as 12.
        return (int) lensModel.getMnAmZoomBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isMatchingPreset() {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("AM Zoom Blur");
        if (presetValue == null) {
            return true;
        } else {
            // The preset's value for the key comes from a fresh model filled from the preset bean;
            // it is then compared with the live value using MathUtil.LooseCompare.
            MNAMZoomBlurModel renderParams = new MNAMZoomBlurModel();
            renderParams.copyValueFromPresetBean(presetValue);
            return MathUtil.LooseCompare.isEqual(renderParams.getVByKeyAs(Float.class, currentParamTab.paramKey),
                    lensModel.getMnAmZoomBlurModel().getVByKeyAs(Float.class, currentParamTab.paramKey));
        }
    }

    @Override
    public int getTitleResId() {
        // Strength, center X and center Y each have their own title id; any other key gets the
        // fallback id.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH")) {
            return 2131888674;
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X")) {
            return 2131888677;
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y")) {
            return 2131888678;
        }
        return 2131888692;
    }

    @Override
    public void setParamValue(LensModel lensModel, int progress) {
        // The int slider value is stored as a float under currentParamTab's key, so the tab must
        // be set before writing.
        lensModel.getMnAmZoomBlurModel().setVByKey(currentParamTab.paramKey, (float) progress);
    }

    @Override
    public float getProgress(String paramKey) {
        return lensModel.getMnAmZoomBlurModel().v2progress(paramKey);
    }

    @Override
    public int getMinValue(String paramKey) {
        // The per-key bounds are static on MNAMZoomBlurModel and are truncated to int.
        return (int) MNAMZoomBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getMaxValue(String paramKey) {
        return (int) MNAMZoomBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public void notifyParamsChanged() {
        // Unlike the other handlers, this passes a lambda: the loaded list goes, together with the
        // current paramTabs, to setParamTabs.
        ZoomBlurLensConfigLoader.INSTANCE.load(list -> setParamTabs(paramTabs, list));
    }

    @Override
    public void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("AM Zoom Blur");
        MNAMZoomBlurModel renderParams = new MNAMZoomBlurModel();
        renderParams.copyValueFromPresetBean(presetValue);
        // Restores just the current tab's key from the preset and leaves the other zoom-blur
        // values alone; it expects the preset to be configured.
        lensModel.getMnAmZoomBlurModel().setVByKey(currentParamTab.paramKey, renderParams.getVByKeyAs(Float.class, currentParamTab.paramKey));
    }

}
