/*
 * Handles a long click on a tune filter item by scrolling the rvFilterCollect list to that item's
 * position through RecyclerScroller; the model argument is not used.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import app.camera.filter.TuneFilterAdapter;

import recyclerutil.RecyclerScroller;

public final class ScrollToItemListener implements TuneFilterAdapter.OnFilterLongClickListener {
    public final FilterPanelController panel;

    public ScrollToItemListener(FilterPanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemLongClick(int position, _2ndLMenuTuneFilterParamsConfigModel model) {
        // panel.binding is read without a null check, so the panel must still be shown.
        RecyclerScroller.scrollToPosition(panel.binding.rvFilterCollect, position);
    }
}
