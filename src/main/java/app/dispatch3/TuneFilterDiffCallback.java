/*
 * DiffUtil item callback for tune filter params: rows match when filterId is equal, and
 * areContentsTheSame returns false for every pair, so each matched row is reported as changed and
 * rebound on every diff.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

public final class TuneFilterDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<_2ndLMenuTuneFilterParamsConfigModel> {
    @Override
    public final boolean areItemsTheSame(_2ndLMenuTuneFilterParamsConfigModel oldItem, _2ndLMenuTuneFilterParamsConfigModel newItem) {
        return oldItem.filterId == newItem.filterId;
    }

    @Override
    public final boolean areContentsTheSame(_2ndLMenuTuneFilterParamsConfigModel oldItem, _2ndLMenuTuneFilterParamsConfigModel newItem) {
        _2ndLMenuTuneFilterParamsConfigModel older = oldItem;
        _2ndLMenuTuneFilterParamsConfigModel newer = newItem;
        return false;
    }
}
