/*
 * Click handler for one filter row in FilterTabAdapter: it tells the adapter's TuneFilterPage
 * which filter was tapped, then reports the row position and model to the adapter's clickListener,
 * in that order.
 */
package app.lut;

import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

public final class FilterItemClickListener implements View.OnClickListener {

    public final FilterTabAdapter.FilterTabViewHolder holder;
    public final _2ndLMenuTuneFilterParamsConfigModel model;
    /**
     * Position captured when the row was bound, passed on unchanged to the listener.
     */
    public final int position;

    public FilterItemClickListener(FilterTabAdapter.FilterTabViewHolder holder, _2ndLMenuTuneFilterParamsConfigModel m, int pos) {
        this.holder = holder;
        this.model = m;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        FilterTabAdapter parent = this.holder.outer;

        _2ndLMenuTuneFilterParamsConfigModel filterModel = this.model;

        parent.controller.onFilterClick(filterModel);

        // Not null-checked, unlike the long-click path, so the adapter's clickListener has to be
        // set before any row is tapped.
        parent.clickListener.onItemClick(position, filterModel);
    }
}
