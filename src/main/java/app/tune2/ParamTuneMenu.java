/*
 * Adds to the tune menu a list of parameter tabs, one of them current, and a per-key bitmask of
 * regions. On first show, configs are loaded through loadConfigs; once a current config exists,
 * showing pushes an op-manager stack and refreshes the param. Slider values go through
 * setParamValue. A drag opens an edit in startParamDrag, and the settle callback closes it with
 * applyPendingEdit. paramStates holds, per key, bits 8, 4, 2 and 1 for the all, subject, back and
 * sky regions; toggleParamRegion sets them and isParamMaskedInRegion reads them.
 */
package app.tune2;

import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.EmojiCompat;

import app.camera.tasks.DispatchingConsumer;
import app.context.ScreenUtil;
import app.edit.opHistory.OpManager2;
import app.page.panel.PanelState;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class ParamTuneMenu extends BaseTuneMenu {

    /**
     * Filled by onConfigsLoaded; a config's index here is its item position in TuneParamAdapter.
     */
    public final ArrayList<_2ndLMenuTuneBaseParamsTabConfigModel> paramConfigs = new ArrayList<>();
    /**
     * Region bits per param key; a missing key behaves as 0.
     */
    public final HashMap<String, Integer> paramStates = new HashMap<>();

    /**
     * Null until configs load; show2 uses this to decide whether to load first, and
     * getCurrentParamKey falls back to an empty key.
     */
    public _2ndLMenuTuneBaseParamsTabConfigModel currentParamConfig;

    /** Told the tab config chosen in the param tab list; optional, null when nobody listens. */
    public tune.ParamTuneMenuCallback callback;

    /**
     * True from startParamDrag until the settle callback; while it is set, the current item shows
     * its progress.
     */
    public boolean dragging;

    public ParamTuneMenu(BaseEditPageContext pageContext) {
        super(pageContext);
        initParams();
    }

    // Called with the loaded configs; AIRetouch is not selected first
    public static void onConfigsLoaded(ParamTuneMenu menu, List<_2ndLMenuTuneBaseParamsTabConfigModel> configs) {
        ArrayList<_2ndLMenuTuneBaseParamsTabConfigModel> paramConfigs = menu.paramConfigs;
        // get(0) throws on an empty list, and get(1) needs a second config whenever the first key
        // is AIRetouch.
        paramConfigs.clear();
        paramConfigs.addAll(configs);
        if ((menu.currentParamConfig = paramConfigs.get(0)).paramKey.equals("AIRetouch")) {
            menu.currentParamConfig = paramConfigs.get(1);
        }
        if (!menu.visible) {
            // superShow2 calls the inherited show2, so this class's override does not run
            // pushStack and refreshParam a second time on top of the lines below.
            menu.superShow2();
            ((OpManager2) menu.pageContext.prjFileModel.getOpManager()).pushStack();
            menu.refreshParam();
        }
    }

    /**
     * Does nothing while visible. Without a current config, it only starts loadConfigs and shows
     * nothing here. Otherwise it shows the menu, pushes an op-manager stack (which commitRegionOp
     * commits and commitEdit reverts), and refreshes the current param.
     */
    @Override
    public final void show2() {
        if (visible) {
            return;
        }
        BaseEditPageContext pageContext = this.pageContext;
        if (currentParamConfig == null) {
            loadConfigs(new DispatchingConsumer(this, 4));
        } else {
            super.show2();
            ((OpManager2) pageContext.prjFileModel.getOpManager()).pushStack();
            refreshParam();
        }
    }

    public abstract void loadConfigs(DispatchingConsumer consumer);

    /**
     * Defaults to true; checkMibeTro shows the purchase helper only when a subclass returns false.
     */
    public boolean isMibeTroAllowed() {
        return true;
    }

    /**
     * Shows the purchase helper for the platform when the feature is not allowed, otherwise
     * dismisses it; the preview is refreshed either way.
     */
    public final void checkMibeTro(int platform) {
        boolean allowed = isMibeTroAllowed();
        BaseEditPageContext pageContext = this.pageContext;
        if (!allowed) {
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get();
            }
            Log.e("Base2ndLTuneMenuService", "checkNeedShowUsingMibeTroDialog: show");
            pageContext.purchaseHelper.show(platform);
        } else {
            pageContext.purchaseHelper.dismiss();
        }
        PanelState.refreshPreview();
    }

    /**
     * Writes the step for the current key, and turns off the mask display of the mask open in the
     * tab, if any.
     */
    public void applyParamStep(int step) {
        setParamValue(getCurrentParamKey(), step);
        MaskEditTab maskEditTab = pageContext.serviceManager.maskEditTab;
        if (maskEditTab.visible) {
            maskEditTab.getCurrentMaskInfo().getLanvaVoModel().setShowMask(false);
        }
        PanelState.refreshPreview();
    }

    public List<_2ndLMenuTuneBaseParamsTabConfigModel> getParamConfigs() {
        return paramConfigs;
    }

    public int getParamCount() {
        return paramConfigs.size();
    }

    /**
     * Two columns when getMaxScale is 50, five for any other scale.
     */
    public int getSpanCount() {
        if (getMaxScale() == 50) {
            return 2;
        }
        return 5;
    }

    /**
     * Above four params each item gets a fixed 20 dp; otherwise the leftover width is split into
     * paramCount + 1 gaps. Example: 1080 px wide at 3 px/dp with 4 params gives 1080 - 90 - 576 =
     * 414, and 414 / 5 = 82 px after integer division.
     */
    public final int getItemWidth() {
        int paramCount = getParamCount();
        if (paramCount > 4) {
            return ScreenUtil.dpToPx(20.0F);
        }
        return (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(15.0F) * 2 - ScreenUtil.dpToPx(48.0F) * paramCount) / (paramCount + 1);
    }

    /**
     * Filled shape when the current param is adjusted, the other rounded shape otherwise.
     */
    public final int getResetBtnBackgroundRes() {
        Log.e("Base2ndLTuneMenuService", "getResetBtnBackgroundRes: " + isCurrentParamAdjusted());
        if (isCurrentParamAdjusted()) {
            return R.drawable.shape_rounded_ffffff_fill;
        }
        return R.drawable.shape_rounded_ffffff_alpha_10;
    }

    public final int getResetBtnTextRes() {
        return isCurrentParamAdjusted() ? getSelectedResetTextRes() : R.string.reset;
    }

    public abstract int getSelectedResetTextRes();

    public abstract float getParamProgress(String paramKey);

    public boolean isCurrentParam(String paramKey) {
        return TextUtils.equals(getCurrentParamKey(), paramKey);
    }

    public abstract boolean isParamAdjusted(String paramKey);

    public abstract String getParamProgressText(String paramKey);

    /**
     * True only for the current param, and only while dragging or when isParamMaskedInRegion
     * holds.
     */
    public boolean isParamAdjusting(String paramKey) {
        return isCurrentParam(paramKey) && (dragging || isParamMaskedInRegion(paramKey));
    }

    public final String getCurrentParamKey() {
        return currentParamConfig == null ? "" : currentParamConfig.paramKey;
    }

    public boolean isSelectedParam(String paramKey) {
        return TextUtils.equals(getCurrentParamKey(), paramKey);
    }

    /**
     * An unadjusted param always returns true. Otherwise the current region's bit (all 8, subject
     * 4, back 2, sky 1) is tested against paramStates. Example: a stored 6 (subject and back) in
     * the sky region gives 6 & 1 = 0, so false; a key with no entry is false.
     */
    public final boolean isParamMaskedInRegion(String paramKey) {
        if (!isParamAdjusted(paramKey)) {
            return true;
        }
        int state;
        if (isRegionNone()) {
            state = 8;
        } else if (isRegionSubject()) {
            state = 4;
        } else if (isRegionBack()) {
            state = 2;
        } else if (isRegionSky()) {
            state = 1;
        } else {
            state = 0;
        }
        Integer maskState = paramStates.get(paramKey);
        if (maskState == null) {
            return false;
        }
        return (maskState & state) > 0;
    }

    /**
     * Any param follows isParamMaskedInRegion; for the current param, dragging also makes it
     * active.
     */
    public boolean isParamActive(String paramKey) {
        if (isCurrentParam(paramKey)) {
            return dragging || isParamMaskedInRegion(paramKey);
        }
        return isParamMaskedInRegion(paramKey);
    }

    public boolean isCurrentParamAdjusted() {
        return isParamAdjusted(getCurrentParamKey());
    }

    /**
     * Writes the value for the current key without opening or closing an edit; recording is left
     * to startParamDrag and the settle callback.
     */
    public void applyParamValue(double value) {
        setParamValue(getCurrentParamKey(), value);
        MaskEditTab maskEditTab = pageContext.serviceManager.maskEditTab;
        if (maskEditTab.visible) {
            maskEditTab.getCurrentMaskInfo().getLanvaVoModel().setShowMask(false);
        }
        PanelState.refreshPreview();
    }

    public abstract void setParamValue(String paramKey, double value);

    /**
     * Opens an edit with the current key's index as op type, then closes it at once. It is pushed
     * if the model differs when isParamEdited reports the current args as edited, and dropped
     * otherwise.
     */
    public void refreshParam() {
        String paramKey = getCurrentParamKey();
        beginEdit(getParamIndex(paramKey));
        if (isParamEdited(paramKey, currentAdjustRenderArgs())) {
            applyPendingEdit();
        } else {
            clearPendingEdit();
        }
        PanelState.refreshPreview();
    }

    public abstract boolean isParamEdited(String paramKey, AdjustRenderArgs adjustRenderArgs);

    public void setCurrentConfig(_2ndLMenuTuneBaseParamsTabConfigModel config) {
        // Objects.equals also treats two nulls as equal, so repeating the current config skips the
        // refresh.
        if (Objects.equals(this.currentParamConfig, config)) {
            return;
        }
        this.currentParamConfig = config;
        refreshParam();
    }

    public abstract int getParamIndex(String paramKey);

    /**
     * Returns early when isParamMaskedInRegion already holds, so the XOR only ever sets the
     * current region's bit and never clears it. Example: a stored 4 in the back region becomes 4 ^
     * 2 = 6.
     */
    public final void toggleParamRegion(String paramKey) {
        if (isParamMaskedInRegion(paramKey)) {
            return;
        }
        int currentState;
        if (paramStates.containsKey(paramKey)) {
            currentState = paramStates.get(paramKey);
        } else {
            currentState = 0;
        }
        int state;
        if (isRegionNone()) {
            state = 8;
        } else if (isRegionSubject()) {
            state = 4;
        } else if (isRegionBack()) {
            state = 2;
        } else if (isRegionSky()) {
            state = 1;
        } else {
            state = 0;
        }
        currentState ^= state;
        paramStates.put(paramKey, currentState);
    }

    /**
     * Opens an edit with getDefaultProgress as op type, resets the param, then marks its region
     * bit; if the reset leaves the param unadjusted, toggleParamRegion returns early. The finally
     * block closes the edit and notifies editNotifier even when the reset throws.
     */
    public void resetCurrentParam() {
        BaseEditPageContext pageContext = this.pageContext;
        try {
            int progress = getDefaultProgress();
            String paramKey = getCurrentParamKey();
            beginEdit(progress);
            resetParam(paramKey);
            toggleParamRegion(paramKey);
            PanelState.refreshPreview();
        } finally {
            applyPendingEdit();
            pageContext.serviceManager.editNotifier.onEdited();
        }
    }

    public abstract void resetParam(String paramKey);

    public abstract int getDefaultProgress();

    public abstract int getFallbackValue();

    public abstract int getDefaultValue();

    /**
     * Sets dragging first so bound items show progress, marks the region bit, refreshes, then
     * opens the edit that the settle callback closes.
     */
    public final void startParamDrag() {
        dragging = true;
        String paramKey = getCurrentParamKey();
        toggleParamRegion(paramKey);
        PanelState.refreshPreview();
        beginEdit(getParamIndex(paramKey));
    }

    public abstract double getSliderRatio();

    public abstract int getMaxScale();

    public abstract void initParams();

    private void superShow2() {
        super.show2();
    }
}
