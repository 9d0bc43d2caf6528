package camera.presetshop;

import android.view.View;

import app.lut.TuneFilterAdapter;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

/**
 * Click handler for one row of the edit page's filter list (TuneFilterAdapter makes it with kind
 * 1): the host page selects the filter, then the adapter's clickListener scrolls to it, as the
 * collected list's FilterItemClickListener does.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final TuneFilterAdapter.TuneFilterViewHolder holder;
    public final _2ndLMenuTuneFilterParamsConfigModel model;
    public final int position;
    public final int kind;

    public ItemClickListener(TuneFilterAdapter.TuneFilterViewHolder holder, _2ndLMenuTuneFilterParamsConfigModel m, int pos, int kind) {
        this.holder = holder;
        this.model = m;
        this.position = pos;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TuneFilterAdapter parent = holder.outer;
        parent.filterHost.onFilterClick(model);
        if (parent.clickListener != null) {
            parent.clickListener.onItemClick(position, model);
        }
    }
}
