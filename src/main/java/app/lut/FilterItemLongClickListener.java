/*
 * Long-click handler for one filter row in FilterTabAdapter: it asks the adapter's TuneFilterPage
 * to toggle the filter's collected state, tells the optional longClickListener, then redraws every
 * row.
 */
package app.lut;

import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import adapter.BaseListAdapter;

public final class FilterItemLongClickListener implements View.OnLongClickListener {

    public final FilterTabAdapter.FilterTabViewHolder holder;
    public final _2ndLMenuTuneFilterParamsConfigModel model;
    public final int position;

    public FilterItemLongClickListener(FilterTabAdapter.FilterTabViewHolder holder, _2ndLMenuTuneFilterParamsConfigModel m, int pos) {
        this.holder = holder;
        this.model = m;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View view) {

        FilterTabAdapter parent = holder.outer;

        _2ndLMenuTuneFilterParamsConfigModel filterModel = this.model;

        parent.controller.onCollectClick(filterModel);

        // The long-click listener is optional; without it only the page and the redraw are
        // involved.
        BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel> listener = parent.longClickListener;
        if (listener != null) {
            listener.onItemClick(position, filterModel);
        }

        // A full redraw rather than one row, so collect icons on every row reflect the new state.
        parent.notifyDataSetChanged();

        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }
}
