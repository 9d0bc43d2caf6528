/*
 * Drives the camera filter panel's views from the state in `CameraFilterPresenter`. It routes
 * clicks and keeps the category, filter, preset and imported-LUT lists and the progress bars in
 * step with that state. It reads and writes presenter fields directly: `selectedIndex` (the tab),
 * `customParamsKey`, the current filter id and the stored intensities. Several methods read
 * `viewState` and `binding` without a null check, so those two must be set before the update
 * methods run. A filter id of -1 stands for "no filter".
 */
package app.dispatch3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.Analytics;
import app.base.PageNavigator;
import app.camera.filter.CategoryAdapter;
import app.camera.filter.CustomFilterAdapter;
import app.camera.filter.ImportedLutAdapter;
import app.camera.filter.PresetAdapter;
import app.camera.filter.TuneFilterAdapter;
import app.camera.filter.TuneFilterAdapter2;
import app.camera.filter.TuneFilterParamsAdapter;
import app.camera.presetfilter.CameraCustomPanelController;
import app.context.ThreadUtil;
import app.dispatch6.DispatchRunnable2;
import app.recycler.RecyclerScroller;
import camera.presetintro.PresetState;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterPanelViewBinding;
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader;

import java.util.ArrayList;

import tracking.PageInfo;

public final class FilterPanelController {
    public final CameraCustomPanelController observers = new CameraCustomPanelController();
    public PageCameraOverlayFeatureFilterPanelViewBinding binding;
    public boolean initialized = false;
    public CategoryAdapter categoryAdapter;
    public PresetAdapter presetAdapter;
    public CustomFilterAdapter filterAdapter;
    public TuneFilterAdapter2 paramsAdapter;
    public TuneFilterAdapter optionAdapter;
    public ImportedLutAdapter toolAdapter;
    public CameraFilterPresenter viewState;
    public CenterLayoutManager categoryLayoutManager;
    public CenterLayoutManager filterLayoutManager;
    public CenterLayoutManager toolLayoutManager;

