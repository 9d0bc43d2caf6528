/*
 * Routes a selected tab name, such as "light" or "hdr", to the matching sub-page held by the edit
 * context's service manager, opening it only when hidden and logging most taps. It also tracks the
 * current category ("all" by default) and the selected tab, which findParamIndex uses to find the
 * tab in paramsByCategory. Boolean tab-click flags go to an MMKV store that getHistoryPrefs opens
 * lazily. Every non-null selection ends by refreshing the position refresher and dispatching one
 * reused refresh-position event. Static helpers sort tab names into tone, effect and AI-enhance
 * groups and map detected scene types to scene modes.
 */
package app.page.tune;

import app.context.AppInfo;
import app.context.ThreadUtil;
import app.dispatch.DenoiseMenuState;
import app.dispatch5.TagDispatchRunnable;
import app.dispatch7.TaskRunnable;
import java.util.Objects;
import app.page.panel.EditorSettingsSupplier;
import app.page.panel.PanelState;
import app.page.panel.RenameInputDialogState;
import app.prefs.MiscHelper;
import app.surface.SurfaceRenderer;
import app.task.dispatch.TuneParamsManager;
import analytics2.Analytics;
import app.adjust.VignetteTunePage;
import app.depth.tune.TuneDetailPage;
import app.edit.curve.CurveEditTab;
import app.edit.tune.GrainTunePage;
import app.edit.whiteBalance.WhiteBalancePage;
import app.effect.GlowTuneMenu;
import app.ixvatec.TuneFilterPage;
import app.dalnoza.menu.FlareMenuPage;
import app.editor.tasks.TuneHdrPageContext;
import app.motionblur.MotionBlurMenu;
import app.tune.dispersion.DispersionTunePage;
import app.tune3.LightTunePage;
import app.cynevel.OverlayTunePage;
import dratetec.DrateTecPanel;
import pagetool.PageToolBase;
import mivetix.SceneMode;
import tracking.FlashLightPurchaseTracker;
import tracking.FlashLightTracker;
import tracking.PaywallEventLogger;
import tallator.ColorTuneEditPage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTuneMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPage;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectAction;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;

import pool.Supplier2;
import java.util.Objects;

public final class TuneTabController extends PageToolBase {
    /**
     * The constructor tags this single instance with EVENT_REFRESH_POSITION, and it is reused and
     * dispatched at the end of every non-null onTabSelected call.
     */
    public final Event refreshPositionEvent = new Event(5);
    public final BaseEditPageContext editContext;
    /**
     * Null until onTabSelected first receives a non-null tab; findParamIndex matches each item's
     * paramsId against it.
     */
    public String selectedTab;
    /**
     * Keyed by category name; findParamIndex reads the list stored under the current category and
     * expects one to be present.
     */
    public final HashMap<String, List<TuneParamsListItemInfo>> paramsByCategory = new HashMap<>();
    /**
     * Starts as "all", and while it holds "all" onTabSelected leaves it alone; otherwise it
     * follows the tapped tab's group.
     */
    public String category = "all";
    /**
     * Only selectCategory sets this, always to true; this class never clears it.
     */
    public boolean categoryChanged = false;
    /**
     * Opened lazily by getHistoryPrefs, so read it through that method, because the field stays
     * null until the first call.
     */
    public MMKV historyStore;
    public TuneTabController(BaseEditPageContext editContext) {

        super(new EditorSettingsSupplier(editContext, 1), (Supplier2) new RenameInputDialogState(editContext, 2));
        this.editContext = editContext;
        TuneParamsManager manager = TuneParamsManager.INSTANCE;
        ListResultHandler listener = new ListResultHandler(this, 2);
        List<TuneParamsListItemInfo> items = manager.paramItems;
        // A null or empty list means the manager has no items yet, so the handler is registered
        // for a later callback. Otherwise it gets the current list at once, so the items reach it
        // either way.
        if (items == null || items.size() == 0) {
            manager.addCallback(listener);
        } else {
            listener.onResult(manager.paramItems);
        }
        // Set once here, so each later dispatch of the reused event carries this extra.
        refreshPositionEvent.putExtraInfo("EVENT_REFRESH_POSITION", "");
    }

