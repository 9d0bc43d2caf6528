/*
 * Tune menu for the dispersion effect. It edits four parameters, Radius, Strength, DispersionX and
 * DispersionY, stored as doubles in the current render args' adjust-value map under keys 26 to 29.
 * getParams points a DispersionValues view at that map before each read or write, and
 * DispersionValues supplies the defaults, the 0 to 100 range and the key mapping. Saving goes
 * through commitRegionOp, which opens a purchase page unless isMibeTroAllowed holds.
 * applyParamValue, refreshParam and resetCurrentParam, plus entering or leaving while visible,
 * each call checkMibeTro(17).
 */
package app.tune.dispersion;

import app.beauty.presets.TuneDispersionParamsLoader;

import tracking.PageInfo;

import app.tune2.ParamTuneMenu;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDispersion._2ndLMenuTuneDispersionParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.depth.tune.ListCallbackAdapter;

import java.util.List;
import java.util.Map;

import app.camera.tasks.DispatchingConsumer;

import analytics2.Analytics;
import app.base.PageNavigator;
import app.entitlement.PayRecordManager;

public final class DispersionTunePage extends ParamTuneMenu {

    /**
     * Created by getParams and read directly by isAllDefault and setCurrentConfig, so those depend
     * on getParams having run at least once.
     */
    public DispersionValues params;

    public DispersionTunePage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public final boolean canShowGuide() {
        return false;
    }

    @Override
    public final int getSpanCount() {
        return 5;
    }

    @Override
    public final void onPageEnter() {
        // The check runs again only when the menu is visible; otherwise entering has no effect
        // here.
        if (visible) {
            checkMibeTro(17);
        }
    }

    @Override
    public final void onPageLeave() {
        if (visible) {
            checkMibeTro(17);
        }
    }

    @Override
    public final int getOpType() {
        return 2131888724;
    }

    @Override
    public final void loadConfigs(DispatchingConsumer modelsConsumer) {
        TuneDispersionParamsLoader loader = TuneDispersionParamsLoader.INSTANCE;
        ListCallbackAdapter callback = new ListCallbackAdapter(modelsConsumer, 3);
        List<_2ndLMenuTuneDispersionParamsTabConfigModel> models = loader.models;
        // Use the cached models if already loaded, otherwise load them.
        if (models != null && models.size() != 0) {
            callback.onResult(loader.models);
        } else {
            loader.loadModels(callback);
        }
    }

    @Override
    public final void commitRegionOp() {
        // When the state is not allowed, the purchase page opens and the commit is skipped
        // entirely.
        if (!isMibeTroAllowed()) {
            new PurchasePageContext(
                    PageNavigator.Holder.instance,
                    new PageInfo("编辑页_调色_色散_调整保存")
            ).showThisPage();
        } else {
            super.commitRegionOp();
            // Analytics fire only after a commit in which at least one value differs from its
            // default.
            if (!isAllDefault()) {
                Analytics.sendEvent("底部栏功能_调色_色散_完成");
            }
        }
    }

    /**
     * True only when all four values equal their defaults (0, 0, 50, 50). A missing map entry
     * reads as its default, so an untouched map counts as all default.
     */
    public final boolean isAllDefault() {
        return DispersionValues.isDefault("DispersionY", params.getValue(Double.class, "DispersionY")) &&
                DispersionValues.isDefault("DispersionX", params.getValue(Double.class, "DispersionX")) &&
                DispersionValues.isDefault("Radius", params.getValue(Double.class, "Radius")) &&
                DispersionValues.isDefault("Strength", params.getValue(Double.class, "Strength"));
    }

    @Override
    public final void resetParam(String paramKey) {
        // Writes the key's default, for example 50.0 under map key 28 for DispersionX. An unknown
        // key throws inside defaultValue before anything is written.
        setValue(paramKey, (Double) DispersionValues.defaultValue(paramKey));
    }

    @Override
    public final void initParams() {
        // Toggles the region of each parameter whose value differs from its default; each Double
        // is unboxed and compared numerically. For example, a Strength of 30 toggles Strength,
        // while a missing DispersionX reads 50 and stays off.
        DispersionValues params = getParams();
        if (params.getValue(Double.class, "Radius") != 0) toggleParamRegion("Radius");
        if (params.getValue(Double.class, "Strength") != 0) toggleParamRegion("Strength");
        if (params.getValue(Double.class, "DispersionX") != 50) toggleParamRegion("DispersionX");
        if (params.getValue(Double.class, "DispersionY") != 50) toggleParamRegion("DispersionY");
    }


    @Override
    public final boolean isMibeTroAllowed() {
        // Settings that are still all default are always allowed. The purchase gate applies only
        // once some value differs from its default and neither the camera benefit nor a valid vip
        // record is present.
        return NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || isAllDefault();
    }

    @Override
    public final void refreshParam() {
        super.refreshParam();
        checkMibeTro(17);
    }



