/*
 * DiffUtil item callback for imported LUT rows: items match by id, and areContentsTheSame returns
 * true for every pair, so a matched row is never rebound for content and only insertions, removals
 * and moves are dispatched.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;

public final class ImportedLutDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel> {
    @Override
    public final boolean areItemsTheSame(_2ndLMenuTuneImportedLutModel oldItem, _2ndLMenuTuneImportedLutModel newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public final boolean areContentsTheSame(_2ndLMenuTuneImportedLutModel oldItem, _2ndLMenuTuneImportedLutModel newItem) {
        _2ndLMenuTuneImportedLutModel old = oldItem;
        _2ndLMenuTuneImportedLutModel updated = newItem;
        return true;
    }
}