    /**
     * True for exactly ten tone tab names, which onTabSelected maps to the "color" category;
     * Objects.equals makes a null name return false.
     */
    public static boolean isToneCategory(String tabName) {
        return Objects.equals(tabName, "auto tone") ||
                Objects.equals(tabName, "filter") ||
                Objects.equals(tabName, "local toning") ||

                Objects.equals(tabName, "light") ||
                Objects.equals(tabName, "color") ||
                Objects.equals(tabName, "white balance") ||
                Objects.equals(tabName, "detail") ||
                Objects.equals(tabName, "hsl") ||

                Objects.equals(tabName, "curve") ||
                Objects.equals(tabName, "color grading");

    }

    /**
     * True for the eight effect tab names, which onTabSelected maps to the "effect" category; null
     * returns false.
     */
    public static boolean isEffectTab(String tabName) {
        return Objects.equals(tabName, "flash") ||
                Objects.equals(tabName, "glow") ||
                Objects.equals(tabName, "vignette") ||
                Objects.equals(tabName, "grain") ||
                Objects.equals(tabName, "motion") ||
                Objects.equals(tabName, "dispersion") ||
                Objects.equals(tabName, "flare") ||
                Objects.equals(tabName, "overlay");

    }

    // Maps a detected scene type to a scene mode; detected faces turn any non-portrait mode into Portrait.
    public static SceneMode getSceneMode(int sceneType, int detectedFaceCount) {
        final Context context = AppInfo.appContext;
        SceneMode mode = SceneMode.General;
        // Scene type 0 or 2 through 8 gives the portrait family: 8 gives PORTRAIT_NIGHT, and 5,
        // for example, gives Portrait.
        if(sceneType ==0 || ( sceneType > 1 && sceneType < 9)){
            if(sceneType == 8){
                mode = SceneMode.PORTRAIT_NIGHT;
            }else{
                mode =SceneMode.Portrait;
            }
        }else if(sceneType == 1){
            // Only type 1 gives Baby.
            mode = SceneMode.Baby;
        }else if(sceneType == 11){
            // Type 11 is checked before the 9-to-12 range below, so it gives Night, while 9, 10
            // and 12 give Scenery.
            mode = SceneMode.Night;
        }else if(sceneType > 8 && sceneType < 13){
            mode = SceneMode.Scenery;
        } else if (sceneType == 15) {
            // 15 gives Animal, 17 gives Plant and 16 gives Food; any type no branch matches, such
            // as 13, 14, 18 or a negative, stays General.
            mode = SceneMode.Animal;
        } else if (sceneType == 17) {
            mode = SceneMode.Plant;
        } else if (sceneType == 16) {
            mode = SceneMode.FOOD;
        }
        // Baby is kept as well as the portrait modes: type 1 with faces stays Baby, type 16 with 2
        // faces becomes Portrait, and type 13 with 0 faces stays General.
        if (mode != SceneMode.Baby && mode != SceneMode.Portrait && mode != SceneMode.PORTRAIT_NIGHT) {
            if (detectedFaceCount > 0) {
                mode = SceneMode.Portrait;
            }
        }
        return mode;
    }

    /**
     * True for the four AI-enhance tab names, which onTabSelected maps to "ai_enhance"; null
     * returns false.
     */
    public static boolean isAiEnhanceTab(String tabName) {
        return Objects.equals(tabName, "ai remove") ||
                Objects.equals(tabName, "hd enhance") ||
                Objects.equals(tabName, "hdr") ||
                Objects.equals(tabName, "denoise");
    }

    public void selectCategory(final String categoryName) {
        // Choosing the current category again returns before any logging or preview refresh; for
        // two strings, deepEquals compares them as equals does and accepts null.
        if (Objects.deepEquals(categoryName, category)) {
            return;
        }
        // Logs the click with the new category name before any state changes.
        SurfaceRenderer.logMessage(categoryName, "tabName", "\u7f16\u8f91\u9875_\u8c03\u8272_\u5206\u7c7b_\u70b9\u51fb_", categoryName, "action");
        category = categoryName;
        categoryChanged = true;
        PanelState.refreshPreview();
    }

