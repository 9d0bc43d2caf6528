package app.ixvatec;

import androidx.recyclerview.widget.DiffUtil;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;

/**
 * areContentsTheSame accepts any pair of items as matching. areItemsTheSame matches two items only
 * when their getId values are equal.
 */
public final class LutModelDiffCallback
extends DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>
{
    @Override
    public final boolean areContentsTheSame(_2ndLMenuTuneImportedLutModel oldItem, _2ndLMenuTuneImportedLutModel newItem) {
        _2ndLMenuTuneImportedLutModel oldModel = oldItem;
        _2ndLMenuTuneImportedLutModel newModel = newItem;
        return true;
    }

    @Override
    public final boolean areItemsTheSame(_2ndLMenuTuneImportedLutModel oldItem, _2ndLMenuTuneImportedLutModel newItem) {
        _2ndLMenuTuneImportedLutModel oldModel = oldItem;
        _2ndLMenuTuneImportedLutModel newModel = newItem;
        return oldModel.getId() == newModel.getId();
    }
}
