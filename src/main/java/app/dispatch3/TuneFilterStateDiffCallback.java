/*
 * DiffUtil item callback for tune filter params held in an Object-typed list. Rows match by
 * filterId, and a matched row is rebound only when one of five state flags differs: collected,
 * downloading, downloaded, VIP icon or selected.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

public final class TuneFilterStateDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Unchecked casts: a list holding any other type throws ClassCastException during the
        // diff.
        return ((_2ndLMenuTuneFilterParamsConfigModel)oldItem).filterId == ((_2ndLMenuTuneFilterParamsConfigModel)newItem).filterId;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        _2ndLMenuTuneFilterParamsConfigModel older = (_2ndLMenuTuneFilterParamsConfigModel)oldItem;
        _2ndLMenuTuneFilterParamsConfigModel newer = (_2ndLMenuTuneFilterParamsConfigModel)newItem;
        // Fields outside these five, such as filterThumbnailUrl, can change without causing a
        // rebind.
        return older.hasCollected == newer.hasCollected &&
                older.downloadingStatus == newer.downloadingStatus &&
                older.downloadedStatus == newer.downloadedStatus &&
                older.shouldShowVipIcon == newer.shouldShowVipIcon &&
                older.selected == newer.selected;
    }
}
