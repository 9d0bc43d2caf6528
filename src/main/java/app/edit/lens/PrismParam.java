/*
 * Edits the prism values, which live as two ints directly on LensModel: nd05Amount for strength
 * and nd05Sample for radius. Both keys share a fixed 0 to 100 range, and progress is the value
 * divided by 100. Preset checks compare against the "ND05" entry of LensParamsPresetConfig. A
 * reset puts both values back at once, while a set only touches the value for the current tab.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import android.text.TextUtils;

import app.beauty.presets.LensPrismParamsTabConfig;
import app.lens3.LensParamsPresetConfig;
import app.util.Utils;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import java.util.List;

public final class PrismParam extends CalvaVoEditorBase {

    public PrismParam(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final int getParamValue(String paramKey) {
        // Each key maps to one LensModel field, and a key that is neither strength nor radius
        // reads as 0.
        if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            return lensModel.getNd05Amount();
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            return lensModel.getNd05Sample();
        }
        return 0;
    }

    @Override
    public final boolean isMatchingPreset() {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("ND05");
        // A missing "ND05" preset counts as matching.
        if (presetBean == null) {
            return true;
        }
        // The check covers only the field for the current tab, and any other key counts as
        // matching.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")){
            return Utils.MathUtil.isEqual(presetBean.nd05Amount, lensModel.getNd05Amount());
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")){
            return Utils.MathUtil.isEqual(presetBean.nd05Sample, lensModel.getNd05Sample());
        }
        return true;
    }

    @Override
    public final int getTitleResId() {
        // Strength and radius get their own title ids, and any other key falls back to the shared
        // default id.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            return 2131888674;
        }
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            return 2131888668;
        }
        return 2131888692;
    }

    @Override
    public final float getProgress(String paramKey) {
        float ret = 0;
        if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            // The value is scaled to 0 to 1 against the fixed maximum of 100, so an amount of 45
            // gives 0.45. Unknown keys give 0.
            ret = lensModel.getNd05Amount() / 100f;
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            ret = lensModel.getNd05Sample() / 100f;
        }
        return ret;
    }

    @Override
    public final int getMinValue(String paramKey) {
        // Both keys, and any unknown key, start at 0.
        if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            return 0;
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            return 0;
        }
        return 0;
    }

    @Override
    public final int getMaxValue(String paramKey) {
        // Every key tops out at 100, matching the divisor in getProgress.
        if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            return 100;
        } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            return 100;
        }
        return 100;
    }

    @Override
    public final boolean isUnlocked() {
        return true;
    }

    @Override
    public final void notifyParamsChanged() {
        // The loader passes its list to onParamsTabLoaded, which replaces the tabs.
        LensPrismParamsTabConfig.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing first stops repeated loads from duplicating tabs.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

    @Override
    public final void resetToPreset(LensModel lensModel) {
        LensParamsPresetValueBean presetBean = LensParamsPresetConfig.INSTANCE.getPresetValue("ND05");
        // Both fields are reset together, whichever tab is current.
        lensModel.setNd05Amount(presetBean.nd05Amount);
        lensModel.setNd05Sample(presetBean.nd05Sample);
    }

    @Override
    public final void setParamValue(LensModel lensModel, int value) {
        // Only the field for the current tab is written, and an unknown key leaves the model
        // unchanged.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
            lensModel.setNd05Amount(value);
        } else if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
            lensModel.setNd05Sample(value);
        }
    }
}
