/*
 * Edits the channel-blur values held in the lens model's MNChannelBlurModel, one float per param
 * key. The editor gets a truncated int value, a 0..1 progress and per-key int bounds, and slider
 * values are written back under the current tab's key. Preset checks and reset use the "Channel
 * Blur" preset and touch only the current tab's key, and a missing preset counts as a match.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNChannelBlurModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback;

import app.beauty.presets.LensChannelBlurParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import util.MathUtil;

public final class ChannelBlurLensHandler extends CalvaVoEditorBase {

    public ChannelBlurLensHandler(BaseEditPageContext editPageContext) {
        super(editPageContext);
    }

    @Override
    public int getParamValue(String paramKey) {
        // The stored float is truncated toward zero, so 37.8 reads as 37.
        return (int) lensModel.getMnChannelBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isMatchingPreset() {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("Channel Blur");
        if (presetValue == null) {
            return true;
        } else {
            // A fresh model filled from the preset bean supplies the preset's value for the key.
            // Only currentParamTab's key is compared with the live model, so other keys may differ
            // and still match.
            MNChannelBlurModel renderParams = new MNChannelBlurModel();
            renderParams.copyValueFromPresetBean(presetValue);
            return MathUtil.LooseCompare.isEqual(renderParams.getVByKeyAs(Float.class, currentParamTab.paramKey),
                    lensModel.getMnChannelBlurModel().getVByKeyAs(Float.class, currentParamTab.paramKey));
        }
    }

    @Override
    public int getTitleResId() {
        // Every branch, including the direction key and any unknown key, ends with the same title
        // id.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
            return 2131888692;
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
            return 2131888692;
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
            return 2131888692;
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION")) {
            // 方向参数使用默认标题
        }
        return 2131888692;
    }

    @Override
    public void setParamValue(LensModel lensModel, int progress) {
        // Uses currentParamTab's key rather than a passed key, so the current tab must be set
        // before the slider writes; the int is stored as a float.
        lensModel.getMnChannelBlurModel().setVByKey(currentParamTab.paramKey, (float) progress);
    }

    @Override
    public float getProgress(String paramKey) {
        // The model itself maps the stored value for this key onto the ring's progress.
        return lensModel.getMnChannelBlurModel().v2progress(paramKey);
    }

    @Override
    public int getMinValue(String paramKey) {
        // The bounds are static per key on MNChannelBlurModel and are truncated to int, just as
        // getParamValue truncates.
        return (int) MNChannelBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getMaxValue(String paramKey) {
        return (int) MNChannelBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public void notifyParamsChanged() {
        // Reloads the channel-blur tab config, handing this handler and the int 1 to a
        // FilterListCallback cast to ResultCallback.
        LensChannelBlurParamsTabConfig.INSTANCE.load((ResultCallback) new FilterListCallback(this, 1));
    }

    @Override
    public void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("Channel Blur");
        MNChannelBlurModel renderParams = new MNChannelBlurModel();
        renderParams.copyValueFromPresetBean(presetValue);
        // Restores only the current tab's key from the preset and leaves the other channel values
        // as they are; it expects the preset to be configured.
        lensModel.getMnChannelBlurModel().setVByKey(currentParamTab.paramKey, renderParams.getVByKeyAs(Float.class, currentParamTab.paramKey));
    }
}
