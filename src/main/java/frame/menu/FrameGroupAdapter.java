/*
 * RecyclerView ListAdapter for the frame group tabs. Each row shows a group's display name; a
 * selected row gets a selected root view and a visible indicator dot. Items are
 * FrameGroupListItemBean entries diffed with the callback passed to the constructor. Row taps go
 * to a ClickDispatcher holding the view holder and item.
 */
package frame.menu;

import android.view.ViewGroup;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.guide.ClickDispatcher;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.databinding.RvItemPageEditFirstLevelMenuFrameGroupBinding;

public final class FrameGroupAdapter extends ListAdapter {

    /**
     * The menu page this adapter belongs to. It is assigned from outside after construction.
     */
    public FrameMenuPage presenter;

    public FrameGroupAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        RvItemPageEditFirstLevelMenuFrameGroupBinding binding = RvItemPageEditFirstLevelMenuFrameGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FrameGroupViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FrameGroupViewHolder vh = (FrameGroupViewHolder) holder;
        final FrameGroupListItemBean item = (FrameGroupListItemBean) getItem(position);
        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }
        boolean selected = item.isSelected();
        RvItemPageEditFirstLevelMenuFrameGroupBinding binding = vh.binding;
        binding.getRoot().setSelected(selected);
        // INVISIBLE rather than GONE keeps the dot's space, so a row's layout does not shift when
        // selection moves.
        binding.selectedIndicatorPoint.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.tvName.setText(item.getDisplayName());
        // A new listener is set on every bind so the click refers to the item now at this
        // position, not one from an earlier use of the recycled row.
        binding.getRoot().setOnClickListener(new ClickDispatcher(8, vh, item));
    }

    public final class FrameGroupViewHolder extends RecyclerView.ViewHolder {

        public final RvItemPageEditFirstLevelMenuFrameGroupBinding binding;

        public FrameGroupViewHolder(RvItemPageEditFirstLevelMenuFrameGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