    @Override
    public final boolean isParamEdited(String paramKey, AdjustRenderArgs adjustRenderArgs) {
        // A missing entry is filled with a starting value and the method returns true only in that
        // case. Strength is filled with 70 and the others with their defaults. A key that is
        // already present, or an unrecognized key, returns false and leaves the map unchanged.
        Map<Long, Double> adjustValues = adjustRenderArgs.getAdjustValuesMap();
        if (TextUtils.equals(paramKey, "Radius")) {
            if (adjustValues.get(26L) == null) {
                adjustValues.put(26L, 0.0);
                return true;
            }
        } else if (TextUtils.equals(paramKey, "Strength")) {
            if (adjustValues.get(27L) == null) {
                adjustValues.put(27L, 70.0);
                return true;
            }
        } else if (TextUtils.equals(paramKey, "DispersionX")) {
            if (adjustValues.get(28L) == null) {
                adjustValues.put(28L, 50.0);
                return true;
            }
        } else if (TextUtils.equals(paramKey, "DispersionY")) {
            if (adjustValues.get(29L) == null) {
                adjustValues.put(29L, 50.0);
                return true;
            }
        }
        return false;
    }

    @Override
    public final double getSliderRatio() {
        // getValue falls back to the default for a missing entry, so for the four known keys the
        // Double cast always gets a non-null value.
        return (Double) getParams().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public final int getMaxScale() {
        // Unboxes the Object from maxValue; the result is 100 for every key.
        return (int) (double) DispersionValues.maxValue(getCurrentParamKey());
    }

    @Override
    public final int getDefaultValue() {
        // Comes from minValue, so it is 0 for all four keys.
        return (int) (double) DispersionValues.minValue(getCurrentParamKey());
    }

    @Override
    public final int getFallbackValue() {
        // Comes from defaultValue: 0 for Radius and Strength and 50 for DispersionX and
        // DispersionY.
        return (int) (double) DispersionValues.defaultValue(getCurrentParamKey());
    }

    @Override
    public final void applyParamValue(double ratio) {
        super.applyParamValue(ratio);
        checkMibeTro(17);
    }

    @Override
    public final float getParamProgress(String key) {
        // Raw stored value, clamped to 0 to 100 by getFloatValue.
        return getParams().getFloatValue(key);
    }

    @Override
    public final int getDefaultProgress() {
        return 2131888761;
    }

    @Override
    public final String getParamProgressText(String paramKey) {
        // DispersionX and DispersionY are shown as progress * 200 - 100 and the others as progress
        // * 100; the int cast truncates each toward zero.
        float progress = getParams().getFloatValue(paramKey);
        if (TextUtils.equals(paramKey, "DispersionX") || TextUtils.equals(paramKey, "DispersionY")) {
            return String.valueOf((int) (progress * 200 - 100));
        } else {
            return String.valueOf((int) (progress * 100));
        }
    }

    @Override
    public final boolean isParamAdjusted(String paramKey) {
        // Returns true when the stored value equals the key's default.
        return DispersionValues.isDefault(paramKey, getParams().getValue(Object.class, paramKey));
    }

    @Override
    public final int getParamIndex(String paramKey) {
        // Maps each of the four keys to a fixed id, and any other key to a fallback id.
        if (TextUtils.equals(paramKey, "Radius")) {
            return 2131888760;
        } else if (TextUtils.equals(paramKey, "Strength")) {
            return 2131888762;
        } else if (TextUtils.equals(paramKey, "DispersionX")) {
            return 2131888763;
        } else if (TextUtils.equals(paramKey, "DispersionY")) {
            return 2131888764;
        } else {
            return 2131888692;
        }
    }

    @Override
    public final int getSelectedResetTextRes() {
        return 2131889035;
    }

    @Override
    public final void setParamValue(String paramKey, double value) {
        setValue(paramKey, value);
    }

    @Override
    public final void setCurrentConfig(_2ndLMenuTuneBaseParamsTabConfigModel configModel) {
        if (!TextUtils.equals(configModel.paramKey, "Strength") && DispersionValues.isDefault("Strength", params.getValue(Double.class, "Strength"))) {   //  当强度值为0，只能选择强度参数
            // Returning early skips super, so the current selection stays as it is.
            return;
        }
        super.setCurrentConfig(configModel);
    }

    @Override
    public final void resetCurrentParam() {
        super.resetCurrentParam();
        checkMibeTro(17);
    }

    public final DispersionValues getParams() {
        // The map is fetched on each call and the one DispersionValues instance is pointed at it,
        // so reads and writes always target the map the current render args return.
        Map<Long, Double> adjustValues = currentAdjustRenderArgs().getAdjustValuesMap();
        if (params == null) {
            params = new DispersionValues();
            params.adjustValues = adjustValues;
        }
        params.adjustValues = adjustValues;
        return params;
    }

    public final void setValue(String paramKey, double value) {
        DispersionValues values = getParams();
        Double boxedValue = value;
        // The key mapping matches DispersionValues.getValue: Radius 26, Strength 27, DispersionX
        // 28, DispersionY 29. Any other key throws and nothing is written.
        if (TextUtils.equals(paramKey, "Radius")) {
            values.adjustValues.put(26L, boxedValue);
        } else if (TextUtils.equals(paramKey, "Strength")) {
            values.adjustValues.put(27L, boxedValue);
        } else if (TextUtils.equals(paramKey, "DispersionX")) {
            values.adjustValues.put(28L, boxedValue);
        } else if (TextUtils.equals(paramKey, "DispersionY")) {
            values.adjustValues.put(29L, boxedValue);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }
}
