/*
 * Edits the two parameters of the "Soft Mist" lens, which live in different models.
 * PARAM_KEY_SOFT_FOCUS lives in the lens model's LensCustomParamModel and PARAM_KEY_TUNE_GLOW in
 * its TuneGlowModel. Every method routes on the key first, either the passed paramKey or
 * currentParamTab's, to pick the model. Preset values are read from LensParamsPresetConfig's "Soft
 * Mist" bean, either directly or by filling fresh models from it. Any key other than these two
 * reads as 0 and is ignored on write.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import android.text.TextUtils;

import app.beauty.presets.LensSoftLensParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import app.util.Utils;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

import java.util.List;

public final class SoftFocusGlowParam extends CalvaVoEditorBase {

    public SoftFocusGlowParam(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final int getParamValue(String paramKey) {
        // The float from the chosen model is cut to int, so 62.7 reads as 62. Any other key
        // returns 0.
        if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            return (int) lensModel.getLensCustomParamModel().getVByKeyAs(Float.class, paramKey).floatValue();
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return (int) lensModel.getTuneGlowModel().getVByKeyAs(Float.class, paramKey).floatValue();
        }
        return 0;
    }

    @Override
    public final boolean isMatchingPreset() {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Soft Mist");
        // A missing "Soft Mist" preset counts as matching for any key.
        if (presetBean == null) {
            return true;
        }
        // Soft focus compares against the bean's softFocus field and glow against its tuneGlow
        // field, each through Utils.MathUtil.isEqual.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            float softFocus = lensModel.getLensCustomParamModel().getSoftFocus();
            return Utils.MathUtil.isEqual(presetBean.softFocus, softFocus);
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            float tuneGlow = lensModel.getTuneGlowModel().getGlow();
            return Utils.MathUtil.isEqual(presetBean.tuneGlow, tuneGlow);
        }
        // Unlike the missing-preset case, an unknown key counts as not matching.
        return false;
    }

    @Override
    public final int getTitleResId() {
        // Each of the two keys has its own title id, and anything else falls back to the shared
        // default id.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            return 2131888673;
        }
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return 2131888659;
        }
        return 2131888692;
    }

    @Override
    public final float getProgress(String paramKey) {
        // Each model turns its own stored value into progress. An unknown key leaves the progress
        // at 0.
        float ret = 0;
        if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            ret = lensModel.getLensCustomParamModel().v2progress(paramKey);
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_GLOW")) {
            ret = lensModel.getTuneGlowModel().v2progress(paramKey);
        }
        return ret;
    }

    @Override
    public final int getMinValue(String paramKey) {
        // The range comes from the class-level lookup of whichever model owns the key, cut to int.
        if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            return (int) LensCustomParamModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return (int) TuneGlowModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
        }
        // With an unknown key both min and max are 0, an empty range.
        return 0;
    }

    @Override
    public final int getMaxValue(String paramKey) {
        // The max uses the same model routing as getMinValue, so both bounds always come from the
        // same model.
        if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            return (int) LensCustomParamModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return (int) TuneGlowModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
        }
        return 0;
    }

    @Override
    public final boolean isUnlocked() {
        return true;
    }

    @Override
    public final void notifyParamsChanged() {
        // The soft lens tab config hands its list to onParamsTabLoaded.
        LensSoftLensParamsTabConfig.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing first makes each load replace the tab list instead of extending it.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

    @Override
    public final void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("Soft Mist");
        // The two preset models are filled by different copy methods. Both are built on every
        // call, though only one is used.
        LensCustomParamModel presetCustomParam = new LensCustomParamModel();
        presetCustomParam.copyValueFromLensDefaultParam(presetBean);
        TuneGlowModel presetGlowParam = new TuneGlowModel();
        presetGlowParam.copyValueFromPresetBean(presetBean);
        // Only the value for the current tab is reset to the preset, and the other parameter stays
        // as edited.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            lensModel.getLensCustomParamModel().setVByKey(currentParamTab.paramKey, presetCustomParam.getSoftFocus());
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            lensModel.getTuneGlowModel().setVByKey(currentParamTab.paramKey, presetGlowParam.getGlow());
        }
    }

    @Override
    public final void setParamValue(LensModel lensModel, int value) {
        // The slider's int goes to whichever model owns the current key, stored as a float, and an
        // unknown key writes nothing.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            lensModel.getLensCustomParamModel().setVByKey(currentParamTab.paramKey, (float) value);
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            lensModel.getTuneGlowModel().setVByKey(currentParamTab.paramKey, (float) value);
        }
    }
}
