/*
 * Binds each tuning parameter row by passing its position and item straight to the holder's bind;
 * holder creation and data storage come from BaseListAdapter.
 */
package app.camera.filter;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

public final class TuneFilterParamsAdapter extends BaseListAdapter<_2ndLMenuTuneFilterParamsConfigModel> {

    public static final Object LOCK = new Object();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).bind(position, items.get(position));
    }
}