    public void onTabSelected(String tabName) {
        // A null tab returns before selectedTab changes and before the closing refresh and event
        // dispatch.
        if (tabName == null) {
            return;
        }
        selectedTab = tabName;
        // Outside the "all" view, follow the tab into the category it belongs to.
        if (!Objects.equals(category, "all")) {
            // The three groups share no names, so the order of the tests does not matter, and a
            // tab in none of them keeps the category. For example, category "effect" with tab
            // "hdr" gives "ai_enhance".
            if (isToneCategory(tabName)) {
                category = "color";
            } else if (isAiEnhanceTab(tabName)) {
                category = "ai_enhance";
            } else if (isEffectTab(tabName)) {
                category = "effect";
            }
        }
        // Each branch below opens at most one sub-page, either inline or through an open helper; a
        // name that matches no branch opens nothing but still reaches the refresh at the end.
        if (TextUtils.equals(tabName, "auto tone")) {
            applyVelvaNix();
        } else if (TextUtils.equals(tabName, "motion")) {
            openMotion();
        } else if (TextUtils.equals(tabName, "light")) {
            final LightTunePage page = editContext.serviceManager.lightTunePage;
            // A tap on a page that is already visible skips the click log, the page preparation
            // and show2; every branch uses this same guard.
            if (!page.visible) {
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u66dd\u5149_\u70b9\u51fb");
                page.checkMibeTro(10);
                page.show2();
            }
        } else if (TextUtils.equals(tabName, "color")) {
            final ColorTuneEditPage page = editContext.serviceManager.colorTunePage;
            if (!page.visible) {
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u989c\u8272_\u70b9\u51fb");
                page.checkMibeTro(11);
                page.show2();
            }
        } else if (TextUtils.equals(tabName, "white balance")) {
            final WhiteBalancePage page = editContext.serviceManager.whiteBalancePage;
            if (!page.visible) {
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u767d\u5e73\u8861_\u70b9\u51fb");
                page.checkMibeTro(12);
                page.show2();
            }
        } else if (TextUtils.equals(tabName, "detail")) {
            final TuneDetailPage page = editContext.serviceManager.tuneDetailPage;
            if (!page.visible) {
                page.checkMibeTro(13);
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u7ec6\u8282_\u70b9\u51fb");
                page.show2();
            }
        } else if (TextUtils.equals(tabName, "curve")) {
            final CurveEditTab page = editContext.serviceManager.curveEditTab;
            if (!page.visible) {
                page.applyEditOp(16);
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u66f2\u7ebf_\u70b9\u51fb");
                page.show2();
            }
        } else if (TextUtils.equals(tabName, "hsl")) {
            final TuneHslPage page = editContext.serviceManager.tuneHslPage;
            if (!page.visible) {
                page.notifyHslChanged(15);
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_HSL_\u70b9\u51fb");
                page.show2();
            }
        } else if (TextUtils.equals(tabName, "grain")) {
            openGrain();
        } else if (TextUtils.equals(tabName, "vignette")) {
            openVignette();
        } else if (TextUtils.equals(tabName, "glow")) {
            openGlow();
        } else if (TextUtils.equals(tabName, "dispersion")) {
            openDispersion();
        } else if (TextUtils.equals(tabName, "filter")) {
            openFilter();
        } else if (TextUtils.equals(tabName, "overlay")) {
            openOverlay();
        } else if (TextUtils.equals(tabName, "color grading")) {
            openDrateTec();
        } else if (TextUtils.equals(tabName, "flare")) {
            final FlareMenuPage page = editContext.serviceManager.flareMenuPage;
            if (!page.visible) {
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u955c\u5934\u5149\u6655_\u70b9\u51fb");
                page.show2();
                // For flare, HDR and denoise, the click flag is written only when the page was
                // hidden, unlike the helpers that write it before their visibility check.
                MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_FLARE_TAB", true);
            }
        } else if (TextUtils.equals(tabName, "flash")) {
            openFlash();
        } else if (TextUtils.equals(tabName, "hd enhance")) {
            openRenvoVo();
        } else if (TextUtils.equals(tabName, "hdr")) {
            final TuneHdrPageContext page = editContext.serviceManager.tuneHdrPageContext;
            if (!page.visible) {
                Analytics.logClickOnce("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_HDR_\u70b9\u51fb");
                page.show2();
                MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_HDR_TAB", true);
            }
        } else if (TextUtils.equals(tabName, "local toning")) {
            openPrinoNex();
        } else if (TextUtils.equals(tabName, "denoise")) {
            final DenoiseMenuState page = editContext.serviceManager.denoiseMenuState;
            if (!page.visible) {
                Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u964d\u566a_\u70b9\u51fb");
                page.show2();
                MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_DENOISE_TAB", true);
            }
        } else if (TextUtils.equals(tabName, "ai remove")) {
            openSelneTro();
        }
        // Runs for every non-null tab, including unknown names and pages already open, so the
        // refresher is refreshed and refreshPositionEvent is dispatched on each selection.
        editContext.serviceManager.positionRefresher.refresh();
        editContext.dispatchEvent(this.refreshPositionEvent);
    }

