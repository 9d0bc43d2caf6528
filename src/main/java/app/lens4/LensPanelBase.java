/*
 * Holds the edit page's lens state and drives how a lens gets applied: a tap goes through
 * onLensClicked to requestLensResource, which starts a download for a missing resource or else
 * calls selectLens, and selectLens or applyLensPreset copy values into the render model's live
 * lens models inside a RenderRecorder, opened with captureUndo before the change and finished by
 * dismissLoading. While shown, the panel is registered on LensResManager's event bus, whose status
 * events rebuild the lens items or report a failed download. Flags about intros and clicks persist
 * in an MMKV store that getPrefs opens on first use.
 */
package app.lens4;

import app.camera.callback.InputContentCallback;
import app.context.AppInfo;
import app.context.ThreadUtil;
import app.dispatch4.DispatchRunnable;
import app.dispatch6.ContextBoundHandler;
import app.dispatch6.DispatchRunnable2;
import app.dispatch6.DispatchRunnable4;
import app.dispatch6.LensItemUpdater;
import app.dispatch6.TaggedRunnable;
import app.doublebuffer.DoubleBufferList;
import app.edit.ops.RenderOp;
import app.edit.tutorial.LensCanAdjustIntroState;
import app.entitlement.PayRecordManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.func.Utils2;
import app.camera.histogram.CallbackDispatcher;
import app.lens2.LensIntroduceController;
import app.lens3.LensIntroduceConfig;
import app.lens3.LensParamsPresetConfig;
import app.newresource.FeatureInfoHolder;
import app.page.panel.EditMenuHub;
import app.page.panel.PanelState;
import app.editor.EditStateSupplier;
import app.page.panel.UsingMibeTroDialogServiceState;
import pagetool.PageToolBase;
import app.prefs.MiscHelper;
import app.render.lens.LensListConfig;
import app.render.lens.LensModelCache;
import app.toast.ToastUtils;
import analytics2.Analytics;
import lens.download.LensResManager;
import lens.download.StatusCode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.activity.UiActionTask;
import androidx.media3.common.NodeLinkLensUpdater;
import androidx.media3.common.n_2;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.MineGroupCallback;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public abstract class LensPanelBase extends PageToolBase {

    public final BaseEditPageContext pageContext;

    /**
     * Null until getPrefs first runs; always read it through getPrefs.
     */
    public MMKV prefs;

    /**
     * Undo record for the lens change in progress: set after captureUndo in selectLens or
     * applyLensPreset, and cleared by dismissLoading once committed, so it is null between
     * changes.
     */
    public RenderOp.RenderRecorder recorder;

    public String selectedLensId;

    public boolean menuOpened;

    /**
     * Lens list items keyed by id; every edit here sits between beginEdit and endEdit with endEdit
     * in a finally block, so a throwing updater still closes the edit.
     */
    public final DoubleBufferList<String, LensListItemInfo> lensItems = new DoubleBufferList<>();

    /**
     * Set on the first show and whenever selectLens is asked for a different lens, even when no
     * preset is then found.
     */
    public boolean hasChanged;

    /**
     * Set once showObteVia runs; while true, requestLensResource no longer opens the intro for pro
     * lenses by itself.
     */
    public boolean introShown;

    /** The lens tried before the purchase page opened, and whether VIP held at that moment. */
    public String lastLensId;

    public boolean lensListLoaded;
    /** Set to have the lens list scroll to the current lens on its next update (LensMenuPanel reads and clears it). */
    public boolean needsRefresh;

    /**
     * Ids this panel has asked LensResManager for, whether the request started a download or
     * joined one already pending.
     */
    public final HashSet requestedLensIds = new HashSet<>();

    public final RenderModel renderModel;

    public final ApertureModel apertureModel;

    /**
     * The render model's own lens model; lenses are applied by copying values into it, never by
     * replacing the object.
     */
    public final LensModel lensModel;

    /**
     * Separate values kept for the "Custom" lens, created with the panel, so selecting Custom
     * applies these rather than a preset's.
     */
    public final LensModel customLensModel;

    @Override
    public final void onReset() {
    }

    public LensPanelBase(BaseEditPageContext baseEditPageContext) {
        // requireNonNull makes a null context fail here, before the super constructor receives it.
        super((pool.Supplier2) new UsingMibeTroDialogServiceState(Objects.requireNonNull(baseEditPageContext), 2), new EditStateSupplier(baseEditPageContext, 1));
        this.pageContext = baseEditPageContext;
        RenderModel renderModel2 = baseEditPageContext.renderModel;
        this.lensModel = renderModel2.getLensModel();
        this.customLensModel = new LensModel();
        this.renderModel = renderModel2;
        this.apertureModel = this.renderModel.getApertureModel();
    }

    /** Finishes the pending undo record and attaches its undo/redo callbacks. */
    public final void dismissLoading() {
        RenderOp.RenderRecorder renderRecorder = this.recorder;
        if (renderRecorder != null) {
            // The redo side is captured after the edits, so the record holds the states before and
            // after the lens change.
            renderRecorder.captureRedo();
            UiActionTask r0 = new UiActionTask(this, 21);
            RenderOp renderOp = renderRecorder.op;
            renderOp.undoCallback = r0;
            renderOp.redoCallback = new DispatchRunnable4(this, 28);
            renderRecorder.commit();
            // Clearing the field makes a second call a no-op instead of committing the same record
            // twice.
            this.recorder = null;
        }
    }

    /**
     * Runs four item updaters, in order, inside one edit of lensItems; refreshLensList runs only
     * the first of them.
     */
    public final void rebuildLensItems() {
        DoubleBufferList<String, LensListItemInfo> r1 = this.lensItems;
        r1.beginEdit();
        try {
            r1.updateItems(new LensItemUpdater(this));
            r1.updateItems(new n_2(11));
            r1.updateItems(new InputContentCallback(this, 5));
            r1.updateItems(new NodeLinkLensUpdater(8));
        } finally {
            r1.endEdit();
        }
    }

    @Override
    public void show2() {
        // Only the first enter does setup; later calls skip everything, including super.show2().
        if (!this.visible) {
            super.show2();
            LensModelCache.LensModelCacheHolder.INSTANCE.syncLensModel(this.renderModel);
            LensResManager lensResManager = LensResManager.SingletonHolder.instance;
            // LensResManager asserts the main thread before its event bus is touched.
            LensResManager.checkMainThread();
            EventBus engine = lensResManager.engine;
            // greenrobot EventBus throws if a subscriber registers twice, so registration is
            // checked first.
            if (!engine.isRegistered(this)) {
                engine.register(this);
            }
            this.hasChanged = true;
            LensListConfig.INSTANCE.fetchDataList(new MineGroupCallback(this, 1));
            new RenderModel(this.pageContext.renderModel);
        }
    }

    @Override
    public void hide() {
        // Unregistering here pairs with the registration in show2, so download events stop
        // reaching a hidden panel.
        LensResManager.SingletonHolder.instance.engine.unregister(this);
        super.hide();
    }

    /** Selects the lens and has the lens list scroll to it on its next update. */
    public final void scrollToLensId(String str) {
        needsRefresh = true;
        selectLens(str);
    }

    /**
     * Does nothing when str is already the render model's lens id. "None" applies a fresh default
     * LensModel and "Custom" applies customLensModel; any other id takes its values from
     * LensModelCache when cached, else from its preset, and returns with nothing applied when
     * neither exists.
     */
    public final void selectLens(String str) {
        BaseEditPageContext baseEditPageContext = this.pageContext;
        RenderModel renderModel2 = this.renderModel;
        if (!TextUtils.equals(renderModel2.getLensId(), str)) {
            this.hasChanged = true;
            if (TextUtils.equals(str, "None")) {
                applyLensPreset(str, renderModel2.getApertureModel(), new LensModel());
            } else if (TextUtils.equals(str, "Custom")) {
                applyLensPreset(str, renderModel2.getApertureModel(), this.customLensModel);
            } else {
                LensModelCache lensModelCache = LensModelCache.LensModelCacheHolder.INSTANCE;
                boolean containsKey = lensModelCache.models.containsKey(str);
                LensModel lensModel4 = this.lensModel;
                if (containsKey) {
                    RenderOp.RenderRecorder renderRecorder = new RenderOp.RenderRecorder(2131888680, baseEditPageContext.prjFileModel);
                    // Undo is captured before setLensId and the copy, so undoing restores the
                    // previous id and lens values; the finally commits the record even if the copy
                    // throws.
                    renderRecorder.captureUndo();
                    this.recorder = renderRecorder;
                    try {
                        renderModel2.setLensId(str);
                        LensModel lensModel5 = lensModelCache.models.get(str);
                        if (lensModel5 != null) {
                            lensModel4.copyValueFrom(lensModel5);
                        }
                        rebuildLensItems();
                        PanelState.refreshPreview();
                    } finally {
                        dismissLoading();
                    }
                } else {
                    LensParamsPresetValueBean lensParamsPresetValueBean = LensParamsPresetConfig.INSTANCE.getPresetValue(str);
                    if (lensParamsPresetValueBean == null) {
                        return;
                    }
                    // The preset is applied to copies of the current aperture and lens models, so
                    // the live models change only inside applyLensPreset, after its undo capture.
                    ApertureModel apertureModel2 = new ApertureModel(this.apertureModel);
                    apertureModel2.copyValueFromLensDefaultParam(lensParamsPresetValueBean);
                    // A preset shape id of 0 is replaced by the shape currently selected in the
                    // color module.
                    if (lensParamsPresetValueBean.shapeId == 0) {
                        EditMenuHub editMenuHub = baseEditPageContext.serviceManager;
                        apertureModel2.setShapeId(editMenuHub.colorModule.getSelectedShapeId());
                    }
                    LensModel lensModel6 = new LensModel(lensModel4);
                    lensModel6.copyValueFromLensDefaultParam(lensParamsPresetValueBean);
                    applyLensPreset(str, apertureModel2, lensModel6);
                }
                // The adjustable-lens tutorial needs a lens intro to have been shown before, the
                // flag showObteVia writes, plus module id 0, and it runs at most once because its
                // stored flag is written before the event goes out. Example: picking ND04 after
                // seeing any intro, with the tutorial flag unset, enables it, stores the flag and
                // dispatches SCALE; None and Custom never reach this check.
                if (isAdjustableLens() && getPrefs().getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS", false)) {
                    LensCanAdjustIntroState lensCanAdjustIntroState = baseEditPageContext.layerManager.lensCanAdjustIntro;
                    if (!lensCanAdjustIntroState.enabled) {
                        if (lensCanAdjustIntroState.storage == null) {
                            lensCanAdjustIntroState.storage = MMKV.mmkvWithID("SP_NAME_FIRST_LEVEL_MENU_LENS_CAN_ADJUST_TAP_TO_SHOW_INTRO_TUTORIAL");
                        }
                        if (!lensCanAdjustIntroState.storage.getBoolean("SP_KEY_HAS_SHOW_BEFORE", false) && FeatureInfoHolder.instance.info.getModuleId() == 0) {
                            lensCanAdjustIntroState.enabled = true;
                            if (lensCanAdjustIntroState.storage == null) {
                                lensCanAdjustIntroState.storage = MMKV.mmkvWithID("SP_NAME_FIRST_LEVEL_MENU_LENS_CAN_ADJUST_TAP_TO_SHOW_INTRO_TUTORIAL");
                            }
                            MiscHelper.saveBoolean(lensCanAdjustIntroState.storage, "SP_KEY_HAS_SHOW_BEFORE", true);
                            Event event = Event.EventPresets.SCALE;
                            lensCanAdjustIntroState.pageContext.dispatchEvent(event);
                        }
                    }
                }
            }
        }
    }

    public final void refreshLensList() {
        // Skipped while the panel is hidden; unlike rebuildLensItems it runs only the
        // LensItemUpdater pass.
        if (!this.visible) {
            return;
        }
        DoubleBufferList<String, LensListItemInfo> r0 = this.lensItems;
        r0.beginEdit();
        try {
            r0.updateItems(new LensItemUpdater(this));
        } finally {
            r0.endEdit();
        }
        PanelState.refreshPreview();
    }

    /**
     * Looks at the render model's current lens, not a given id: ND05, ND04 and Christmas are
     * always adjustable, and other ids use the list entry's adjustable flag, giving false when the
     * id has no entry.
     */
    public final boolean isAdjustableLens() {
        LensListConfig lensListConfig = LensListConfig.INSTANCE;
        RenderModel renderModel2 = this.renderModel;
        LensListItemInfo lensInfoById = lensListConfig.getLensInfoById(renderModel2.getLensId());
        if (TextUtils.equals(renderModel2.getLensId(), "ND05") || TextUtils.equals(renderModel2.getLensId(), "ND04") || TextUtils.equals(renderModel2.getLensId(), "Christmas")) {
            return true;
        }
        return lensInfoById != null && lensInfoById.adjustable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLensResDownloadEvent(StatusCode statusCode) {
        // Delivered on the main thread. Code 1 rebuilds the list; code 2 with value 1 posts a
        // follow-up task to the main thread instead of rebuilding, and code 2 with any other value
        // shows a long toast if the activity still exists, then rebuilds. Other codes are ignored.
        int code = statusCode.code;
        if (code == 1) {
            rebuildLensItems();
            PanelState.refreshPreview();
        } else if (code == 2) {
            if (statusCode.value == 1) {
                ThreadUtil.postOnMain(new DispatchRunnable2(this, 28));
                return;
            }
            BaseEditPageContext pageContext = this.pageContext;
            EditActivity editActivity = pageContext.getActivity();
            if (editActivity != null) {
                ToastUtils.showLong(editActivity.getString(2131889562));
            }
            rebuildLensItems();
            PanelState.refreshPreview();
        }
    }

    /**
     * Three outcomes: an id already pending download is only recorded; an id not yet downloaded is
     * recorded, queued for download and the list rebuilt, without selecting it; a downloaded id is
     * selected and its side effects applied.
     */
    public final void requestLensResource(String str) {
        LensResManager instance = LensResManager.SingletonHolder.instance;
        LensResManager.checkMainThread();
        HashSet hashSet = instance.pending;
        boolean contains = hashSet.contains(str);
        HashSet hashSet2 = this.requestedLensIds;
        if (contains) {
            hashSet2.add(str);
            return;
        }
        if (!instance.isDownloaded(str)) {
            hashSet2.add(str);
            LensResManager.checkMainThread();
            // The resource is checked again; if it now reports downloaded, a StatusCode(2, 1) is
            // posted on the manager's bus rather than starting a download.
            if (instance.isDownloaded(str)) {
                instance.engine.post(new StatusCode(2, 1));
            } else {
                LensResManager.checkMainThread();
                // The pending check before adding keeps one download per id; the set is only
                // changed here after checkMainThread.
                if (!hashSet.contains(str)) {
                    hashSet.add(str);
                    instance.executor.execute(new TaggedRunnable(16, instance, str));
                }
            }
            rebuildLensItems();
            PanelState.refreshPreview();
            return;
        }

        // None and every other lens except Custom reset the custom lens id to -1 after selecting;
        // Custom keeps it.
        if (TextUtils.equals(str, "None")) {
            selectLens(str);
            this.modelProvider.get().renderModel.getLensModel().getLensCustomParamModel().setCustomLensId(-1L);
        } else if (TextUtils.equals(str, "Custom")) {
            selectLens(str);
        } else {
            Context appContext = AppInfo.appContext;
            selectLens(str);
            this.modelProvider.get().renderModel.getLensModel().getLensCustomParamModel().setCustomLensId(-1L);
            // Fish Eye also resets the position transform by copying a freshly built
            // PositionTransformModel into it.
            if (TextUtils.equals(str, "Fish Eye")) {
                this.modelProvider.get().renderModel.getPositionTransformModel().copyValueFrom(new PositionTransformModel());
            }
            boolean hasAccess;
            // A pro lens is accessible while the new-user camera benefit is active or when the
            // "vip" item is valid; a non-pro lens is always accessible.
            if (LensListConfig.INSTANCE.isProLensById(str)) {
                NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;
                if (!NewUserBenefitManager.isCameraBenefitActive()) {
                    hasAccess = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
                } else {
                    hasAccess = true;
                }
            } else {
                hasAccess = true;
            }
            BaseEditPageContext pageContext = this.pageContext;
            // Pro lenses without access show their intro once per lens
            if (!hasAccess && !getPrefs().getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS" + str, false) && !this.introShown && !pageContext.moduleManager.popupModule.isShowing) {
                showObteVia(str);
                SharedPreferences.Editor prefs = getPrefs();
                // The per-lens key is the shared prefix plus the id, e.g. "ND04" gives
                // "SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENSND04"; it is distinct from the bare key
                // showObteVia sets.
                prefs.putBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS" + str, true).apply();
            }
            // Selecting Radial Blur sets the same per-project useNewRotateBlur flag that
            // applyLensEffect checks.
            if (TextUtils.equals("Radial Blur", str)) {
                SpHelper.putValue(Boolean.TRUE, "useNewRotateBlur-" + pageContext.prjFileModel.id);
            }
        }
    }

    /**
     * Ignores null. Logs the tap, stores a per-lens clicked flag (for ND04 the key is
     * SP_KEY_HAS_USER_CLICK_LENS_ND04) and refreshes just that item. Tapping the lens already
     * applied does nothing for None, calls applyLensEffect for Custom and shows the intro for
     * others; tapping another lens goes to requestLensResource.
     */
    public final void onLensClicked(String str) {
        if (str == null) {
            return;
        }
        if (TextUtils.equals(str, "None")) {
            Analytics.logClickEvent("底部栏功能_镜头_None");
        } else if (TextUtils.equals(str, "Custom")) {
            Analytics.logClickEvent("底部栏功能_镜头_自定义");
        } else {
            LensListItemInfo lensInfoById = LensListConfig.INSTANCE.getLensInfoById(str);
            if (lensInfoById != null) {
                Analytics.logEvent("底部栏功能_预设_" + lensInfoById.id);
            }
        }
        SharedPreferences.Editor prefs = getPrefs();
        prefs.putBoolean(String.format(Locale.US, "SP_KEY_HAS_USER_CLICK_LENS_%s", str), true).apply();
        DoubleBufferList<String, LensListItemInfo> items = this.lensItems;
        items.beginEdit();
        try {
            // Only this item is updated, using the same updater as the third pass of
            // rebuildLensItems.
            items.updateItem(str, new InputContentCallback(this, 5));
        } finally {
            items.endEdit();
        }
        PanelState.refreshPreview();
        if (TextUtils.equals(this.renderModel.getLensId(), str)) {
            if (TextUtils.equals(str, "None")) {
                return;
            }
            if (TextUtils.equals(str, "Custom")) {
                Analytics.logClickEvent("底部栏功能_镜头_自定义");
                applyLensEffect();
            } else {
                showObteVia(str);
            }
        } else {
            requestLensResource(str);
        }
    }

    /**
     * Opens the second-level menu for the project's current lens; ids without their own menu fall
     * back to calvaVoTabPresenter.
     */
    public final void applyLensEffect() {
        BaseEditPageContext baseEditPageContext = this.pageContext;
        String id = baseEditPageContext.prjFileModel.getRenderModel().getLensId();
        EditMenuHub editMenuHub = baseEditPageContext.serviceManager;
        if (TextUtils.equals(id, "Soft Mist")) {
            editMenuHub.softFocusGlowParam.show2();
        } else if (TextUtils.equals(id, "Starburst1")) {
            editMenuHub.starburst1Preset.show2();
        } else if (TextUtils.equals(id, "Starburst2")) {
            editMenuHub.starburst2Preset.show2();
        } else if (TextUtils.equals(id, "Slow Shutter")) {
            editMenuHub.motionBlurParam.show2();
        } else if (TextUtils.equals(id, "AM Zoom Blur")) {
            editMenuHub.zoomBlurLensHandler.show2();
        } else if (TextUtils.equals(id, "Focus Rotate")) {
            editMenuHub.focusRotateBlurParam.show2();
        } else if (TextUtils.equals(id, "Christmas")) {
            editMenuHub.tuneGlowLensHandler.show2();
        } else if (TextUtils.equals(id, "ND04")) {
            editMenuHub.bulgeLensHandler.show2();
        } else if (TextUtils.equals(id, "ND05")) {
            editMenuHub.prismParam.show2();
        } else if (TextUtils.equals(id, "Glass Blur")) {
            editMenuHub.glassBlurParam.show2();
        } else if (TextUtils.equals(id, "Channel Blur")) {
            editMenuHub.channelBlurLensHandler.show2();
        } else if (TextUtils.equals(id, "Radial Blur")) {
            // The flag is written only when not already set; either way the radial blur menu opens
            // next.
            if (!SpHelper.spStore.getBoolean("useNewRotateBlur-" + baseEditPageContext.prjFileModel.id, false)) {
                SpHelper.putValue(Boolean.TRUE, "useNewRotateBlur-" + baseEditPageContext.prjFileModel.id);
            }
            editMenuHub.radialBlurMenu.show2();
        } else {
            editMenuHub.calvaVoTabPresenter.show2();
        }
    }

    /**
     * Callers pass fresh or copied models, so nothing live changes before captureUndo. The id and
     * values are written into the render model, the list rebuilt and the preview refreshed; the
     * finally commits and clears the recorder even if a step throws.
     */
    public final void applyLensPreset(String str, ApertureModel apertureModel2, LensModel lensModel2) {
        try {
            RenderOp.RenderRecorder renderRecorder = new RenderOp.RenderRecorder(2131888680, this.pageContext.prjFileModel);
            renderRecorder.captureUndo();
            this.recorder = renderRecorder;
            this.renderModel.setLensId(str);
            this.apertureModel.copyValueFrom(apertureModel2);
            this.lensModel.copyValueFrom(lensModel2);
            rebuildLensItems();
            PanelState.refreshPreview();
        } finally {
            dismissLoading();
        }
    }

    /**
     * Opens the MMKV store on first call and reuses it after; MMKV also serves as a
     * SharedPreferences.Editor, which is how callers use putBoolean and apply on it.
     */
    public final MMKV getPrefs() {
        if (this.prefs == null) {
            this.prefs = MMKV.mmkvWithID("SP_KEY_FIRST_MENU_LENS");
        }
        return this.prefs;
    }

    /**
     * Returns at once if the intro controller is already showing. Otherwise it sets the shared
     * intro flag that selectLens checks, logs the event, and hands the controller the intro bean
     * for str, or an empty bean when none is mapped, before dispatching SCALE.
     */
    public final void showObteVia(String str) {
        LensIntroduceController lensIntroduceController = this.pageContext.layerManager.gestureHandler;
        if (lensIntroduceController.shown) {
            return;
        }
        SharedPreferences.Editor prefs = getPrefs();
        prefs.putBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS", true).apply();
        Analytics.logEvent("底部栏功能_镜头_镜头弹窗_" + str);
        if (LensListConfig.INSTANCE.isProLensById(str)) {
            NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            }
        }
        if (!lensIntroduceController.shown) {
            lensIntroduceController.shown = true;
            LensIntroduceConfig introduceConfig = LensIntroduceConfig.INSTANCE;
            ArrayList arrayList = introduceConfig.introList;
            HashMap hashMap = introduceConfig.introMap;
            LensIntroduceBean lensIntroduceBean = null;
            // Build the intro map lazily from the loaded items, or load them first
            if (hashMap == null || hashMap.isEmpty()) {
                if (arrayList != null) {
                    if (introduceConfig.introMap == null) {
                        introduceConfig.introMap = new HashMap<>();
                    }
                    Utils2.forEach(arrayList, new CallbackDispatcher(introduceConfig, 5));
                } else {
                    // With no loaded list, a load is requested and the map may still be null or
                    // empty for the lookup below.
                    introduceConfig.loadDataListWithTask(null, new DispatchRunnable(introduceConfig, 8));
                }
            }
            HashMap hashMap3 = introduceConfig.introMap;
            if (hashMap3 != null) {
                lensIntroduceBean = (LensIntroduceBean) hashMap3.get(str);
            }
            lensIntroduceController.selectedLens = lensIntroduceBean;
            if (lensIntroduceBean == null) {
                lensIntroduceController.selectedLens = new LensIntroduceBean();
            }
            lensIntroduceController.dispatchEvent(Event.EventPresets.SCALE);
        }
        // Marks that this panel has shown an intro, which stops requestLensResource from opening
        // another.
        this.introShown = true;
    }
}
