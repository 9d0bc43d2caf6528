/*
 * RecyclerView adapter for the rows of one export setting group. onCreateViewHolder inflates the
 * item layout for view type 1 and the tip layout for view type 2, and throws for any other type.
 * onBindViewHolder passes the position to the holder's bind method through the shared abstract
 * base class.
 */
package app.export;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.RvItemPageExportSettingGroupItemBinding;
import com.weltetec.depthEditor.databinding.RvItemPageExportSettingGroupItemTipBinding;

public final class ExportSettingGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseItemViewHolder viewHolder;
        // View types are fixed numbers: 1 gives an ItemViewHolder and 2 gives a TipViewHolder.
        if (viewType == 1) {
            RvItemPageExportSettingGroupItemBinding binding = RvItemPageExportSettingGroupItemBinding.inflate(inflater, parent, false);
            viewHolder = new ItemViewHolder(binding);
        } else if (viewType == 2) {
            RvItemPageExportSettingGroupItemTipBinding binding = RvItemPageExportSettingGroupItemTipBinding.inflate(inflater, parent, false);
            viewHolder = new TipViewHolder(binding);
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return viewHolder;
    }

    @Override
    public final int getItemViewType(int position) {
        throw new NullPointerException();
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    /**
     * The cast holds for every holder this adapter creates, because both created types extend
     * BaseItemViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseItemViewHolder) holder).bind(position);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter instance; each
     * subclass supplies bind for its own binding.
     */
    public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int pos);
    }


    /**
     * Keeps the generated binding of the item row so that bind can reach its views.
     */
    public final class ItemViewHolder extends BaseItemViewHolder {
        public final RvItemPageExportSettingGroupItemBinding binding;

        public ItemViewHolder(RvItemPageExportSettingGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public final void bind(int pos) {
            throw new NullPointerException();
        }
    }

    /**
     * Has the same shape as ItemViewHolder but wraps the tip row layout.
     */
    public final class TipViewHolder extends BaseItemViewHolder {
        public final RvItemPageExportSettingGroupItemTipBinding binding;

        public TipViewHolder(RvItemPageExportSettingGroupItemTipBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public final void bind(int pos) {
            throw new NullPointerException();
        }
    }
}
