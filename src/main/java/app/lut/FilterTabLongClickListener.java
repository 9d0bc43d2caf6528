/*
 * Long-click handler for a row of TuneFilterAdapter: it asks the adapter's filterHost to toggle
 * the filter's collected state, reports the row position and model to the adapter's clickListener
 * if one is set, then redraws the whole list.
 */
package app.lut;

import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import adapter.BaseListAdapter;

public final class FilterTabLongClickListener implements View.OnLongClickListener {

    public final TuneFilterAdapter.TuneFilterViewHolder holder;
    public final _2ndLMenuTuneFilterParamsConfigModel model;
    /**
     * Position captured when the row was bound, passed on unchanged to the listener.
     */
    public final int position;

    public FilterTabLongClickListener(TuneFilterAdapter.TuneFilterViewHolder holder, _2ndLMenuTuneFilterParamsConfigModel m, int pos) {
        this.holder = holder;
        this.model = m;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View view) {

        TuneFilterAdapter parent = holder.outer;

        _2ndLMenuTuneFilterParamsConfigModel filterModel = this.model;

        parent.filterHost.onCollectClick(filterModel);

        // Uses the adapter's clickListener field, which may be null; then the step is skipped.
        BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel> listener = parent.clickListener;
        if (listener != null) {
            listener.onItemClick(position, filterModel);
        }

        // A full redraw so that every row's collect state matches after the toggle.
        parent.notifyDataSetChanged();

        // Consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }
}
