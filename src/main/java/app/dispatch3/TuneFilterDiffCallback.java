package app.dispatch3;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

/**
 * Items match by filterId alone; the other method returns false for every pair.
 */
public final class TuneFilterDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<_2ndLMenuTuneFilterParamsConfigModel> {
    @Override
    public final boolean areItemsTheSame(_2ndLMenuTuneFilterParamsConfigModel oldItem, _2ndLMenuTuneFilterParamsConfigModel newItem) {
        // Equal filterId values mean the same item.
        return ((_2ndLMenuTuneFilterParamsConfigModel)oldItem).filterId == ((_2ndLMenuTuneFilterParamsConfigModel)newItem).filterId;
    }

    @Override
    public final boolean areContentsTheSame(_2ndLMenuTuneFilterParamsConfigModel oldItem, _2ndLMenuTuneFilterParamsConfigModel newItem) {
        _2ndLMenuTuneFilterParamsConfigModel older = (_2ndLMenuTuneFilterParamsConfigModel)oldItem;
        _2ndLMenuTuneFilterParamsConfigModel newer = (_2ndLMenuTuneFilterParamsConfigModel)newItem;
        return false;
    }
}
