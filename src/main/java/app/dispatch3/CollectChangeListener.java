/*
 * Reacts to a click in the tune filter list by updating the panel's empty-collection hint. It acts
 * only while the category adapter's selected position is 0, showing rlNoCollectTip when
 * TuneFilterParamsManager holds no params and hiding it otherwise.
 */
package app.dispatch3;

import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import app.camera.filter.TuneFilterAdapter;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager;

public final class CollectChangeListener implements TuneFilterAdapter.OnFilterClickListener {
    public final FilterPanelController panel;

    public CollectChangeListener(FilterPanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemClick(_2ndLMenuTuneFilterParamsConfigModel model) {
        FilterPanelController panel = this.panel;
        // panel.binding is read without a null check, so this must run only while the panel view
        // is inflated.
        if (panel.categoryAdapter.selectedPosition == 0) {
            if (TuneFilterParamsManager.getInstance().paramsList.size() == 0) {
                panel.binding.rlNoCollectTip.setVisibility(View.VISIBLE);
            } else {
                panel.binding.rlNoCollectTip.setVisibility(View.GONE);
            }
        }
    }
}
