/*
 * Runs the camera's filter panel. It keeps three pieces of state. The chosen tune filter id and
 * its intensity live in the camera filter model, which is shared with the camera area. The four
 * custom tone values (contrast, sharpen, tint, saturation) live in the filter operation model, and
 * the chosen preset key is held here. The constructor starts the loads that fill the panel lists
 * through callbacks and, when colour preservation is on, restores the last preset or custom values
 * from MMKV preferences. Picking a filter either applies it at once or queues its id until a
 * download event arrives, and enable and disable register and unregister those events. Shutter
 * checks open the purchase page when a locked feature is in use.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraActivity;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraCustomConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterCategoryManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;
import com.prilaren.kolorofilter.entity.Filter;
import com.prilaren.kolorofilter.entity.FilterPackage;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

import androidx.activity.result.ActivityResultLauncher;
import analytics.ThreadUtils;
import analytics2.Analytics;
import app.base.PageNavigator;
import app.camera.beauty.ResolutionState;
import app.camera.control.ContinuousShootController;
import app.camera.page.CameraOverlayToggle;
import app.camera.page.CameraPageState;
import app.camera.presetfilter.FilterListCallback;
import app.camera.presetfilter.FilterPanelPresetHolder;
import app.camera.shootmode.ShootModeController;
import app.camera.state.CameraPageModules;
import camera.topmenu.CameraTopState;
import app.context.ThreadUtil;
import device.DeviceCapability;
import app.devicename.NameEditState;
import app.dispatch6.DispatchRunnable2;
import app.dispatch6.DispatchRunnable3;
import app.dispatch6.TaskRunnable2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.entitlement.PayRecordManager;
import app.entitlement.ProFeatureChecker;
import app.entitlement.VipChecker;
import app.ixvatec.FilterResManager;
import app.filter.cache.FilterConfigCache;
import app.branovia.BranoViaPresenter;
import app.preference.PreferenceStore;
import tracking.PageInfo;
import app.storage.CameraSettings;
import app.storage.StorageBase;
import app.toast.ToastUtils;
import timer.DelayedTask;
import timer.TimedTask;
import scope.PrjFileHelper;

public final class CameraFilterPresenter extends CameraOverlayToggle {

    /**
     * Tab indices compared against selectedIndex: resetFilter treats stateNormal as the
     * custom-tone tab and selectImportedLut puts stateAlt there. enable rewrites both (to -2 and 1
     * in video mode without pro access, else to 1 and 2), and being static they are shared by
     * every instance.
     */
    public static int stateNormal = 1;
    public static int stateAlt = 2;
    /** The tab row of category -2, which CategoryAdapter puts at 1 unless video mode runs without pro access. */
    public static final int specialCategoryIndex = 1;

    /**
     * Filter id most recently passed to selectFilterParams, recorded before the imported-LUT
     * branch, so it can also hold an imported LUT id.
     */
    public int lastSelectedFilterId;
    /**
     * Params models appended by ListAppendCallback as TuneFilterParamsLoader delivers them;
     * findCategoryIndex looks up a filter's categoryId here.
     */
    public final ArrayList filterParamsList;
    /**
     * Category models in tab order; a category's position here, plus a fixed offset, is the tab
     * index returned by findCategoryIndex.
     */
    public final ArrayList categoryList;
    public final ArrayList customModels;
    /**
     * applyPreset reads this list at an index taken from BraviNorConfig.
     */
    public final ArrayList<BraviNorModel> presetModels;
    /**
     * Re-read from filterOperationModel on each enable, so it follows whatever model the camera
     * area currently holds.
     */
    public CameraFilterModel cameraFilterModel;
    public final FilterOperationModel filterOperationModel;
    /**
     * Filter id to intensity. applyFilterId seeds an entry with the default on a filter's first
     * use, so switching back to a filter restores the intensity stored for it.
     */
    public final HashMap filterIntensities;
    /**
     * Filter ids, as strings, whose resources were downloading or requested; a successful download
     * event applies the first one that has become ready and removes it.
     */
    public final HashSet pendingDownloadIds;
    /**
     * Each event gets OVERLAY_FEATURE_EVENT plus one refresh flag in the constructor and is then
     * passed to handleEvent to redraw part of the panel.
     */
    public final Event lutEvent;
    public final Event customEvent;
    public final Event presetEvent;
    public final Event collectEvent;
    public boolean pendingApply;
    /** Set by the camera area while it records video; the presenter is refreshed after each change. */
    public boolean isShooting;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Tab index of the category panel; -1 means no tab, otherwise a value from findCategoryIndex
     * or one of stateNormal and stateAlt.
     */
    public int selectedIndex;
    public int lastIndex;
    /**
     * "None" means no custom or preset key is chosen; hasPresetSelected and the constructor test
     * for that exact string.
     */
    public String customParamsKey;
    public String presetParamsKey;
    /**
     * Names of custom params whose values are off their defaults; only presence matters, since
     * hasChangedParams just checks for a non-empty map.
     */
    public final HashMap<String, Boolean> changedParams;
    /** Filter id put aside while a low-end device previews video without a filter; -1 when none. */
    public int cachedFilterId = -1;
    /**
     * Preset-edit holder; applyPreset hands it the current preset when the already chosen preset
     * is tapped again.
     */
    public final FilterPanelPresetHolder presetEditor;

    public CameraFilterPresenter(CameraPageState page) {
        super(page);
        this.filterParamsList = new ArrayList();
        this.categoryList = new ArrayList();
        this.customModels = new ArrayList();
        this.presetModels = new ArrayList<>();
        this.filterIntensities = new HashMap();
        this.pendingDownloadIds = new HashSet();
        this.lutEvent = new Event(5);
        this.customEvent = new Event(5);
        this.presetEvent = new Event(5);
        this.collectEvent = new Event(5);
        this.selectedIndex = -1;
        this.lastIndex = -1;
        this.customParamsKey = "None";
        this.presetParamsKey = "None";
        this.changedParams = new HashMap();
        this.presetEditor = new FilterPanelPresetHolder(this);
        // The callbacks append into the final lists created just above, so those lists must exist
        // before these loads start.
        TuneFilterParamsLoader.INSTANCE.loadParams(new ListAppendCallback(0, this.filterParamsList));
        TuneFilterCategoryManager.INSTANCE.loadDataListWithTask(new LensListCallback(0, this.categoryList));
        CameraCustomConfig.instance.load((ResultCallback) new ConsumerDispatcher(this.customModels, 0));
        BraviNorConfig.instance.load((ResultCallback) new ListConsumerDispatcher(this, 0));

        // The operation model is the one the camera area renders with, so every tone value this
        // presenter writes reaches the preview.
        this.filterOperationModel = page.pageContext.cameraAreaController.filterModel;
        this.cameraFilterModel = filterOperationModel.getCameraFilterModel();
        // -1 means no filter. Seeding the map keeps the current intensity when applyFilterId later
        // returns to this id, instead of replacing it with the default.
        if (cameraFilterModel.getFilterId() != -1) {
            filterIntensities.put(cameraFilterModel.getFilterId(), cameraFilterModel.getIntensity());
        }

        TuneFilterParamsManager paramsManager = TuneFilterParamsManager.getInstance();
        // Guarantees a non-null list before the executor task runs and before buildFilterItems or
        // onFavoriteToggled touch it.
        if (paramsManager.paramsList == null) {
            paramsManager.paramsList = new ArrayList();
        }
        paramsManager.executor.execute(new DispatchRunnable2(paramsManager, 12));
        // Colour preservation restores the last look. A stored preset key other than "None" is
        // loaded from BraviNorConfig; otherwise the four custom values are read back with the same
        // defaults resetFilter uses.
        if (CameraSettings.isPreserveColor()) {
            MMKV prefs = CameraSettings.getPrefs();
            String presetKey;
            if (prefs == null) {
                presetKey = "None";
            } else {
                presetKey = prefs.getString("use_camera_preset_params_key", "None");
            }
            if (!TextUtils.equals(presetKey, "None")) {
                BraviNorConfig.instance.load(new ColorListLoadCallback(0, this, presetKey));
            } else {
                MMKV contrastPrefs = CameraSettings.getPrefs();
                // Each read falls back to its default when the preferences are null, which gives
                // the same result as never having saved. For example, a stored contrast of 62
                // differs from 50 and marks Contrast as changed.
                float contrast = contrastPrefs == null ? 50.0f : contrastPrefs.getFloat("use_camera_custom_params_contrast", 50.0f);
                MMKV sharpenPrefs = CameraSettings.getPrefs();
                float sharpen = sharpenPrefs == null ? 0.0f : sharpenPrefs.getFloat("use_camera_custom_params_sharpen", 0.0f);
                MMKV tintPrefs = CameraSettings.getPrefs();
                float tint = tintPrefs == null ? 50.0f : tintPrefs.getFloat("use_camera_custom_params_tint", 50.0f);
                MMKV saturationPrefs = CameraSettings.getPrefs();
                float saturation = saturationPrefs == null ? 50.0f : saturationPrefs.getFloat("use_camera_custom_params_saturation", 50.0f);

                // Every value off its default is recorded, as a reset removes one key at a time.
                if (contrast != 50.0f) { changedParams.put("Contrast", true); }
                if (sharpen != 0.0f) { changedParams.put("Sharpen", true); }
                if (saturation != 50.0f) { changedParams.put("Saturation", true); }
                if (tint != 50.0f) { changedParams.put("Tint", true); }

                // Only the custom branch refreshes here, pushing the restored values to the camera
                // area; the preset branch works through its load callback.
                refresh();
            }
        }

        // The event flags are fixed once; handleEvent later reuses the same event objects on every
        // refresh.
        lutEvent.putExtraInfo("IMPORTED_LUT_SCROLL_TO_FIRST", true);
        lutEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", true);
        presetEvent.putExtraInfo("EVENT_EXTRA_REFRESH_PRESET", true);
        presetEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", true);
        customEvent.putExtraInfo("EVENT_EXTRA_REFRESH_CUSTOM", true);
        customEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", true);
        collectEvent.putExtraInfo("EVENT_EXTRA_REFRESH_COLLECT", true);
        collectEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", true);
    }

    /**
     * True when any of three grants holds: the new-user camera benefit, a valid "vip" purchase
     * record, or the unlocked feature flag. buildFilterItems repeats the same three checks inline.
     */
    public static boolean hasVipAccess() {
        if (NewUserBenefitManager.isCameraBenefitActive()) {
            return true;
        }
        PayRecordManager payMgr = PayRecordManager.PayRecordManagerHolder.INSTANCE;
        if (payMgr.isItemValid("vip")) {
            return true;
        }
        PreferenceStore prefStore = PreferenceStore.InstanceHolder.FeatureFlags;
        return prefStore.isUnlocked();
    }

    /**
     * Device assist support or enablement. Together with video mode, it decides whether the tab
     * layout is shifted in enable and findCategoryIndex.
     */
    public static boolean hasProAccess() {
        DeviceCapability device = DeviceCapability.INSTANCE;
        return device.isAssistEnabled() || device.isAssistSupported();
    }

    /**
     * selectedIndex is updated first so that resetFilter compares the current tab. A filter
     * missing from the loader list counts as index 0, and at index 0 the filter is reset instead
     * of stepping back. For example, a filter at index 4 selects index 3.
     */
    public final void selectPreviousFilter() {
        this.selectedIndex = this.findCategoryIndex(cameraFilterModel.getFilterId());
        _2ndLMenuTuneFilterParamsConfigModel current = TuneFilterParamsLoader.INSTANCE.getParamsById(cameraFilterModel.getFilterId());
        int idx = current == null ? 0 : TuneFilterParamsLoader.INSTANCE.paramsList.indexOf(current);

        if (idx == 0) {
            this.resetFilter();
        } else {
            idx--;
            _2ndLMenuTuneFilterParamsConfigModel prev = TuneFilterParamsLoader.INSTANCE.getParamsByIndex(idx);
            if (prev != null) {
                this.selectFilterParams(prev);
            }
        }
    }

    /**
     * The id is written and persisted before the intensity lookup, so the intensity saved below
     * always belongs to the new id.
     */
    public final void applyFilterId(int filterId) {
        cameraFilterModel.setFilterId(filterId);
        CameraSettings.setCameraFilterId(cameraFilterModel.getFilterId());

        // A first use stores the default intensity for the id; later uses restore the stored
        // value.
        Integer savedIntensity = (Integer) filterIntensities.get(filterId);
        if (savedIntensity == null) {
            int defIntensity = CameraFilterModel.getDefIntensity(filterId);
            cameraFilterModel.setIntensity(defIntensity);
            filterIntensities.put(filterId, defIntensity);
        } else {
            cameraFilterModel.setIntensity(savedIntensity.intValue());
        }

        int intensity = cameraFilterModel.getIntensity();
        // Persisted under its own key so the next launch can reapply the intensity together with
        // the saved filter id.
        StorageBase.saveInt(CameraSettings.getPrefs(), "camera_filter_intensity", intensity);

        CameraPageState page = this.owner;
        // Imported LUTs show their repository name and are logged. Other filters show their
        // display name only while the intro presenter is disabled, so an open intro suppresses the
        // name banner.
        if (TuneFilterModel.isImportedLut(filterId)) {
            _2ndLMenuTuneImportedLutModel lutModel = FilterLutRepository.INSTANCE.findImportedLutById(filterId);
            String name = lutModel.getName();
            page.pageContext.updateController.levelController.refresh(name);

            Analytics.logEvent("相机页_调色_滤镜_LUT_点击");
        } else if (!page.focusController.enabled) {
            _2ndLMenuTuneFilterParamsConfigModel paramsModel = TuneFilterParamsLoader.INSTANCE.getParamsById(cameraFilterModel.getFilterId());
            String showName = paramsModel.getShowFilterName();
            page.pageContext.updateController.levelController.refresh(showName);

        }
    }

    /**
     * Choosing the current id again returns early, which keeps a re-tap from resetting the
     * intensity or refreshing the panel.
     */
    public final void switchFilter(int filterId) {
        if (filterId == cameraFilterModel.getFilterId()) {
            return;
        }

        if (!TuneFilterModel.isImportedLut(filterId)) {
            CameraPageState page = this.owner;
            BranoViaPresenter introPresenter = page.focusController;
            // The intro preferences are opened lazily. A non-LUT filter opens the intro only while
            // SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE is false.
            if (introPresenter.prefs == null) {
                introPresenter.prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_FILTER_INTRO_VIEW");
            }
            boolean hasShown = introPresenter.prefs.getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", false);
            if (!hasShown) {
                String idStr = String.valueOf(filterId);
                page.focusController.loadFilter(idStr);
            }
        }

        this.applyFilterId(filterId);
        // collectEvent redraws the panel after the new filter is applied, and handleEvent also
        // refreshes the camera area.
        this.handleEvent(collectEvent);
    }

    @Override
    public final void disable() {
        super.disable();
        // Unregistering stops download events from reaching a hidden panel; enable registers
        // again.
        FilterResManager.Holder.INSTANCE.eventBus.unregister(this);

        TuneFilterParamsManager paramsManager = TuneFilterParamsManager.getInstance();
        paramsManager.reloadAsync();

        // Recomputed on close so the panel reopens on the tab of the current filter.
        this.selectedIndex = this.findCategoryIndex(cameraFilterModel.getFilterId());

        CameraPageState page = this.owner;
        page.pageContext.recentMediaController.bottomMenuEvent();
        page.pageContext.sensorController.guideState.postPanelEvent();
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Every panel refresh also refreshes the camera area, keeping the preview in step with the
        // panel state.
        this.owner.pageContext.cameraAreaController.refresh();
    }

    @Override
    public final void handleEvent(Event event) {
        super.handleEvent(event);
        CameraPageState owner = this.owner;
        // Same camera-area refresh as refresh(), after the event-specific redraw.
        owner.pageContext.cameraAreaController.refresh();
    }

    @Override
    public final void enable() {
        super.enable();

        FilterResManager resManager = FilterResManager.Holder.INSTANCE;
        // Registration must happen on the main thread. The isRegistered check is needed because
        // EventBus rejects registering a subscriber twice, and enable can run repeatedly.
        FilterResManager.assertMainThread();
        EventBus bus = resManager.eventBus;
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        cameraFilterModel = filterOperationModel.getCameraFilterModel();
        // Video mode without pro access moves the tab layout, and the static tab indices change
        // with it.
        if (isSpecialMode() && !hasProAccess()) {
            stateNormal = -2;
            stateAlt = 1;
        } else {
            stateNormal = 1;
            stateAlt = 2;
        }

        // The imported LUT in use is moved to the front of the list and the new order is
        // persisted. lutEvent carries IMPORTED_LUT_SCROLL_TO_FIRST, so the list scrolls to it.
        if (TuneFilterModel.isImportedLut(cameraFilterModel.getFilterId())) {
            int importedId = cameraFilterModel.getFilterId();
            _2ndLMenuTuneImportedLutModel match = null;

            Iterator iter = FilterLutRepository.getImportedLuts().iterator();
            while (iter.hasNext()) {
                _2ndLMenuTuneImportedLutModel item = (_2ndLMenuTuneImportedLutModel) iter.next();
                if (item.getId() == importedId) {
                    match = item;
                    break;
                }
            }

            if (match != null) {
                FilterLutRepository.getImportedLuts().remove(match);
                FilterLutRepository.getImportedLuts().add(0, match);
                FilterLutRepository.INSTANCE.saveImportedLutsConfig();
            }

            this.handleEvent(lutEvent);
        }
    }

    public final void applyPreset(BraviNorModel preset) {
        if (preset == null) return;

        FilterPanelPresetHolder editor;

        // Tapping the already chosen preset opens editing instead of reapplying it.
        // hasPendingChange makes the editor's preset load and refresh run only once per editing
        // session.
        if (TextUtils.equals(preset.getParamsKey(), presetParamsKey)) {
            BraviNorModel current = BraviNorConfig.instance.findPreset(presetParamsKey);
            editor = this.presetEditor;
            editor.currentModel = current;
            this.handleEvent(customEvent);

            boolean hasPendingChange = editor.hasPendingChange;
            if (!hasPendingChange) {
                editor.hasPendingChange = true;
                BraviNorConfig.instance.load((ResultCallback) new FilterListCallback(editor, 0));
                editor.serviceState.refresh();
            }

            // This looks up the preset by key again only to log which preset's edit was opened.
            String paramsKey = BraviNorConfig.instance.findPreset(presetParamsKey).getParamsKey();
            if (paramsKey != null) {
                Analytics.logEvent("相机调色_预设_" + paramsKey + "_点击编辑");
            }
            return;
        }

        // The size tier may be lowered here even when canUsePreset then refuses the preset.
        this.prepareCapture();
        int idx = BraviNorConfig.instance.indexOfPreset(preset.getParamsKey());
        // The index comes from BraviNorConfig but is read from presetModels, so both lists
        // must keep the same order.
        BraviNorModel selected = this.presetModels.get(idx);

        // On refusal a toast shows and presetParamsKey stays unchanged, so the earlier choice
        // remains.
        if (!canUsePreset()) {
            ToastUtils.showWithOffset(2131886411, ToastUtils.maxWidth);
            return;
        }

        // All four tone values come from the preset, replacing any custom edits.
        this.presetParamsKey = selected.getParamsKey();
        FilterOperationModel ops = this.filterOperationModel;
        ops.setSaturationIntensity(selected.getSaturationIntensity());
        ops.setTintIntensity(selected.getTintIntensity());
        ops.setContrastIntensity(selected.getContrastIntensity());
        ops.setSharpenIntensity(selected.getSharpenIntensity());

        String localizedName = PrjFileHelper.getLocalizedString(selected.getParamsName());
        this.owner.pageContext.updateController.levelController.refresh(localizedName);

        // The values are saved before changedParams is cleared, so the stored values and the "no
        // custom changes" state match the preset.
        this.saveCustomParams();
        this.changedParams.clear();
        this.refresh();
    }

    /**
     * Photo mode always allows presets, and so does video mode when the presets check cannot run.
     * Otherwise frame-rate mode 0 needs assist enabled, mode 1 needs assist available, and any
     * other mode is refused. For example, video in mode 2 with canRun true gives false.
     */
    public final boolean canUsePreset() {
        CameraPageContext pageContext = this.owner.pageContext;
        if (!pageContext.cameraAreaController.videoMode) {
            return true;
        } else {
            CameraTopState sensor = pageContext.sensorController.guideState;
            int selectedRes = sensor.frameRateState.getMode();
            boolean flag = sensor.presets.canRun();
            if (flag) {
                if (selectedRes == 0) {
                    return DeviceCapability.INSTANCE.isAssistEnabled();
                } else {
                    return selectedRes == 1 ? DeviceCapability.INSTANCE.isAssistAvailable() : false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Only modes 3 and 2 can change the size tier. In mode 3 the front camera always drops to tier
     * 1, while the back camera drops only without assist enabled. In mode 2 the front camera drops
     * without assist available, and the back camera drops without assist enabled.
     */
    public final void prepareCapture() {
        CameraPageState owner = this.owner;
        int selectedRes = owner.pageContext.sensorController.guideState.frameRateState.getMode();
        CameraAreaView2 cameraAreaController = owner.pageContext.cameraAreaController;
        boolean isFrontCamera = cameraAreaController.useFrontCamera;
        if (selectedRes == 3) {
            if (isFrontCamera) {
                cameraAreaController.selectSizeTier(1);
            } else {
                DeviceCapability device = DeviceCapability.INSTANCE;
                boolean assistEnabled = device.isAssistEnabled();
                if (!assistEnabled) {
                    owner.pageContext.cameraAreaController.selectSizeTier(1);
                }
            }
        } else if (selectedRes == 2) {
            if (isFrontCamera) {
                DeviceCapability device = DeviceCapability.INSTANCE;
                boolean assistAvailable = device.isAssistAvailable();
                if (!assistAvailable) {
                    owner.pageContext.cameraAreaController.selectSizeTier(1);
                }
            } else {
                DeviceCapability device = DeviceCapability.INSTANCE;
                boolean assistEnabled = device.isAssistEnabled();
                if (!assistEnabled) {
                    owner.pageContext.cameraAreaController.selectSizeTier(1);
                }
            }
        }
    }

    /**
     * -1 (no filter) maps to no tab. Otherwise the first params entry with this id gives a
     * category, and that category's position is shifted past the leading tabs. Position 0 becomes
     * tab 3, or tab 2 in video mode without pro access.
     */
    public final int findCategoryIndex(int filterId) {
        if (filterId == -1) {
            return -1;
        } else {
            for(int i = 0; i < this.filterParamsList.size(); ++i) {
                if (((_2ndLMenuTuneFilterParamsConfigModel)this.filterParamsList.get(i)).filterId == filterId) {
                    int category = ((_2ndLMenuTuneFilterParamsConfigModel)this.filterParamsList.get(i)).categoryId;
                    int catIdx = 0;

                    while(true) {
                        if (catIdx >= this.categoryList.size()) {
                            break;
                        }

                        if (((_2ndLMenuTuneFilterCategoryConfigModel)this.categoryList.get(catIdx)).categoryId == category) {
                            // This shift matches the one enable applies to stateNormal and
                            // stateAlt, so both use the same tab layout.
                            if (isSpecialMode() && !hasProAccess()) {
                                return catIdx + 2;
                            }

                            return catIdx + 3;
                        }

                        ++catIdx;
                    }
                }
            }

            // An id not found among the params, or one whose category is absent, falls back to tab
            // 3.
            return 3;
        }
    }

    /**
     * The flags are written onto the shared originals before copying. The originals keep the
     * latest flags, and the caller gets new objects built from them.
     */
    public final ArrayList buildFilterItems() {
        ArrayList result = new ArrayList();

        Iterator it = TuneFilterParamsManager.getInstance().paramsList.iterator();
        while (it.hasNext()) {
            boolean shouldShowVip;
            _2ndLMenuTuneFilterParamsConfigModel original = (_2ndLMenuTuneFilterParamsConfigModel) it.next();
            shouldShowVip = false;
            original.selected = (original.filterId == cameraFilterModel.getFilterId());
            boolean collected = TuneFilterParamsManager.getInstance().containsModel(original);
            original.hasCollected = collected;

            // A VIP icon appears only on pro filters and only when none of the three access grants
            // used by hasVipAccess hold.
            if (!NewUserBenefitManager.isCameraBenefitActive()
                    && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
                    && original.isPro) {
                shouldShowVip = true;
            }
            original.shouldShowVipIcon = shouldShowVip;
            original.downloadedStatus = original.isDownloaded();
            original.downloadingStatus = original.isDownloading();
            _2ndLMenuTuneFilterParamsConfigModel copy = new _2ndLMenuTuneFilterParamsConfigModel(original);
            result.add(copy);
        }

        return result;
    }

    /**
     * Locked when the feature is in use and neither the new-user benefit nor a valid "vip" record
     * exists; unlike hasVipAccess, the unlocked feature flag is not consulted. The portrait and
     * beauty checks follow the same pattern.
     */
    public final boolean isVelvaNixLocked() {
        boolean result = false;
        if (this.filterOperationModel.isUseVelvaNix()) {
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                PayRecordManager payRecordManager = PayRecordManager.PayRecordManagerHolder.INSTANCE;
                if (!payRecordManager.isItemValid("vip")) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final boolean isBeautyModeLocked() {
        boolean result = false;
        if (this.filterOperationModel.isUseBeautyMode()) {
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                PayRecordManager payRecordManager = PayRecordManager.PayRecordManagerHolder.INSTANCE;
                if (!payRecordManager.isItemValid("vip")) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final boolean hasChangedParams() {
        HashMap map = this.changedParams;
        return map.isEmpty() ^ true;
    }

    public final boolean hasPresetSelected() {
        String presetKey = this.presetParamsKey;
        return TextUtils.equals(presetKey, "None") ^ true;
    }

    /**
     * Delivered on the main thread because the presenter registers with the resource manager's
     * EventBus. Type 1 just refreshes. Type 2 ends a download: result 1 is handled as success,
     * result 2 shows a toast and refreshes, and any other result does nothing.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveIxvaTecEvent(DownloadEvent event) {
        switch (event.getType()) {
            case 1:
                this.refresh();
                break;
            case 2:
                int downloadResult = event.getEndResult();
                if (downloadResult != 1) {
                    if (downloadResult == 2) {
                        Context context = (CameraActivity) this.owner.pageContext.getActivity();
                        if (context != null) {
                            String msg = context.getString(2131889562);
                            ToastUtils.showTextWithOffset(ToastUtils.maxWidth, msg);
                        }
                        this.refresh();
                    }

                } else {
                    // On success the first queued id whose resources are ready is applied and
                    // removed. The loop then stops, so at most one filter is applied per event,
                    // and because iteration ends right after removal the set is not changed
                    // mid-iteration. Queued ids that are not yet ready stay queued.
                    if (!this.pendingDownloadIds.isEmpty()) {
                        Iterator idIterator = this.pendingDownloadIds.iterator();

                        while(idIterator.hasNext()) {
                            String idStr = (String) idIterator.next();
                            if (idStr == null) {
                                continue;
                            }

                            // Ids were queued with String.valueOf, so parsing restores the filter
                            // id.
                            _2ndLMenuTuneFilterParamsConfigModel paramsModel = TuneFilterParamsLoader.INSTANCE.getParamsById(Integer.parseInt(idStr));
                            if (paramsModel != null) {
                                boolean resReady = FilterResManager.isResReady(paramsModel);
                                if (resReady) {
                                    this.applyFilterId(Integer.parseInt(idStr));
                                    this.pendingDownloadIds.remove(idStr);
                                    break;
                                }
                            }
                        }
                    }

                    this.refresh();
                }
                break;
            default:
        }

    }

    public final boolean isPortraitModeLocked() {
        boolean result = false;
        if (this.filterOperationModel.isUsePortraitMode()) {
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                PayRecordManager payRecordManager = PayRecordManager.PayRecordManagerHolder.INSTANCE;
                if (!payRecordManager.isItemValid("vip")) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final boolean isSpecialMode() {
        CameraPageState pageState = this.owner;
        CameraPageContext pageContext = pageState.pageContext;
        // Video mode is what the code treats as special mode.
        boolean flag = pageContext.cameraAreaController.videoMode;
        return flag;
    }

    public final void takePhotoFlow() {
        // The panel is closed before shooting. The front flash state is turned on only when the
        // assistant state is enabled, and it is refreshed only if that actually changes it.
        this.disable();
        CameraPageState page = this.owner;
        if (page.pageContext.sensorController.cameraState.assistantState.isEnabled()) {
            if (!page.getFrontFlashState().enabled) {
                page.getFrontFlashState().enabled = true;
                page.getFrontFlashState().refresh();
            }
        }
    }

    // Shows the purchase page when a locked feature is in use, otherwise takes the photo.
    public final void checkProAndShoot() {
        CameraPageState page = this.owner;
        // Burst is the continuous-shoot controller, the timer the self-timer shoot mode.
        ShootModeController shootState = page.trackingController;
        CameraPageContext pageContext = page.pageContext;
        // The shoot-or-purchase branch runs only without burst or self-timer; otherwise, or when a
        // locked feature is in use, control falls through to the purchase page further down.
        boolean inactive = !pageContext.recentMediaController.getContinuousActive();
        if (inactive && !shootState.isSelfTimerMode()) {
            CameraFilterModel filterModel = this.cameraFilterModel;
            ProFeatureChecker checker = VipChecker.VipCheckerHolder.INSTANCE;
            if ((filterModel == null || checker.canUseTuneFilter(filterModel.getFilterId())) && !isPortraitModeLocked() && !isBeautyModeLocked() && !isVelvaNixLocked()) {
                CameraFilterModel currentFilter = pageContext.cameraAreaController.filterModel.getCameraFilterModel();
                // The filter is checked again from the camera area's model, which can differ from
                // the cached cameraFilterModel until enable re-reads it.
                if (currentFilter != null && !checker.canUseTuneFilter(currentFilter.getFilterId())) {
                    PageInfo source = new PageInfo("相机页_试用滤镜_拍照");
                    new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
                } else {
                    if (!isPortraitModeLocked()) {
                        takePhotoFlow();
                        // The follow-up task runs 300 ms after the photo flow begins.
                        ThreadUtil.postDelayed(300L, new DispatchRunnable3(this, 11));
                        return;
                    }
                    PageInfo source = new PageInfo("相机页_试用美白模式_拍照");
                    new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
                }
                return;
            }
        }
        CameraAreaView2 areaView = pageContext.cameraAreaController;
        // A non-zero white balance type and the extract-new-WB preference choose one flag on the
        // page info. For new WB type 0, beauty on sets visible and beauty off sets enabled; for
        // other types, beauty on sets newFlag and beauty off sets premium.
        if (areaView.filterModel.getWhiteBalanceModel().whiteBalanceType != 0) {
            MMKV prefs = SpHelper.prefs;
            if (prefs.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)) {
                int beautyOn;
                if (areaView.filterModel.getBeautyMode() != 0) {
                    beautyOn = 1;
                } else {
                    beautyOn = 0;
                }
                if (prefs.getInt("SP_KEY_NEW_WB_TYPE", 0) == 0) {
                    if (beautyOn != 0) {
                        PageInfo source = new PageInfo("相机页_连拍");
                        source.visible = true;
                        new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
                        return;
                    }
                    PageInfo source = new PageInfo("相机页_连拍");
                    source.enabled = true;
                    new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
                    return;
                }
                if (beautyOn != 0) {
                    PageInfo source = new PageInfo("相机页_连拍");
                    source.newFlag = true;
                    new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
                    return;
                }
                PageInfo source = new PageInfo("相机页_连拍");
                source.premium = true;
                new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
                return;
            }
        }
        // Without those conditions the purchase page opens with no extra flag set.
        PageInfo source = new PageInfo("相机页_连拍");
        new PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage();
    }

    public final void resetFilter() {
        // On the custom-tone tab, reset restores the tone defaults and clears both keys. Saving
        // afterwards writes 50, 0, 50, 50 and "None", so the constructor later restores nothing as
        // changed.
        if (this.selectedIndex == stateNormal) {
            FilterOperationModel ops = this.filterOperationModel;
            ops.setTintIntensity(50.0f);
            ops.setContrastIntensity(50.0f);
            ops.setSaturationIntensity(50.0f);
            ops.setSharpenIntensity(0.0f);

            this.customParamsKey = "None";
            this.presetParamsKey = "None";
            this.changedParams.clear();
            this.saveCustomParams();
            this.handleEvent(this.customEvent);
        } else {
            // On any other tab, the filter is cleared to -1 and persisted. selectedIndex stays on
            // stateAlt, the tab selectImportedLut uses, and otherwise drops to -1.
            cameraFilterModel.setFilterId(-1);

            int filterId = cameraFilterModel.getFilterId();
            CameraSettings.setCameraFilterId(filterId);

            if (this.selectedIndex != stateAlt) {
                this.selectedIndex = -1;
            }

            this.handleEvent(this.collectEvent);
        }

    }

    public final void selectFilterParams(_2ndLMenuTuneFilterParamsConfigModel model) {
        if (model == null) return;

        CameraPageState page = this.owner;
        CameraTopState topState = page.pageContext.sensorController.guideState;
        ResolutionState res = topState.frameRateState;
        // In frame-rate mode 2, or when mode three is reported, the size tier is forced to 1 and a
        // toast explains it; the same guard runs in selectImportedLut.
        if (res.getMode() == 2 || res.isModeThree()) {
            ToastUtils.showWithOffset(2131886539, ToastUtils.maxWidth);
            page.pageContext.cameraAreaController.selectSizeTier(1);
        }

        int filterId = model.filterId;
        lastSelectedFilterId = filterId;

        boolean isSameFilter = cameraFilterModel.getFilterId() == filterId;

        if (TuneFilterModel.isImportedLut(filterId)) {
            _2ndLMenuTuneImportedLutModel lut = FilterLutRepository.INSTANCE.findImportedLutById(filterId);
            this.selectImportedLut(lut);
            return;
        }

        BranoViaPresenter intro = page.focusController;

        // No filter, type 1 filters and the two listed ids are switched directly without a
        // download. Tapping the same id again reopens its intro instead.
        if (filterId == -1 || model.filterType == 1 || model.filterId == 300104 || model.filterId == 300105) {
            if (isSameFilter && filterId != -1) {
                intro.loadFilter(String.valueOf(filterId));
                return;
            }
            this.switchFilter(filterId);
            return;
        }

        // Reselecting the current filter only shows its intro and leaves the filter and its
        // intensity alone.
        if (isSameFilter) {
            intro.loadFilter(String.valueOf(filterId));
            return;
        }

        String remoteId = String.valueOf(filterId);
        BranoViaPresenter introPresenter = page.focusController;
        if (introPresenter.prefs == null) {
            introPresenter.prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_FILTER_INTRO_VIEW");
        }
        boolean hasShown = introPresenter.prefs.getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", false);
        if (!hasShown) {
            page.focusController.loadFilter(remoteId);
        }

        _2ndLMenuTuneFilterParamsConfigModel cached = TuneFilterParamsLoader.INSTANCE.getParamsById(filterId);
        if (cached == null) return;

        FilterResManager resManager = FilterResManager.Holder.INSTANCE;
        // While a download is in progress the id is only queued; the download event applies it
        // later.
        boolean downloading = resManager.isDownloading(cached);
        if (downloading) {
            this.pendingDownloadIds.add(remoteId);
            return;
        }

        // Ready resources switch at once; otherwise the id is queued before a download starts, so
        // the success event can find it.
        boolean resReady = FilterResManager.isResReady(cached);
        if (resReady) {
            this.switchFilter(filterId);
            return;
        }

        this.pendingDownloadIds.add(remoteId);

        // The download route depends on the filter type. Type 0 runs a background task unless it
        // needs no LUT, type 1 starts nothing, type 2 downloads a file from its package, and the
        // remaining kinds download as oldroll (with an empty path) or as a LUT URL.
        if (cached.filterType == 0) {
            if (!cached.noNeedLut) {
                ThreadUtil.runInBackground(new app.dispatch7.TaskRunnable2(resManager, 4, cached, remoteId), "");
            }
            return;
        }

        if (cached.filterType == 1) {
            return;
        }

        if (cached.filterType == 2) {
            FilterConfigCache configCache = FilterConfigCache.INSTANCE;
            Filter filter = (Filter) configCache.filters.get((long) filterId);
            long category = filter.getCategory();
            FilterPackage packageInfo = (FilterPackage) configCache.pending.packagesById.get(category);
            // The file path joins the package directory and the filter file name with "/", for
            // example "dir" and "f" give "dir/f", before it is resolved through getResFilePath.
            String filePath = packageInfo.getPackageDir() + "/" + filter.getFilter();
            String resPath = FilterResManager.getResFilePath(filePath);
            resManager.download(remoteId, resPath, true);
            return;
        }

        boolean isOldroll = cached.isOldroll();
        if (isOldroll) {
            resManager.download(remoteId, "", true);
            return;
        }

        boolean isLut = cached.isLut();
        if (isLut) {
            String lutUrl = FilterResManager.getLutUrl(cached);
            resManager.download(remoteId, lutUrl, true);
        }

    }

    public final void selectImportedLut(_2ndLMenuTuneImportedLutModel lut) {
        if (lut == null) {
            return;
        }

        int lutId = lut.getId();

        // selectedIndex 0 is kept. Any other tab switches to stateAlt, which resetFilter later
        // keeps rather than clearing.
        if (selectedIndex != 0) {
            selectedIndex = stateAlt;
        }

        CameraPageState page = this.owner;
        CameraTopState topState = page.pageContext.sensorController.guideState;
        ResolutionState res = topState.frameRateState;
        if (res.getMode() == 2 || res.isModeThree()) {
            ToastUtils.showWithOffset(2131886539, ToastUtils.maxWidth);
            page.pageContext.cameraAreaController.selectSizeTier(1);
        }

        // Selecting the current LUT again opens name editing once (guarded by pending) with the
        // LUT's name, or "" when the repository has none; a different LUT is switched to.
        boolean isSame = cameraFilterModel.getFilterId() == lutId;
        if (isSame) {
            NameEditState nameState = page.overlayController;
            nameState.lutIndex = lutId;

            boolean pending = nameState.pending;
            if (!pending) {
                nameState.pending = true;
                _2ndLMenuTuneImportedLutModel lutModel = FilterLutRepository.INSTANCE.findImportedLutById(lutId);
                String pribeNo = lutModel != null ? lutModel.getName() : null;
                if (pribeNo == null) {
                    pribeNo = "";
                }

                nameState.cachePribeNo = pribeNo;
                nameState.state.sendOverlayEvent();
            }

            this.refresh();
        } else {
            this.switchFilter(lutId);
        }
    }

    public final void takePhotoClicked() {
        int filterId = cameraFilterModel.getFilterId();
        // Only imported LUT shots are logged before the shared photo flow.
        if (TuneFilterModel.isImportedLut(filterId)) {
            Analytics.logEvent("相机页_调色_滤镜_LUT_拍摄");
        }

        this.takePhotoFlow();
        ContinuousShootController shootController = this.owner.pageContext.recentMediaController;
        // The media-changed mark and bottom-menu event follow takePhotoFlow, which has already
        // closed the panel; the follow-up task runs 300 ms later.
        shootController.setMediaChanged(true);
        shootController.bottomMenuEvent();

        long delay = 300L;
        TaskRunnable2 task = new TaskRunnable2(this, 8);
        ThreadUtil.postDelayed(delay, task);
    }

    public final void onFavoriteToggled(_2ndLMenuTuneFilterParamsConfigModel model) {
        // Toggling works on the favourites list. A new favourite goes to the front, so the newest
        // comes first, and an existing one is removed. The tip uses a different text resource for
        // each direction.
        boolean isCollected = TuneFilterParamsManager.getInstance().containsModel(model);
        CameraPageModules updateController = this.owner.pageContext.updateController;
        if (!isCollected) {
            if (updateController != null) {
                // The filter-collect tip is the modules' TimedTask: its retryCount is the text, lock() shows it.
                TimedTask tip = updateController.getFlashController();
                tip.retryCount = 2131887740;
                tip.lock();
                // The start time is stamped just before the 1000 ms delayed task is posted.
                tip.startTime = System.currentTimeMillis();
                ThreadUtils.postDelayed(1000L, new DelayedTask(tip, 1000L));
                CameraPageModules modules = tip.owner;
                modules.pageContext.dispatchEvent(modules.event);
            }

            // The list changes even when updateController is null; only the tip depends on it.
            TuneFilterParamsManager.getInstance().paramsList.add(0, model);
        } else {
            if (updateController != null) {
                // The filter-collect tip is the modules' TimedTask: its retryCount is the text, lock() shows it.
                TimedTask tip = updateController.getFlashController();
                tip.retryCount = 2131887742;
                tip.lock();
                tip.startTime = System.currentTimeMillis();
                ThreadUtils.postDelayed(1000L, new DelayedTask(tip, 1000L));
                CameraPageModules modules = tip.owner;
                modules.pageContext.dispatchEvent(modules.event);
            }

            TuneFilterParamsManager.getInstance().removeModel(model);
        }

        // The reload runs after the list change so the panel reflects the new favourites.
        TuneFilterParamsManager.getInstance().reloadAsync();
        this.refresh();
    }

    public final void saveCustomParams() {
        // Writes only under colour preservation, using the same keys the constructor reads back,
        // so a later launch restores these values or this preset.
        if (CameraSettings.isPreserveColor()) {
            FilterOperationModel ops = this.filterOperationModel;
            float contrast = ops.getContrastIntensity();
            StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_contrast", contrast);
            float sharpen = ops.getSharpenIntensity();
            StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_sharpen", sharpen);
            float tint = ops.getTintIntensity();
            StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_tint", tint);
            float saturation = ops.getSaturationIntensity();
            StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_saturation", saturation);
            String presetKey = this.presetParamsKey;
            StorageBase.saveString(CameraSettings.getPrefs(), "use_camera_preset_params_key", presetKey);
        }
    }

    public final void selectNextFilter() {
        // With no filter, the first entry is chosen. Otherwise an id missing from the loader
        // counts as index 0, so the next selection is index 1; a null entry, such as past the end,
        // leaves everything as it was.
        if (cameraFilterModel.getFilterId() == -1) {
            _2ndLMenuTuneFilterParamsConfigModel first = TuneFilterParamsLoader.INSTANCE.getParamsByIndex(0);
            this.selectFilterParams(first);
        } else {
            this.selectedIndex = this.findCategoryIndex(cameraFilterModel.getFilterId());
            _2ndLMenuTuneFilterParamsConfigModel current = TuneFilterParamsLoader.INSTANCE.getParamsById(cameraFilterModel.getFilterId());
            int idx = current == null ? 0 : TuneFilterParamsLoader.INSTANCE.paramsList.indexOf(current);
            idx++;
            _2ndLMenuTuneFilterParamsConfigModel next = TuneFilterParamsLoader.INSTANCE.getParamsByIndex(idx);
            if (next != null) {
                this.selectFilterParams(next);
            }
        }
    }

    // Clears the changed-params marks; the caller resets both params keys around it.
    public final void resetParams() {
        // Afterwards hasChangedParams returns false.
        this.changedParams.clear();
    }
}