    public void openSelneTro() {
        // The flag is written before the visibility check, so it is set even when the page is
        // already open.
        getHistoryPrefs().edit().putBoolean("SP_KEY_HAS_CLICK_AI_REMOVE_TAB", true).apply();
        final SelneTroPage presenter = editContext.serviceManager.selneTroPage;
        if (presenter.visible) {
            return;
        }
        final String eventName = "\u7f16\u8f91\u9875_\u8c03\u8272_AI\u6d88\u9664_\u70b9\u51fb";
        PaywallEventLogger.instance.logActionPrimary(eventName);
        presenter.show2();
    }

    public void openDrateTec() {
        final DrateTecPanel panel = editContext.serviceManager.drateTecPanel;
        if (panel.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u989c\u8272\u5206\u7ea7_\u70b9\u51fb");
        // onPrepare runs before show2, so the panel is prepared before it appears; the flag is
        // saved only after the panel is shown.
        panel.onPrepare();
        panel.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_COLOR_GRADING_TAB", true);
    }

    public void openDispersion() {
        final DispersionTunePage page = editContext.serviceManager.dispersionTunePage;
        if (page.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u8272\u6563_\u70b9\u51fb");
        page.checkMibeTro(17);
        page.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_DISPERSION_TAB", true);
    }

    public void openFilter() {
        final TuneFilterPage page = editContext.serviceManager.tuneFilterPage;
        if (page.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u6ee4\u955c_\u70b9\u51fb");
        page.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_FILTER_TAB", true);
    }

    public void openFlash() {
        // Like openSelneTro, this records its flag on every tap, before the visibility check.
        getHistoryPrefs().edit().putBoolean("SP_KEY_HAS_CLICK_FLASH_TAB_CN4_8_3", true).apply();
        final FlashTuneMenu flashMenu = editContext.serviceManager.flashTuneMenu;
        if (flashMenu.visible) {
            return;
        }
        FlashLightTracker.INSTANCE.logActionPrimary("\u8c03\u8272_\u95ea\u5149\u706f_\u70b9\u51fb");
        flashMenu.show2();
    }

    public void openGlow() {
        final GlowTuneMenu page = editContext.serviceManager.glowTuneMenu;
        if (page.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u5149\u6655_\u70b9\u51fb");
        page.applyGlowChange();
        page.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_GLOW_TAB", true);
    }

    public void openGrain() {
        final GrainTunePage page = editContext.serviceManager.grainTunePage;
        if (page.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u9897\u7c92_\u70b9\u51fb");
        page.checkMibeTro(14);
        page.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_GRAIN_TAB", true);
    }

    public void openRenvoVo() {
        // Records the HD-enhance flag on every tap, before the visibility check, and shows the
        // page without logging a click.
        getHistoryPrefs().edit().putBoolean("SP_KEY_HAS_CLICK_HD_ENHANCE_TAB", true).apply();
        final TuneHDPage page = editContext.serviceManager.tuneHDPage;
        if (page.visible) {
            return;
        }
        page.show2();
    }

    public void openPrinoNex() {
        // Same order as openRenvoVo: the flag is saved first, then the page is shown if hidden,
        // with the click logged through FlashLightPurchaseTracker.
        getHistoryPrefs().edit().putBoolean("SP_KEY_HAS_CLICK_LOCAL_TONING_TAB", true).apply();
        final PanelState page = editContext.serviceManager.prinoNexPresenter;
        if (page.visible) {
            return;
        }
        final String eventName = "\u8c03\u8272_\u5c40\u90e8\u8c03\u8272_\u70b9\u51fb";
        FlashLightPurchaseTracker.instance.logActionPrimary(eventName);
        page.show2();
    }

    public void openMotion() {
        final MotionBlurMenu menu = editContext.serviceManager.motionBlurMenu;
        if (menu.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u6162\u5feb\u95e8_\u70b9\u51fb");
        menu.refreshEffectState();
        menu.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_MOTION_TAB", true);
    }

    public void openOverlay() {
        final OverlayTunePage page = editContext.serviceManager.overlayTunePage;
        if (page.visible) {
            return;
        }
        Analytics.logClickOnce("\u8c03\u8272_\u53e0\u52a0_\u70b9\u51fb");
        page.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_OVERLAY_TAB", true);
    }

    // Runs scene detection first when no default scene mode is known yet.
    public void applyVelvaNix() {
        final Context context = AppInfo.appContext;
        final BaseEditPageContext editContext = this.editContext;
        // Fetched on the calling thread and passed to the background task, so the task works on
        // this model instance.
        final TuneBeautyModel beautyModel = editContext.renderModel.getTuneModel().getTuneBeautyModel();
        final SceneMode defaultSceneMode = editContext.renderModel.getTuneModel().getDefaultSceneMode();
        // NONE means no default scene mode is set yet, so the scene-detect loading view is shown
        // first and a TaskRunnable with the beauty model then runs on a background thread. A known
        // mode instead posts a TagDispatchRunnable to the main thread.
        if (defaultSceneMode == SceneMode.NONE) {
            editContext.layerManager.sceneDetectLoadingViewModel.dispatch(SceneDetectAction.ShowAction.INSTANCE);
            ThreadUtil.runInBackground(new TaskRunnable(14, this, beautyModel), "");
        } else {
            ThreadUtil.postOnMain(new TagDispatchRunnable(this, 26));
        }
    }

    public void openVignette() {
        final VignetteTunePage page = editContext.serviceManager.vignetteTunePage;
        if (page.visible) {
            return;
        }
        Analytics.logClick("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u6697\u89d2_\u70b9\u51fb");
        page.show2();
        MiscHelper.saveBoolean((MMKV) getHistoryPrefs(), "SP_KEY_HAS_CLICK_VIGNETTE_TAB", true);
    }


    @Override
    public void show2() {
        super.show2();
        new RenderModel(editContext.renderModel);
    }


    /**
     * Reset does nothing for this controller.
     */
    @Override
    public void onReset() {
    }




    /**
     * Scans the current category's list in order and returns the index of the first item whose
     * paramsId equals selectedTab, or -1. With items light, color and hsl and selectedTab "color",
     * it returns 1. TextUtils.equals treats two nulls as equal.
     */
    public int findParamIndex() {

        for (int i=0; i< paramsByCategory.get(category).size(); i++){
            if (TextUtils.equals(paramsByCategory.get(category).get(i).paramsId, selectedTab)){
                return i;
            }
        }
        return -1;
    }



    /**
     * Opens the MMKV store on the first call and caches it in historyStore. MMKV implements
     * SharedPreferences, and callers that cast the result back to MMKV rely on this returning that
     * instance.
     */
    public SharedPreferences getHistoryPrefs() {
        if (historyStore == null) {
            historyStore = MMKV.mmkvWithID("SP_NAME_TAB_CLICK_HISTORY");
        }
        return historyStore;
    }
}