    /**
     * Compares the clicked view with each binding view in turn and handles only the first match.
     * It does nothing while no presenter is attached.
     */
    public static void onViewClick(FilterPanelController state, View view) {
        CameraFilterPresenter camera = state.viewState;
        if (camera == null) return;
        PageCameraOverlayFeatureFilterPanelViewBinding b = state.binding;
        if (view == b.ivBack) { camera.prepareCapture(); return; }
        if (view == b.ivRearFront) {
            // After the camera switches, the collect, preset and custom events are handled again
            // so each section refreshes for the new lens.
            camera.owner.pageContext.cameraAreaController.switchCamera();
            Event tab = camera.collectEvent; camera.handleEvent(tab);
            tab = camera.presetEvent; camera.handleEvent(tab);
            tab = camera.customEvent; camera.handleEvent(tab);
            return;
        }
        if (view == b.ivShootCamera) {
            // The analytics event is logged only when the shot uses an imported LUT. The photo is
            // taken either way.
            if (TuneFilterModel.isImportedLut(camera.cameraFilterModel.getFilterId())) {
                Analytics.trackEvent("相机页_调色_滤镜_LUT_拍摄");
            }
            camera.owner.pageContext.cameraAreaController.takePhoto();
            return;
        }
        if (view == b.ivShootVideo) {
            camera.owner.pageContext.cameraAreaController.onRecordVideoClick();
            return;
        }
        if (view == b.ivFilterNone) {
            b.ivFilterNone.setSelected(true);
            state.viewState.resetFilter();
            return;
        }
        if (view == b.vContinuousShoot) { camera.takePhotoClicked(); return; }
        // Puts only the active custom parameter back to its neutral value: 50 for contrast, tint
        // and saturation, and 0 for sharpen. It then clears the preset choice, drops the parameter
        // from `changedParams`, saves, and refreshes the custom section.
        if (view == b.ivCustomReset) {
            CameraFilterPresenter vs = state.viewState;
            FilterOperationModel op = vs.filterOperationModel;
            if ("Contrast".equals(vs.customParamsKey)) op.setContrastIntensity(50.0f);
            else if ("Sharpen".equals(vs.customParamsKey)) op.setSharpenIntensity(0.0f);
            else if ("Tint".equals(vs.customParamsKey)) op.setTintIntensity(50.0f);
            else if ("Saturation".equals(vs.customParamsKey)) op.setSaturationIntensity(50.0f);
            camera.presetParamsKey = "None";
            String param = camera.customParamsKey;
            camera.changedParams.remove(param);
            camera.saveCustomParams();
            Event tab = camera.customEvent;
            camera.handleEvent(tab);
            return;
        }
        if (view == b.ivPresetIntroduce) {
            PresetState st = camera.owner.gestureController;
            // The tutorial opens on the page of the selected preset; with no preset selected it
            // keeps its current page.
            if (camera.hasPresetSelected())
                st.currentPage = BraviNorConfig.instance.indexOfPreset(camera.presetParamsKey);
            Event tab = camera.customEvent;
            camera.handleEvent(tab);
            st.enable();
            Analytics.trackEvent("相机调色_预设_教程_点击");
            return;
        }
        if (view == b.clImportLut) {
            Analytics.trackEvent("相机页_调色_滤镜_LUT_导入");
            // Users without VIP access are sent to the purchase page instead of the file picker.
            if (!CameraFilterPresenter.hasVipAccess()) {
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("相机页_调色_LUT")).showThisPage();
                return;
            }
            // Opens the system document picker for any MIME type, with multiple selection, limited
            // to openable files; the result goes back through `activityLauncher`.
            Intent it = new Intent("android.intent.action.OPEN_DOCUMENT");
            it.setType("*/*");
            it.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            it.addCategory("android.intent.category.OPENABLE");
            camera.activityLauncher.launch(it);
        }
    }

    /**
     * Finds the adapter position of `categoryId` by linear search. An unknown id falls back to
     * position 0. The tab switch itself is posted 50 ms later through `SwitchRunnable`, while the
     * scroll starts at once; nothing happens when the position is already selected.
     */
    public static void selectCategory(FilterPanelController state, int categoryId) {
        CategoryAdapter adapter = state.categoryAdapter;
        int target = 0;
        for (int i = 0; i < adapter.items.size(); ++i) {
            _2ndLMenuTuneFilterCategoryConfigModel item = adapter.items.get(i);
            if (item.categoryId == categoryId) { target = i; break; }
        }
        if (target != state.categoryAdapter.selectedPosition) {
            CameraFilterPresenter c = state.viewState;
            c.selectedIndex = target;
            long delay = 50L;
            ThreadUtil.postDelayed(delay, new SwitchRunnable(target, 0, state));
            PageCameraOverlayFeatureFilterPanelViewBinding b = state.binding;
            RecyclerView rv = b.rvCategory;
            RecyclerScroller.scrollTo(rv, target);
        }
    }

    public final void selectTab(int newTabIndex) {
        CategoryAdapter adapter = categoryAdapter;
        int oldTabIndex = adapter.selectedPosition;
        // Only the old and new rows are rebound. The non-null payload asks for a partial rebind
        // instead of a full one.
        if (oldTabIndex != newTabIndex) {
            adapter.selectedPosition = newTabIndex;
            Object payload = new Object();
            adapter.notifyItemChanged(newTabIndex, payload);
            payload = new Object();
            CategoryAdapter cat = categoryAdapter;
            cat.notifyItemChanged(oldTabIndex, payload);
            PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
            if (b != null) { RecyclerScroller.scrollTo(b.rvCategory, newTabIndex); }
        }
        // This runs whether or not the tab changed. The special category's row is refreshed unless
        // special mode is on without pro access.
        CameraFilterPresenter cpr = viewState;
        boolean special = cpr.isSpecialMode();
        if (special && !CameraFilterPresenter.hasProAccess()) return;
        adapter = categoryAdapter;
        adapter.notifyItemChanged(CameraFilterPresenter.specialCategoryIndex, new Object());
    }

    /**
     * Shows the custom-parameter slider only on tab 1 with a real parameter chosen, and fills it
     * from the matching intensity. The float is cut to an int, so 50.7 shows as 50. An unknown key
     * shows 0.
     */
    public final void updateCustomProgress() {
        CameraFilterPresenter c = viewState;
        int sel = c.selectedIndex;
        if (sel == 1 && !TextUtils.equals(c.customParamsKey, "None")) {
            PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
            b.clCustomProgressBar.setVisibility(View.VISIBLE);
            CameraFilterPresenter vs = viewState;
            String key = vs.customParamsKey;
            FilterOperationModel op = vs.filterOperationModel;
            float value;
            if (TextUtils.equals(key, "Sharpen")) value = op.getSharpenIntensity();
            else if (TextUtils.equals(key, "Contrast")) value = op.getContrastIntensity();
            else if (TextUtils.equals(key, "Saturation")) value = op.getSaturationIntensity();
            else if (TextUtils.equals(key, "Tint")) value = op.getTintIntensity();
            else value = 0.0f;
            ProgressBar seekBar = binding.seekBarCustomProgress;
            int progress = (int) value;
            seekBar.setProgress(progress);
            binding.tvCustomProgressValue.setText(String.valueOf(progress));
        } else {
            PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
            b.clCustomProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the filter list with the current filter id. With no filter (-1) it selects the "none"
     * button and posts follow-up 11 after 50 ms. Otherwise it moves the selection to the filter's
     * params model, using position 0 when the id has no config.
     */
    public final void updateParamsSelection() {
        CameraFilterPresenter cpr = viewState;
        if (cpr == null) return;
        if (cpr.cameraFilterModel.getFilterId() != -1) {
            TuneFilterAdapter2 adapter = paramsAdapter;
            CameraFilterPresenter c = viewState;
            int fid = c.cameraFilterModel.getFilterId();
            _2ndLMenuTuneFilterParamsConfigModel model = TuneFilterParamsLoader.INSTANCE.getParamsById(fid);
            int p;
            if (model == null) p = 0;
            else p = adapter.getCurrentList().indexOf(model);
            TuneFilterAdapter2 adapter2 = paramsAdapter;
            int old = adapter2.selectedPosition;
            // Both the old and new rows are notified with the `LOCK` payload, and the list scrolls
            // only when the position actually moved.
            if (old != p) {
                Object payload; adapter2.selectedPosition = p;
                payload = TuneFilterParamsAdapter.LOCK;
                adapter2.notifyItemChanged(old, payload);
                TuneFilterAdapter2 adapter3 = paramsAdapter;
                adapter3.notifyItemChanged(p, payload);
            }
            if (p != old) {
                PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
                RecyclerView rv = b.rvFilter;
                RecyclerScroller.scrollTo(rv, p);
            }
            c = viewState;
            int prev = c.lastSelectedFilterId;
            // While the previously selected filter is still downloading, the method returns early
            // and the "none" button keeps its state.
            if (prev != -1) {
                _2ndLMenuTuneFilterParamsConfigModel params = TuneFilterParamsLoader.INSTANCE.getParamsById(prev);
                if (params != null && params.isDownloading()) return;
            }
            PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
            b.ivFilterNone.setSelected(false);
        } else {
            PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
            b.ivFilterNone.setSelected(true);
            Runnable task = new DispatchRunnable2(this, 11);
            ThreadUtil.postDelayed(50L, task);
        }
    }

    /** Centres the filter list on the selected filter's row. */
    public final void scrollToSelectedFilter() {
        RecyclerScroller.scrollTo(binding.rvFilter, paramsAdapter.selectedPosition);
    }

    /**
     * Forces five partial rebinds of every toolbar row, one per payload 4, 1, 2, 5 and 6. It then
     * submits a copy of the imported LUT list, so the adapter never holds the repository's own
     * list.
     */
    public final void populateToolbar() {
        toolAdapter.notifyItemRangeChanged(0, toolAdapter.getItemCount(), 4);
        toolAdapter.notifyItemRangeChanged(0, toolAdapter.getItemCount(), 1);
        toolAdapter.notifyItemRangeChanged(0, toolAdapter.getItemCount(), 2);
        toolAdapter.notifyItemRangeChanged(0, toolAdapter.getItemCount(), 5);
        toolAdapter.notifyItemRangeChanged(0, toolAdapter.getItemCount(), 6);
        ImportedLutAdapter adapter = toolAdapter;
        ArrayList data = FilterLutRepository.getImportedLuts();
        adapter.submitList(new ArrayList<>(data));
    }

    /**
     * Hides the intensity bar when there is no filter or when tab 1 is selected (any negative tab
     * as well). Otherwise it shows the bar and fills it with the stored intensity for the filter.
     */
    public final void updateIntensityProgress() {
        CameraFilterPresenter c = viewState;
        int fid = c.cameraFilterModel.getFilterId();
        CameraFilterPresenter cpr = viewState;
        int sel = cpr.cameraFilterModel.getFilterId();
        if (sel != -1) {
            cpr = viewState;
            int tab = cpr.selectedIndex;
            if (tab <= 1 && tab != 0) { PageCameraOverlayFeatureFilterPanelViewBinding b = binding; b.clProgressBar.setVisibility(View.GONE); return; }
        } else {
            PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
            b.clProgressBar.setVisibility(View.GONE);
            return;
        }
        PageCameraOverlayFeatureFilterPanelViewBinding b = binding;
        b.clProgressBar.setVisibility(View.VISIBLE);
        boolean lut = TuneFilterModel.isImportedLut(fid);
        if (!lut) {
            TuneFilterParamsLoader tl = TuneFilterParamsLoader.INSTANCE;
            _2ndLMenuTuneFilterParamsConfigModel params = tl.getParamsById(fid);
            // A built-in filter with no params config leaves the bar visible but keeps its old
            // values.
            if (params == null) return;
        }
        c = viewState;
        Integer stored = (Integer) c.filterIntensities.get(fid);
        // With no stored intensity, an imported LUT starts at 100 and a built-in filter at its
        // default from `CameraFilterModel`.
        if (stored == null) {
            if (lut) stored = 100; else stored = CameraFilterModel.getDefIntensity(fid);
        }
        PageCameraOverlayFeatureFilterPanelViewBinding b2 = binding;
        b2.seekBarProgress.setProgress(stored);
        String s = String.valueOf(stored);
        b.tvProgressValue.setText(s);
    }
}
