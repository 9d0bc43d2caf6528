/*
 * ListAdapter for the frame list. A full bind sets the selection state, the download and
 * downloading icons, the name, a thumbnail or fixed icon, the adjustable icon and the VIP and new
 * tags. Partial rebinds use two marker payloads: selectionPayload refreshes only the selected
 * state and vipPayload only the VIP and new tags, so the Glide thumbnail is not reloaded. The
 * holder's update methods read the current item from the enclosing adapter, and selection updates
 * are skipped until presenter is set.
 */
package frame.menu;

import android.view.ViewGroup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.guide.ClickDispatcher2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomFrameListInfoBinding;

import java.util.List;

public final class FrameListAdapter extends ListAdapter {

    /**
     * Plain Object markers. Object.equals is reference equality, so only these exact instances
     * match in the payload checks.
     */
    public static final Object selectionPayload = new Object();
    /**
     * Paired with the selection marker, it triggers only updateVipAndNewTag in the payload bind.
     */
    public static final Object vipPayload = new Object();

    /**
     * Must be non-null for updateSelection to apply selected state. Rows bound earlier keep their
     * previous selected flags.
     */
    public FrameMenuPage presenter;

    public FrameListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEditBottomFrameListInfoBinding binding = RecycleItemEditBottomFrameListInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FrameListViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FrameListViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        FrameListViewHolder vh = (FrameListViewHolder) holder;
        // An empty payload list means a full rebind. RecyclerView passes one when no partial
        // change was requested.
        if (payloads.isEmpty()) {
            bindItem(vh, position);
            return;
        }
        // A list may hold both markers, and then both partial updates run. Any other payload
        // object is ignored.
        for (int i = 0; i < payloads.size(); i++) {
            if (selectionPayload.equals(payloads.get(i))) {
                vh.updateSelection(position);
            }
            if (vipPayload.equals(payloads.get(i))) {
                vh.updateVipAndNewTag(position);
            }
        }
    }

    public final void bindItem(FrameListViewHolder vh, int position) {
        final FrameListItemBean item = (FrameListItemBean) getItem(position);
        RecycleItemEditBottomFrameListInfoBinding binding = vh.binding;
        Context ctx = binding.getRoot().getContext();

        // A finishing or destroyed host Activity skips the whole bind, before any Glide request is
        // made for its views.
        if ((ctx instanceof Activity)) {
            Activity act = (Activity) ctx;
            if (act.isDestroyed() || act.isFinishing()) {
                return;
            }
        }

        vh.updateSelection(position);
        FrameListItemBean item2 = (FrameListItemBean) getItem(position);

        // The "ORIGINAL" item never shows download state. Otherwise downloading takes priority and
        // shows only the downloading icon. When not downloading, the download icon shows only if
        // the item is not yet downloaded.
        if (TextUtils.equals(item2.id, "ORIGINAL")) {
            binding.ivIconDownload.setVisibility(View.GONE);
            binding.ivIconDownloading.setVisibility(View.GONE);
        } else if (item2.isDownloading()) {
            binding.ivIconDownloading.setVisibility(View.VISIBLE);
            binding.ivIconDownload.setVisibility(View.GONE);
        } else {
            if (item2.isDownloaded()) {
                binding.ivIconDownload.setVisibility(View.GONE);
            } else {
                binding.ivIconDownload.setVisibility(View.VISIBLE);
            }
            binding.ivIconDownloading.setVisibility(View.GONE);
        }

        binding.tvFrameName.setText(item.getName());

        // The none item shows a fixed icon resource instead of a thumbnail. Other items load their
        // thumbnail path through Glide with a placeholder until it arrives. The two image views
        // are toggled so only one is visible.
        if (item.isNoneItem()) {
            binding.ivFrameIcon.setImageResource(2131233007);
            binding.ivFrameThumb.setVisibility(View.GONE);
            binding.ivFrameIcon.setVisibility(View.VISIBLE);
        } else {
            ((RequestBuilder) Glide.with(binding.ivFrameThumb).load(item.getGlideThumbPathOfNormalItem()).placeholder(2131234151)).into(binding.ivFrameThumb);
            binding.ivFrameThumb.setVisibility(View.VISIBLE);
            binding.ivFrameIcon.setVisibility(View.GONE);
        }

        binding.ivAdjustableIcon.setVisibility(item.showEditIcon ? View.VISIBLE : View.GONE);
        vh.updateVipAndNewTag(position);
        // The listener is replaced on every full bind so clicks carry the item now at this
        // position.
        vh.itemView.setOnClickListener(new ClickDispatcher2(10, vh, item));
    }

    public final class FrameListViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_PAYLOAD = 0;

        public final RecycleItemEditBottomFrameListInfoBinding binding;

        public FrameListViewHolder(RecycleItemEditBottomFrameListInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * INVISIBLE keeps the tag views' space, so the row layout does not shift when VIP or new
         * state changes.
         */
        public final void updateVipAndNewTag(int pos) {
            FrameListItemBean item = (FrameListItemBean) FrameListAdapter.this.getItem(pos);
            RecycleItemEditBottomFrameListInfoBinding binding = this.binding;
            binding.ivVipFrame.setVisibility(item.shouldShowVipIcon() ? View.VISIBLE : View.INVISIBLE);
            binding.vNewTag.setVisibility(item.shouldShowItemNewTag() ? View.VISIBLE : View.INVISIBLE);
        }

        public final void updateSelection(int pos) {
            FrameListAdapter adapter = FrameListAdapter.this;
            // Without a presenter the selected flags are left as they were.
            if (adapter.presenter == null) {
                return;
            }
            boolean selected = ((FrameListItemBean) adapter.getItem(pos)).isSelected();
            RecycleItemEditBottomFrameListInfoBinding binding = this.binding;
            binding.tvFrameName.setSelected(selected);
            // The name and both frame containers take the same selected state, so any
            // state-dependent styling on them changes together.
            binding.rlExternalFrame.setSelected(selected);
            binding.rlInternalFrame.setSelected(selected);
        }
    }
}
