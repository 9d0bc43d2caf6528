package app.ixvatec;

import analytics2.Analytics;
import app.toast.ToastUtils;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager;

import kotlin.jvm.functions.Function1;

/**
 * Each imported LUT reports one Boolean result here. All callbacks share the count arrays, so they
 * add to the same totals.
 */
public final class ImportResultCallback implements Function1 {
    public final TuneFilterPage panel;
    public final int[] successCounts;
    public final int[] failCounts;
    public final int total;

    public ImportResultCallback(TuneFilterPage panel, int[] successCounts, int[] failCounts, int total) {
        this.panel = panel;
        this.successCounts = successCounts;
        this.failCounts = failCounts;
        this.total = total;
    }

    @Override
    public final Object invoke(Object result) {
        // The result must be a non-null Boolean, because unboxing null throws.
        boolean succeeded = (Boolean) result;
        if (succeeded) {
            successCounts[0]++;
        } else {
            failCounts[0]++;
        }
        // The finish step runs once, when every one of total results has arrived. With total 0 it
        // never runs.
        if (successCounts[0] + failCounts[0] == total) {
            // The config is saved and the list refreshed before the event is posted, so listeners
            // see the new LUTs.
            ImportedLutManager.saveImportedLutsConfig();
            // The edit page's imported LUT list is the tune filter view's (the bottom menu's
            // sliderMenu); refreshLutItems submits the list again.
            panel.pageContext.getActivity().binding.bottomMenuContainer.sliderMenu.refreshLutItems();
            panel.postEvent(panel.eventInfo);
            // All succeeded: analytics only. None succeeded: failure toast. Mixed: partial-success
            // toast.
            if (failCounts[0] == 0) {
                Analytics.sendEvent("编辑页_调色_滤镜_LUT_导入成功");
            } else if (successCounts[0] == 0) {
                ToastUtils.show(R.string.edit_page_tune_filter_import_lut_fail_warning);
            } else {
                ToastUtils.show(R.string.edit_page_tune_filter_import_lut_partly_success_warning);
            }
        }
        return null;
    }
}
