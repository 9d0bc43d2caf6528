/*
 * RecyclerView adapter for the list of export setting groups. Each row inflates the group layout
 * and hosts a nested RecyclerView for that group's options.
 */
package app.export;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.RvItemPageExportSettingGroupBinding;

public final class ExportSettingGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RvItemPageExportSettingGroupBinding binding = RvItemPageExportSettingGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new NullPointerException();
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    /**
     * description: 分组
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * The nested adapter and layout manager are set once here, so a recycled row keeps its own
         * ExportSettingGroupAdapter. Orientation 1 is LinearLayoutManager.VERTICAL, and
         * reverseLayout is false.
         */
        public GroupViewHolder(RvItemPageExportSettingGroupBinding binding) {
            super(binding.getRoot());
            ExportSettingGroupAdapter itemAdapter = new ExportSettingGroupAdapter();
            binding.rvGroupItem.setAdapter(itemAdapter);
            RecyclerView rvGroupItem = binding.rvGroupItem;
            rvGroupItem.getContext();
            rvGroupItem.setLayoutManager(new LinearLayoutManager(rvGroupItem.getContext(), 1, false));
        }
    }
}
