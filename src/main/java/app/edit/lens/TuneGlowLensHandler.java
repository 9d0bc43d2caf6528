/*
 * Edits the glow values held in the lens model's TuneGlowModel, keyed by param name, against the
 * "Christmas" preset. Reads truncate the stored float to int, progress and bounds come from the
 * model per key, and slider values are written under the current tab's key. A missing preset
 * counts as a match.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

import app.beauty.presets.LensChristmasParamsTabConfig;
import app.dispatch3.ConsumerDispatcher;
import app.lens3.LensParamsPresetConfig;
import util.MathUtil;

public final class TuneGlowLensHandler extends CalvaVoEditorBase {

    public TuneGlowLensHandler(BaseEditPageContext editPageContext) {
        super(editPageContext);
    }

    @Override
    public int getParamValue(String paramKey) {
        return (int) lensModel.getTuneGlowModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isMatchingPreset() {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("Christmas");
        if (presetValue == null) {
            return true;
        }

        // The preset side is a new TuneGlowModel with only its glow set from the bean, so other
        // keys keep the model's defaults; only the current tab's key is compared.
        TuneGlowModel tuneGlowModel = new TuneGlowModel();
        tuneGlowModel.setGlow(presetValue.tuneGlow);
        return MathUtil.LooseCompare.isEqual(tuneGlowModel.getVByKeyAs(Float.class, currentParamTab.paramKey),
                lensModel.getTuneGlowModel().getVByKeyAs(Float.class, currentParamTab.paramKey));
    }

    @Override
    public int getTitleResId() {
        // The PARAM_KEY_TUNE_GLOW tab has its own title id; any other key gets the fallback id the
        // other lens handlers use.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return 2131888659;
        } else {
            return 2131888692;
        }
    }

    @Override
    public void setParamValue(LensModel lensModel, int progress) {
        // Written under currentParamTab's key, so a tab must be chosen first; the int is stored as
        // a float.
        lensModel.getTuneGlowModel().setVByKey(currentParamTab.paramKey, (float) progress);
    }

    @Override
    public float getProgress(String paramKey) {
        return lensModel.getTuneGlowModel().v2progress(paramKey);
    }

    @Override
    public int getMinValue(String paramKey) {
        return (int) TuneGlowModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getMaxValue(String paramKey) {
        return (int) TuneGlowModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public void notifyParamsChanged() {
        // Reloads the tab config through LensChristmasParamsTabConfig, handing this handler and
        // the int 2 to a ConsumerDispatcher cast to ResultCallback.
        LensChristmasParamsTabConfig.INSTANCE.load((ResultCallback) new ConsumerDispatcher(this, 2));
    }

    @Override
    public void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetValue = LensParamsPresetConfig.INSTANCE.getPresetValue("Christmas");
        TuneGlowModel tuneGlowModel = new TuneGlowModel();
        tuneGlowModel.setGlow(presetValue.tuneGlow);
        // The channel and zoom handlers restore only the current key, but this replaces the whole
        // TuneGlowModel. Every key returns to a new model's default except glow, which takes the
        // preset value, and the preset is expected to exist.
        lensModel.setTuneGlowModel(tuneGlowModel);
    }

}
