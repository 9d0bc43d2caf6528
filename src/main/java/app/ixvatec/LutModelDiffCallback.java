package app.ixvatec;

import androidx.recyclerview.widget.n_2;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;

/**
 * a accepts any pair of items as matching. b matches two items only when their getId values are
 * equal.
 */
public final class LutModelDiffCallback
extends n_2.e_2
{
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        _2ndLMenuTuneImportedLutModel oldModel = (_2ndLMenuTuneImportedLutModel) oldItem;
        _2ndLMenuTuneImportedLutModel newModel = (_2ndLMenuTuneImportedLutModel) newItem;
        return true;
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        _2ndLMenuTuneImportedLutModel oldModel = (_2ndLMenuTuneImportedLutModel) oldItem;
        _2ndLMenuTuneImportedLutModel newModel = (_2ndLMenuTuneImportedLutModel) newItem;
        return oldModel.getId() == newModel.getId();
    }
}
