/*
 * A tune menu page for the single "Vignette" parameter. It reads and writes that value in the
 * current render args' adjust-values map under key 6, through an AdjustValueHolder. Slider
 * progress is centred, so a stored value whose normalized form is 0.5 shows progress 0 and text
 * "0". Completion is logged to analytics only when the value is not approximately the default of
 * 50.
 */
package app.adjust;

import analytics2.Analytics;
import app.beauty.presets.TuneVignetteConfigRepository;
import app.camera.tasks.DispatchingConsumer;
import app.tune2.ParamTuneMenu;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette._2ndLMenuTuneVignetteParamsTabConfigModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.List;
import java.util.Map;

public final class VignetteTunePage extends ParamTuneMenu {
    public AdjustValueHolder valueHolder;

    @Override
    public final boolean canShowGuide() {
        return false;
    }

    @Override
    public final void commitRegionOp() {
        super.commitRegionOp();
        // Base commit runs first; a value left at about 50 logs nothing.
        if (!AdjustValueHolder.matchesDefault("Vignette", this.valueHolder.getValue(Double.class, "Vignette"))) {
            Analytics.logEvent("底部栏功能_调色_暗角_完成");
        }
    }

    @Override
    public final double getSliderRatio() {
        // Returns the raw stored value, 50 when key 6 is unset, not a normalized ratio.
        return (Double) this.getValueHolder().getValue(Object.class, this.getCurrentParamKey());
    }

    @Override
    public final int getMaxScale() {
        // The default of 50.0 is truncated to int, so this returns 50.
        return (int) ((Double) AdjustValueHolder.getDefault(this.getCurrentParamKey())).doubleValue();
    }

    @Override
    public final int getDefaultValue() {
        if (!TextUtils.equals(this.getCurrentParamKey(), "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        // 100.0 / 100.0 * 100.0 = 100, so this returns 100.
        return (int) Double.class.cast(100.0 / 100.0 * 100.0).doubleValue();
    }

    @Override
    public final String getParamProgressText(String key) {
        // Maps a normalized value n to n * 200 - 100: n = 0.75 gives "50", n = 0.5 gives "0"; the
        // int cast truncates toward zero.
        return String.valueOf((int) (this.getValueHolder().getNormalized(key) * 200.0f - 100.0f));
    }

    @Override
    public final float getParamProgress(String key) {
        // Shifts by 0.5 so the midpoint reads 0: n = 0.5 gives 0, n = 1 gives 0.5.
        return this.getValueHolder().getNormalized(key) - 0.5f;
    }

    @Override
    public final void resetParam(String key) {
        // Writes 50.0 back into the current map under key 6.
        this.putValue(key, (Double) AdjustValueHolder.getDefault(key));
    }

    @Override
    public final boolean isParamEdited(String key, AdjustRenderArgs adjustRenderArgs) {
        Map<Long, Double> map = adjustRenderArgs.getAdjustValuesMap();
        // When key 6 is missing, this writes 50.0 into the passed args' map and returns true; a
        // present value, or any other key, returns false without writing.
        if (TextUtils.equals(key, "Vignette") && map.get(6L) == null) {
            map.put(6L, 50.0);
            return true;
        }
        return false;
    }

    @Override
    public final int getFallbackValue() {
        if (!TextUtils.equals(this.getCurrentParamKey(), "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        // 0.0 / 100.0 * 100.0 = 0, so this returns 0.
        return (int) Double.class.cast(0.0 / 100.0 * 100.0).doubleValue();
    }

    @Override
    public final void loadConfigs(DispatchingConsumer consumer) {
        TuneVignetteConfigRepository repository = TuneVignetteConfigRepository.instance;
        ListResultHandler handler = new ListResultHandler(consumer, 5);
        List<_2ndLMenuTuneVignetteParamsTabConfigModel> configs = repository.configs;
        // Use the cached configs when present, otherwise load them first
        if (configs != null && configs.size() != 0) {
            // Cached configs are handed straight to the handler, without waiting on the
            // repository.
            handler.onResult(repository.configs);
        } else {
            // An empty or null list registers the handler and triggers a load, so the handler is
            // called later.
            repository.addCallbackAndLoad(handler);
        }
    }

    @Override
    public final int getOpType() {
        return 2131888733;
    }

    @Override
    public final void setParamValue(String key, double value) {
        // putValue throws for any key other than "Vignette".
        this.putValue(key, value);
    }

    @Override
    public final boolean isParamAdjusted(String key) {
        return AdjustValueHolder.matchesDefault(key, this.getValueHolder().getValue(Object.class, key));
    }

    @Override
    public final int getDefaultProgress() {
        return 2131888810;
    }

    @Override
    public final int getParamIndex(String key) {
        if (TextUtils.equals(key, "Vignette")) {
            return 2131889042;
        }
        return 2131888692;
    }

    @Override
    public final void initParams() {
        // Uses an exact comparison with 50.0, unlike matchesDefault's approximate one. Any other
        // value opens the region on start.
        if (this.getValueHolder().getValue(Double.class, "Vignette").doubleValue() != 50.0) {
            this.toggleParamRegion("Vignette");
        }
    }

    /**
     * Creates the holder once, then points it at the current render args' map on every call, so
     * reads and writes never go to a map left over from earlier args.
     */
    public final AdjustValueHolder getValueHolder() {
        Map<Long, Double> map = this.currentAdjustRenderArgs().getAdjustValuesMap();
        if (this.valueHolder == null) {
            AdjustValueHolder holder = new AdjustValueHolder();
            holder.values = map;
            this.valueHolder = holder;
        }
        AdjustValueHolder valueHolder = this.valueHolder;
        valueHolder.values = map;
        return valueHolder;
    }

    public VignetteTunePage(BaseEditPageContext basePageContext) {
        super(basePageContext);
    }

    @Override
    public final int getSelectedResetTextRes() {
        return 2131889042;
    }

    /**
     * Boxes the value and checks the key before writing, so an unknown key throws and leaves the
     * map unchanged.
     */
    public final void putValue(String key, double value) {
        AdjustValueHolder adjustValueHolder = this.getValueHolder();
        Double boxed = value;
        if (!TextUtils.equals(key, "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        adjustValueHolder.values.put(6L, boxed);
    }
}
