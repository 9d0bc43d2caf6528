/*
 * Drives the editor's tune-filter menu. It chooses, downloads, applies and clears filters and
 * imported LUTs on the shared TuneFilterModel, keeps a per-filter intensity map and edits the
 * collect list. Taps enter through onFilterClick, selectFilter or onLutClick. A filter with
 * missing resources goes through applyFilter, which records its id and starts a download; the
 * main-thread download event later hands a ready filter to applyFilterById. applyFilterById sets
 * category position, filter id and intensity, then refreshes the purchase bar and the name tip.
 * show2 subscribes to download events and hide unsubscribes.
 */
package app.ixvatec;

import app.beauty.presets.TuneFilterCategoryConfig;
import app.beauty.presets.TuneFilterParamsLoader;

import tracking.PageInfo;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.MultiActionRunnable;

import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.prilaren.kolorofilter.entity.Filter;
import com.prilaren.kolorofilter.entity.FilterPackage;
import com.tencent.mmkv.MMKV;

import app.dispatch3.ListAppendCallback;
import app.dispatch6.DispatchRunnable;
import app.edit.lens.ListResultCallback;
import app.base.PageNavigator;
import app.util3.CommonUtils;
import analytics2.Analytics;
import analytics.ThreadUtils;
import app.depth.task.FlickerTick;
import app.toast.ToastUtils;
import app.context.ThreadUtil;
import app.camera.tasks.TaskDispatcher;
import app.entitlement.PayRecordManager;
import app.preference.PreferenceStore;
import app.edit.opHistory.OpManager2;
import app.tune2.BaseTuneMenu;
import garvovo.CollectTipState;
import pribeno.CustomNameState;
import app.qualeren.BranoViaController;
import app.filter.cache.FilterConfigCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TuneFilterPage extends BaseTuneMenu {
    public final Event eventInfo = new Event(5);
    /**
     * Set true by selectFilter and cleared only when applyFilterById's try block completes. It
     * stays true while a chosen filter waits for its download, or when the tap only showed the
     * introduction.
     */
    public boolean filterChanging;
    public final TuneFilterModel tuneModel;
    /**
     * Imported-LUT state last passed to the purchase bar. updateBottomBar dismisses the bar when
     * this flips, so the bar is shown again with the new argument.
     */
    public boolean lastImported;
    /** Whether an imported LUT is left; the imported-LUT delete dialog clears it after the last. */
    public boolean hasImportedLut;
    /**
     * Maps filter id to its last intensity. applyFilterById seeds a missing entry with the default
     * and restores an existing one, and RuleViewListener writes slider values into it.
     */
    public final HashMap intensities = new HashMap();
    /**
     * Ids, as decimal strings, of filters chosen while their resources were missing or
     * downloading. Being a set, repeated taps on one filter leave a single entry.
     */
    public final HashSet selectedFilterKeys = new HashSet();
    public final ArrayList<_2ndLMenuTuneFilterParamsConfigModel> paramsModels = new ArrayList<>();
    public final ArrayList categoryModels = new ArrayList();
    /**
     * -1 means none, onLutClick sets 1, and regular filters get their category index plus 2.
     * clearFilter and applyFilterById leave 0 and 1 untouched.
     */
    public int selectedPosition = -1;
    public boolean pendingUpdate;
    public androidx.activity.result.ActivityResultLauncher<Intent> intentLauncher;

    public TuneFilterPage(BaseEditPageContext pageContext) {
        super(pageContext);
        tuneModel = pageContext.renderModel.getTuneModel().getTuneFilterModel();
        TuneFilterParamsLoader.instance.getModels(new ListResultCallback(paramsModels, 2));
        TuneFilterCategoryConfig.instance.loadDataList(new ListAppendCallback(1, categoryModels));
        FilterCollectManager collectManager = FilterCollectManager.getInstance();
        // The list is created before the manager's task is queued, so onCollectClick always has a
        // list to iterate.
        if (collectManager.collectList == null) {
            collectManager.collectList = new ArrayList<>();
        }
        collectManager.executor.execute(new DispatchRunnable(collectManager, 27));

        eventInfo.putExtraInfo("SCROLL_LUT_TO_FIRST", Boolean.TRUE);
    }

    /**
     * Any one of three checks grants access: an active new-user camera benefit, a valid "vip"
     * purchase record or the unlocked feature flag.
     */
    public static boolean hasPremiumAccess() {
        return NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    @Override
    public final void onPageEnter() {
        // The purchase bar is refreshed on entering and on leaving; updateBottomBar ignores the
        // call while the menu is hidden.
        updateBottomBar();
    }

    @Override
    public final void onPageLeave() {
        updateBottomBar();
    }

    @Override
    public final void commitRegionOp() {
        // False here means a pro filter or imported LUT without premium access. That opens the
        // purchase page, labelled with the filter's GA name (empty when the model is unknown), and
        // skips the commit.
        boolean needPurchase = needsPurchase();
        TuneFilterModel m = tuneModel;
        if (!needPurchase) {
            _2ndLMenuTuneFilterParamsConfigModel model = TuneFilterParamsLoader.instance.getModel(m.getFilterId());
            String[] gaNames = {model != null ? model.getGAName() : ""};
            PageInfo subStatsInfo = new PageInfo("编辑页_付费滤镜", gaNames);
            new PurchasePageContext(PageNavigator.Holder.instance, subStatsInfo).showThisPage();
            return;
        }

        super.commitRegionOp();
        // Only completions that leave a filter applied are tracked; -1 means no filter.
        if (m.getFilterId() != -1) {
            Analytics.track("底部栏功能_调色_滤镜_完成");
        }
    }

    // Returns true when the current filter may be used without a purchase.
    public final boolean needsPurchase() {
        TuneFilterModel m = tuneModel;
        // Without a model nothing blocks use.
        if (m == null) return true;
        int id = m.getFilterId();
        // Imported LUTs are gated like pro filters. For example, a pro filter with no benefit, vip
        // record or flag gives isPre true and hasPremiumAccess false, so the result is false.
        boolean isPre = TuneFilterParamsLoader.instance.isPro(id) || TuneFilterModel.isImportedLut(id);
        if (!isPre) return true;
        return hasPremiumAccess();
    }

    /**
     * Finds the filter's category id in paramsModels, then that category's index in
     * categoryModels, and adds 2. A filter in the category at index 3 gives 5. An unknown filter,
     * or a category not in the list, falls back to 2.
     */
    public final int findCategoryPosition(int filterId) {
        for (int i = 0; i < paramsModels.size(); i++) {
            if (paramsModels.get(i).filterId == filterId) {
                int catId = paramsModels.get(i).categoryId;
                for (int j = 0; j < categoryModels.size(); ++j) {
                    if (((_2ndLMenuTuneFilterCategoryConfigModel) categoryModels.get(j)).categoryId == catId) {
                        return j + 2;
                    }
                }
            }
        }
        return 2;
    }

    /**
     * Aligns the current filter's entry with the model's intensity only when an entry already
     * exists, and returns the page's own map, not a copy.
     */
    public final HashMap getIntensityMap() {
        HashMap map = intensities;
        TuneFilterModel m = tuneModel;
        if (map.get(m.getFilterId()) != null) {
            if (((Integer)map.get(m.getFilterId())).intValue() != m.getIntensity()) {
                map.put(m.getFilterId(), m.getIntensity());
            }
        }
        return map;
    }

    public final void requestRender() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    public final void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * Imported LUTs go to onLutClick, and a LUT id with no record stops there. Re-tapping the
     * current filter shows its introduction; any other tap selects the filter.
     */
    public final void onFilterClick(_2ndLMenuTuneFilterParamsConfigModel item) {
        if (item == null) return;
        int id = item.filterId;
        boolean selected = tuneModel.getFilterId() == id;

        if (TuneFilterModel.isImportedLut(id)) {
            _2ndLMenuTuneImportedLutModel lut = ImportedLutManager.findImportedLutById(id);
            onLutClick(lut);
            return;
        }

        // These filters pass through applyFilter, which checks or downloads resources first. No
        // filter (-1), type 1 and the two listed ids are selected directly.
        boolean needPopup = id != -1
            && item.filterType != 1
            && item.filterId != 300104
            && item.filterId != 300105;

        if (needPopup) {
            if (selected) {
                pageContext.layerManager.toolbarController.showIntroduce(String.valueOf(id));
                CommonUtils.reportPopupShow(item);
                return;
            }
            applyFilter(id);
            return;
        }
        // Tapping no filter while none is selected reaches selectFilterById, which returns at
        // once.
        if (selected && id != -1) {
            pageContext.layerManager.toolbarController.showIntroduce(String.valueOf(id));
            CommonUtils.reportPopupShow(item);
            return;
        }
        selectFilterById(id);
    }

    /**
     * Same routing as onFilterClick, minus the imported-LUT branch. It first updates
     * selectedPosition and filterChanging, and shows the current filter's introduction only when
     * showPopup is true. The step methods pass false, so stepping onto the current filter does
     * nothing further.
     */
    public final void selectFilter(_2ndLMenuTuneFilterParamsConfigModel item, boolean showPopup) {
        if (item == null) return;
        int id = item.filterId;
        this.selectedPosition = findCategoryPosition(id);
        this.filterChanging = true;
        boolean selected = this.tuneModel.getFilterId() == id;

        boolean needPopup = id != -1
            && item.filterType != 1
            && item.filterId != 300104
            && item.filterId != 300105;

        if (needPopup) {
            if (selected && showPopup) {
                pageContext.layerManager.toolbarController.showIntroduce(String.valueOf(id));
                CommonUtils.reportPopupShow(item);
                return;
            }
            applyFilter(id);
            return;
        }
        if (selected && id != -1) {
            if (showPopup) {
                pageContext.layerManager.toolbarController.showIntroduce(String.valueOf(id));
                CommonUtils.reportPopupShow(item);
            }
            return;
        }
        selectFilterById(id);
    }

    /**
     * The id change to -1 sits between beginEdit and applyPendingEdit, the same bracket
     * applyFilterById uses, and the bar refresh comes last.
     */
    public final void clearFilter() {
        if (this.selectedPosition != 0 && this.selectedPosition != 1) {
            this.selectedPosition = -1;
        }
        this.pendingUpdate = false;
        beginEdit(2131888765);
        tuneModel.setFilterId(-1);
        postEvent(Event.EventPresets.SCALE);
        applyPendingEdit();
        updateBottomBar();
    }

    /**
     * Selects an imported LUT or, when it is already current, fills the custom-name state for it.
     * selectedPosition becomes 1 unless it is 0.
     */
    public final void onLutClick(_2ndLMenuTuneImportedLutModel lut) {
        if (lut == null) return;
        int id = lut.getId();

        if (this.selectedPosition != 0) {
            this.selectedPosition = 1;
        }

        if (this.tuneModel.getFilterId() == id) {
            CustomNameState st = pageContext.layerManager.customNameState;
            st.lutIndex = id;
            // The name and event are set only while pending is clear. Later taps only update
            // lutIndex and re-render. A LUT with no record or no name starts from an empty string.
            if (!st.pending) {
                st.pending = true;
                _2ndLMenuTuneImportedLutModel l = ImportedLutManager.findImportedLutById(id);
                String name;
                if (l == null || (name = l.getName()) == null) {
                    name = "";
                }
                st.setCachePribeNo(name);
                st.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            this.requestRender();
        } else {
            Analytics.track("编辑页_调色_滤镜_LUT_点击");
            selectFilterById(id);
        }
    }

    /**
     * Toggles the item in the collect list. Removal drops the first entry that matches by id or
     * thumbnail URL. Adding puts the item at the front unless an entry has the same URL. Both
     * paths queue the same manager task that hide queues.
     */
    public final void onCollectClick(_2ndLMenuTuneFilterParamsConfigModel item) {
        boolean alreadyCollected = FilterCollectManager.getInstance().hasDuplicate(item);
        if (alreadyCollected) {
            showTip(2131887742);
            Iterator removeIt = FilterCollectManager.getInstance().collectList.iterator();
            while (removeIt.hasNext()) {
                _2ndLMenuTuneFilterParamsConfigModel collected = (_2ndLMenuTuneFilterParamsConfigModel) removeIt.next();
                // TextUtils.equals treats two null URLs as equal, so an item without a URL matches
                // any other entry without one.
                if (collected.filterId == item.filterId
                        || TextUtils.equals(collected.filterThumbnailUrl, item.filterThumbnailUrl)) {
                    removeIt.remove();
                    break;
                }
            }
        } else {
            showTip(2131887740);
            FilterCollectManager col = FilterCollectManager.getInstance();
            Iterator it = col.collectList.iterator();
            boolean found = false;
            // The scan has no break; it only records whether any entry shares the thumbnail URL.
            while (it.hasNext()) {
                if (TextUtils.equals(item.filterThumbnailUrl, ((_2ndLMenuTuneFilterParamsConfigModel)it.next()).filterThumbnailUrl)) {
                    found = true;
                }
            }
            if (!found) {
                col.collectList.add(0, item);
            }
        }
        FilterCollectManager collectManager = FilterCollectManager.getInstance();
        collectManager.executor.execute(new MultiActionRunnable(collectManager, 26));
    }

    private void showTip(int resId) {
        // The state is filled and made visible before the marker event is dispatched.
        CollectTipState st = pageContext.layerManager.collectTip;
        st.textResId = resId;
        st.visible = true;
        Event event = new Event(5);
        event.putExtraInfo("EVENT_COLLECT_FILTER_TIP", new Object());
        st.pageContext.dispatchEvent(event);
        // timeMillis is stamped after dispatch. The tick starts 1000 ms later and repeats with a
        // 1000 ms step.
        st.timeMillis = System.currentTimeMillis();
        ThreadUtils.postDelayed(1000L, new FlickerTick(3, 1000L, st));
    }

    /**
     * A usable filter dismisses the purchase bar; otherwise the bar is shown with 24 for an
     * imported LUT and 8 for others. For example, moving from a locked pro filter to a locked
     * imported LUT flips lastImported from false to true, so the bar is dismissed and shown again
     * with 24.
     */
    public final void updateBottomBar() {
        if (!this.visible) return;
        if (needsPurchase()) {
            pageContext.purchaseHelper.dismiss();
        } else {
            boolean imported = TuneFilterModel.isImportedLut(tuneModel.getFilterId());
            if (imported != this.lastImported) {
                pageContext.purchaseHelper.dismiss();
            }
            this.lastImported = imported;
            pageContext.purchaseHelper.show(imported ? 24 : 8);
        }
    }

    /**
     * Steps forward in the loader's order, and with no filter it picks the first model. A current
     * filter missing from the loader counts as index 0, so the step lands on index 1. When
     * getModelAt returns null, nothing is selected.
     */
    public final void selectNextFilter() {
        TuneFilterModel m = tuneModel;
        if (m.getFilterId() == -1) {
            selectFilter(TuneFilterParamsLoader.instance.getModelAt(0), false);
        } else {
            selectedPosition = findCategoryPosition(m.getFilterId());
            TuneFilterParamsLoader loader = TuneFilterParamsLoader.instance;
            _2ndLMenuTuneFilterParamsConfigModel current = loader.getModel(m.getFilterId());
            int index;
            if (current == null) {
                index = 0;
            } else {
                index = loader.models.indexOf(current);
            }
            index++;
            _2ndLMenuTuneFilterParamsConfigModel next = loader.getModelAt(index);
            if (next != null) {
                selectFilter(next, false);
            }
        }
    }

    /**
     * Steps back in the loader's order. From the first model, or from a filter the loader does not
     * know, it clears the filter instead. For example, a current filter at index 4 selects index
     * 3.
     */
    public final void selectPreviousFilter() {
        TuneFilterParamsLoader loader = TuneFilterParamsLoader.instance;
        _2ndLMenuTuneFilterParamsConfigModel current = loader.getModel(tuneModel.getFilterId());
        int index;
        if (current == null) {
            index = 0;
        } else {
            index = loader.models.indexOf(current);
        }
        if (index == 0) {
            clearFilter();
        } else {
            selectedPosition = findCategoryPosition(tuneModel.getFilterId());
            index--;
            _2ndLMenuTuneFilterParamsConfigModel previous = loader.getModelAt(index);
            if (previous != null) {
                selectFilter(previous, false);
            }
        }
    }

    /**
     * Ready resources select the filter at once. Otherwise its id joins selectedFilterKeys and,
     * unless a download is already running, a fetch is started by filter type. The success event
     * later applies it.
     */
    public final void applyFilter(int filterId) {
        String idStr = String.valueOf(filterId);
        BranoViaController intro = pageContext.layerManager.toolbarController;
        // The intro preference store is opened lazily and cached on the controller;
        // selectFilterById does the same.
        if (intro.prefs == null) {
            intro.prefs = MMKV.mmkvWithID("SP_NAME_FILTER_INTRO_VIEW");
        }
        // The first-time introduction appears only while the menu is visible and the popup module
        // is not showing.
        if (!intro.prefs.getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", false) && this.visible && !pageContext.moduleManager.popupModule.isShowing) {
            pageContext.layerManager.toolbarController.showIntroduce(idStr);
        }
        _2ndLMenuTuneFilterParamsConfigModel model = TuneFilterParamsLoader.instance.getModel(filterId);
        if (model == null) return;

        FilterResManager resMgr = FilterResManager.Holder.INSTANCE;
        if (resMgr.isDownloading(model)) {
            selectedFilterKeys.add(idStr);
        } else if (FilterResManager.isResReady(model)) {
            selectFilterById(filterId);
        } else {
            selectedFilterKeys.add(idStr);
            switch (model.filterType) {
                case 0:
                    // Type 0 fetches in a background task unless the model needs no LUT. Type 1
                    // starts nothing, so its key stays until a later success event finds it ready.
                    if (!model.noNeedLut) {
                        ThreadUtil.runInBackground(new TaskDispatcher(resMgr, 4, model, idStr), "");
                    }
                    break;
                case 1:
                    break;
                case 2:
                    // Type 2 builds the file path from the package directory and the filter's file
                    // name, both found in FilterConfigCache through the filter id and its
                    // category.
                    FilterConfigCache cache = FilterConfigCache.INSTANCE;
                    Filter f = (Filter) cache.filters.get((long) filterId);
                    FilterPackage pkg = (FilterPackage) cache.pending.packagesById.get(f.getCategory());
                    String u = pkg.getPackageDir() + "/" + f.getFilter();
                    resMgr.download(idStr, FilterResManager.getResFilePath(u), false);
                    break;
                default:
                    // Old-roll filters download with an empty URL and LUT filters with the URL
                    // from getLutUrl; a model that is neither starts nothing.
                    if (model.isOldroll()) {
                        resMgr.download(idStr, "", false);
                    } else if (model.isLut()) {
                        String lutUrl = FilterResManager.getLutUrl(model);
                        resMgr.download(idStr, lutUrl, false);
                    }
                    break;
            }
        }
    }

    /**
     * Makes newFilterId current. When visible, the model changes are bracketed by beginEdit and
     * applyPendingEdit. The finally block refreshes the bar, calls applyPendingEdit and shows the
     * filter name even if a step throws.
     */
    public final void applyFilterById(int newFilterId) {
        if (this.visible) {
            beginEdit(2131888765);
        }

        try {
            // Positions 0 and 1 are kept; other values follow the filter's category.
            if (this.selectedPosition != 0 && this.selectedPosition != 1) {
                this.selectedPosition = this.findCategoryPosition(newFilterId);
            }

            if (TuneFilterModel.isImportedLut(newFilterId)) {
                tuneModel.setCurSelectedCategoryPosition(1);
            } else {
                tuneModel.setCurSelectedCategoryPosition(this.findCategoryPosition(newFilterId));
            }
            tuneModel.setFilterId(newFilterId);
            // A stored intensity wins; otherwise the default is applied and stored, 100 for
            // imported LUTs. For example, a LUT first picked gets 100, the slider moves it to 60,
            // and picking it again restores 60.
            Integer intensity = (Integer) this.intensities.get(newFilterId);
            if (intensity == null) {
                int defValue = !TuneFilterModel.isImportedLut(newFilterId)
                        ? TuneFilterModel.getDefIntensity(newFilterId)
                        : 100;
                tuneModel.setIntensity(defValue);
                this.intensities.put(newFilterId, defValue);
            } else {
                tuneModel.setIntensity(intensity);
            }
            this.filterChanging = false;
        } finally {
            updateBottomBar();
            if (this.visible) {
                this.applyPendingEdit();
            }
            // Imported LUTs show their own name. Other filters look up the model by the id now
            // held in tuneModel.
            if (TuneFilterModel.isImportedLut(newFilterId)) {
                _2ndLMenuTuneImportedLutModel lut = ImportedLutManager.findImportedLutById(newFilterId);
                if (lut != null) {
                    this.pageContext.layerManager.filterNameTip.show(lut.getName());
                }
            } else {
                _2ndLMenuTuneFilterParamsConfigModel model = TuneFilterParamsLoader.instance.getModel(tuneModel.getFilterId());
                if (model != null) {
                    this.pageContext.layerManager.filterNameTip.show(model.getShowFilterName());
                }
            }
        }
    }

    /**
     * Returns at once when filterId is already current. For non-imported filters, the first-time
     * introduction shows while visible, without applyFilter's popup check; then the filter is
     * applied and a render is requested.
     */
    public final void selectFilterById(int filterId) {
        if (filterId == tuneModel.getFilterId()) return;
        
        if (!TuneFilterModel.isImportedLut(filterId)) {
            BranoViaController intro = pageContext.layerManager.toolbarController;
            if (intro.prefs == null) {
                intro.prefs = MMKV.mmkvWithID("SP_NAME_FILTER_INTRO_VIEW");
            }
            if (!intro.prefs.getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", false)) {
                if (this.visible) {
                    String idStr = String.valueOf(filterId);
                    pageContext.layerManager.toolbarController.showIntroduce(idStr);
                }
            }
        }
        
        applyFilterById(filterId);
        requestRender();
    }

    /**
     * Download events, delivered on the main thread between show2 and hide. Type 1 only
     * re-renders. In type 2, result 1 applies one ready waiting filter and result 2 shows an error
     * toast; both re-render.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveIxvaTecEvent(DownloadEvent event) {
        int type = event.getType();
        if (type == 1) {
            requestRender();
        } else if (type == 2) {
            int result = event.getEndResult();
            if (result == 1) {
                if (!this.selectedFilterKeys.isEmpty()) {
                    // Keys come from String.valueOf, so parseInt reads them back. Breaking right
                    // after the remove keeps the for-each iterator from failing, and it applies at
                    // most one filter per event; the rest wait for the next success event.
                    for (String key : (HashSet<String>) this.selectedFilterKeys) {
                        if (key == null) continue;
                        _2ndLMenuTuneFilterParamsConfigModel model = TuneFilterParamsLoader.instance.getModel(Integer.parseInt(key));
                        if (model == null) continue;
                        if (FilterResManager.isResReady(model)) {
                            applyFilterById(Integer.parseInt(key));
                            this.selectedFilterKeys.remove(key);
                            break;
                        }
                    }
                }
                requestRender();
            } else if (result == 2) {
                EditActivity activity = pageContext.getActivity();
                if (activity != null) {
                    ToastUtils.showLong(activity.getString(2131889562));
                }
                requestRender();
            }
        }
    }

    @Override
    public final void hide() {
        super.hide();
        // Stops download events before the collect manager's task is queued, the same task
        // onCollectClick queues after each change.
        FilterResManager.Holder.INSTANCE.eventBus.unregister(this);
        this.pendingUpdate = false;
        FilterCollectManager collectManager = FilterCollectManager.getInstance();
        collectManager.executor.execute(new MultiActionRunnable(collectManager, 26));
    }

    @Override
    public final void show2() {
        // The visible guard makes repeat calls do nothing.
        if (this.visible) return;
        super.show2();
        FilterResManager mgr = FilterResManager.Holder.INSTANCE;
        // Registration runs on the main thread, and isRegistered keeps EventBus from rejecting a
        // second register of this page.
        FilterResManager.assertMainThread();
        EventBus eb = mgr.eventBus;
        if (!eb.isRegistered(this)) {
            eb.register(this);
        }
        ((OpManager2) pageContext.prjFileModel.getOpManager()).pushStack();
        this.updateBottomBar();
        // Moves the current imported LUT to the front of the list and saves it. For example, [A,
        // B, C] with C current becomes [C, A, B]; an id with no entry leaves the list unchanged.
        if (TuneFilterModel.isImportedLut(tuneModel.getFilterId())) {
            int id = tuneModel.getFilterId();
            Iterator it = ImportedLutManager.getImportedLuts().iterator();
            _2ndLMenuTuneImportedLutModel match = null;
            while (it.hasNext()) {
                _2ndLMenuTuneImportedLutModel item = (_2ndLMenuTuneImportedLutModel)it.next();
                if (item.getId() == id) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                ImportedLutManager.getImportedLuts().remove(match);
                ImportedLutManager.getImportedLuts().add(0, match);
                ImportedLutManager.saveImportedLutsConfig();
            }
        }
    }

    @Override
    public final int getOpType() {
        return 2131888726;
    }
}
