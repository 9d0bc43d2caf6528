/*
 * Binds lens items to item views. A full bind sets selection, download icons, name, icon or
 * thumbnail by item kind, VIP and new tags, and the click listener. A partial bind driven by
 * payloads refreshes only the download icons or the selection. Items are held as Object and cast
 * to LensListItemInfo, and page, which LensMenuPanel.handleEvent assigns, gates selection updates
 * and clicks.
 */
package app.lens4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.page.tune.DebouncedClickListener;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensListInfoBinding;

import java.util.List;

/**
 * Every submitted item must be a LensListItemInfo, or the casts in the bind methods throw
 * ClassCastException.
 */
public final class LensListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Null until LensMenuPanel.handleEvent assigns it; updateSelection and LensItemCallback both
     * check for null.
     */
    public LensPanelBase page;

    public LensListAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecycleItemEditBottomLensListInfoBinding binding = RecycleItemEditBottomLensListInfoBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false // the RecyclerView attaches the item view itself
        );
        return new LensViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LensViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        LensViewHolder lensHolder = (LensViewHolder) holder;
        // RecyclerView passes an empty payload list for a full change, so that case falls back to
        // a complete rebind.
        if (payloads.isEmpty()) {
            bindItem(lensHolder, position);
        } else {
            // Each payload is compared with both markers. Unknown payloads are ignored, and a list
            // holding both markers runs both updates.
            for (int i = 0; i < payloads.size(); ++i) {
                Object payload = payloads.get(i);
                if (PAYLOAD_DOWNLOADING.equals(payload)) {
                    bindDownloadState(lensHolder, position);
                }
                if (PAYLOAD_SELECTION.equals(payload)) {
                    lensHolder.updateSelection(position);
                }
            }
        }
    }

    /**
     * Three states: downloading shows the spinner and hides the download icon; downloaded hides
     * both; otherwise only the download icon shows.
     */
    private void bindDownloadState(@NonNull LensViewHolder holder, int position) {
        LensListItemInfo itemInfo = (LensListItemInfo) getItem(position);
        boolean downloading = itemInfo.isDownloading();
        holder.binding.ivIconDownloading.setVisibility(downloading ? View.VISIBLE : View.GONE);
        holder.binding.ivIconDownload.setVisibility(downloading || itemInfo.isDownloaded() ? View.GONE : View.VISIBLE);
    }

    public final void bindItem(@NonNull LensViewHolder holder, int position) {
        final LensListItemInfo info = (LensListItemInfo) getItem(position);

        holder.updateSelection(position);

        // holder.adapter is this adapter, so itemInfo is the same item as info. It applies the
        // same three icon states as bindDownloadState.
        LensListItemInfo itemInfo = (LensListItemInfo) holder.adapter.getItem(position);
        RecycleItemEditBottomLensListInfoBinding binding = holder.binding;
        if (itemInfo.isDownloading()) {
            binding.ivIconDownloading.setVisibility(View.VISIBLE);
            binding.ivIconDownload.setVisibility(View.GONE);
        } else {
            if (itemInfo.isDownloaded()) {
                binding.ivIconDownload.setVisibility(View.GONE);
            } else {
                binding.ivIconDownload.setVisibility(View.VISIBLE);
            }
            binding.ivIconDownloading.setVisibility(View.GONE);
        }

        binding.tvLensName.setText(info.getLensName());
        // Reset on every bind because a recycled view may still show the logo from a custom item;
        // only the custom branch shows it again.
        binding.rlCustomLogo.setVisibility(View.GONE);

        // A none item shows a fixed drawable and a custom item a transparent one plus the logo.
        // Any other item loads its thumbnail with Glide behind a placeholder.
        if (info.isNoneItem()) {
            binding.ivLensIcon.setImageResource(R.drawable.edit_bottom_menu_lens_none_item_bg);
            binding.ivLensThumb.setVisibility(View.GONE);
            binding.ivLensIcon.setVisibility(View.VISIBLE);
        } else if (info.isCustomItem()) {
            binding.ivLensIcon.setImageResource(R.drawable.shape_transparent_bg);
            binding.ivLensThumb.setVisibility(View.GONE);
            binding.ivLensIcon.setVisibility(View.VISIBLE);
            binding.rlCustomLogo.setVisibility(View.VISIBLE);
        } else {
            com.bumptech.glide.Glide.with(binding.ivLensThumb)
                .load(info.getGlideThumbPathOfNormalItem())
                .placeholder(R.drawable.shape_place_holder2_bg)
                .into(binding.ivLensThumb);
            binding.ivLensThumb.setVisibility(View.VISIBLE);
            binding.ivLensIcon.setVisibility(View.GONE);
        }

        holder.bindVipAndNewTag(position);

        // A fresh listener per bind captures the current holder and item and replaces any earlier
        // one on the recycled view.
        holder.itemView.setOnClickListener(new DebouncedClickListener(new LensItemCallback(holder, info)));
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final class LensViewHolder extends RecyclerView.ViewHolder {
        public final RecycleItemEditBottomLensListInfoBinding binding;
        final LensListAdapter adapter;

        public static final int PAYLOAD_NONE = 0;

        public LensViewHolder(@NonNull RecycleItemEditBottomLensListInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = LensListAdapter.this;
        }
        /**
         * INVISIBLE rather than GONE keeps the icon and tag space reserved, so the layout does not
         * shift between items.
         */
        public final void bindVipAndNewTag(int position) {
            LensListItemInfo info = (LensListItemInfo) LensListAdapter.this.getItem(position);
            // show vip icon and new tag if needed
            binding.ivVipLens.setVisibility(
                info.shouldShowVipIcon() ? View.VISIBLE : View.INVISIBLE
            );
            binding.vNewTag.setVisibility(
                info.shouldShowItemNewTag() ? View.VISIBLE : View.INVISIBLE
            );
        }
        /**
         * Sets the selected state on the name and both lens frames from the item, so their
         * state-dependent visuals follow the selection.
         */
        public final void updateSelection(int position) {
            if (adapter.page == null) {
                return; // no page, just skip the selection update
            }
            LensListItemInfo info = (LensListItemInfo) adapter.getItem(position);
            boolean isChecked = info.isSelected();
            binding.tvLensName.setSelected(isChecked);
            binding.rlExternalLens.setSelected(isChecked);
            binding.rlInternalLens.setSelected(isChecked);
        }
    }


    /**
     * Distinct marker objects compared by identity. A change notification carrying one of them
     * gets the matching partial rebind instead of a full one.
     */
    public static final Object PAYLOAD_DOWNLOADING = new Object();
    public static final Object PAYLOAD_SELECTION = new Object();
}
