/*
 * Shows the frame editing sub-panel: two horizontal RecyclerViews, one of color swatches and one
 * of texture thumbnails, fed from the current BaseFrameEditState's lists. show inflates the view
 * binding once, attaches it to the given root, submits both lists on every call and consumes the
 * state's one-shot scroll flags. hide detaches the view and drops the binding and adapters, so the
 * next show builds them again. Both adapters diff items by util item id. The texture adapter also
 * sends refreshToken as a change payload, so selection and download-icon changes restyle a row
 * without reloading its thumbnail.
 */
package app.edit.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.UiActionTask;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorItemView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameFrameEditViewBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding;

import app.camera.control.ClickRouter;
import app.listener.ClickHandler;
import app.context.ScreenUtil;

import java.util.List;
import java.util.Objects;

public final class FrameEditPanel {
    // Payload that only refreshes the selection state of a texture item
    public final Object refreshToken = new Object();
    /**
     * Must be set before show; while it is null, show does nothing.
     */
    public BaseFrameEditState state;
    /**
     * Non-null only while the inflated panel is attached to a root.
     */
    public PageEditSecondLevelMenuFrameFrameEditViewBinding binding;
    public ColorListAdapter colorAdapter;
    public TextureListAdapter textureAdapter;

    public final void show(FrameLayout root) {
        if (state == null) {
            return;
        }
        // When the state's changed flag is false, show acts as hide: any attached panel is removed
        // and no list is submitted.
        if (!state.changed) {
            hide(root);
            return;
        }

        // Binding and both adapters are created together, on the first show after construction or
        // after hide. inflate attaches the layout straight to root, which is why hide has to
        // remove it.
        if (binding == null) {
            Context ctx = root.getContext();
            PageEditSecondLevelMenuFrameFrameEditViewBinding binding = PageEditSecondLevelMenuFrameFrameEditViewBinding.inflate(
                    LayoutInflater.from(ctx), root, true
            );
            this.binding = binding;
            colorAdapter = new ColorListAdapter();
            this.binding.rvColorList.setAdapter(colorAdapter);
            binding.rvColorList.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));
            textureAdapter = new TextureListAdapter();
            binding.rvTextureList.setAdapter(textureAdapter);
            binding.rvTextureList.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));
        }

        // Lists are resubmitted on every show; ListAdapter diffs each one against the previous
        // submission and rebinds only the rows that changed.
        colorAdapter.submitList(state.colorListData.getItems());
        textureAdapter.submitList(state.textureListData.getItems());
        // The flag is cleared before the post, so one request scrolls once even if show runs again
        // within the delay.
        boolean scrollOnce = state.scrollColorPending;
        state.scrollColorPending = false;
        if (scrollOnce) {
            RecyclerView rv = binding.rvColorList;
            // The scroll is posted 50 ms later rather than run now, because submitList diffs
            // asynchronously and the new items may not be in place yet.
            rv.postDelayed(new UiActionTask(this, 23), 50);
        }

        boolean scrollOnce2 = state.scrollTexturePending;
        state.scrollTexturePending = false;
        if (scrollOnce2) {
            RecyclerView rv = binding.rvTextureList;
            // The texture list follows the same clear-then-post pattern, through TaskRunner.
            rv.postDelayed(new TaskRunner(this, 0), 50);
        }
    }

    public final void hide(ViewGroup root) {
        // Calling hide before any show, or a second time, returns at once.
        if (binding == null) return;
        root.removeView(binding.getRoot());
        // The adapters are dropped together with the binding, so the next inflated view gets fresh
        // adapters.
        binding = null;
        colorAdapter = null;
        textureAdapter = null;
    }

    /**
     * Texture thumbnail adapter. A full bind styles the row, loads the thumbnail with Glide and
     * sets a click handler; a refreshToken payload bind only restyles selection and download
     * icons.
     */
    public final class TextureListAdapter extends ListAdapter {
        public TextureListAdapter() {
            super(new DiffUtil.ItemCallback() {

                @Override
                public final boolean areContentsTheSame(Object arg0, Object arg1) {
                    TextureListItemUIModel exist = (TextureListItemUIModel) arg0;
                    TextureListItemUIModel incoming = (TextureListItemUIModel) arg1;
                    return exist.isSelected() == incoming.isSelected() && TextUtils.equals(exist.getThumbGlidePath(), incoming.getThumbGlidePath()) && exist.isDownloaded() == incoming.isDownloaded() && exist.isDownloading() == incoming.isDownloading();
                }

                @Override
                public final boolean areItemsTheSame(Object arg0, Object arg1) {
                    TextureListItemUIModel exist = (TextureListItemUIModel) arg0;
                    TextureListItemUIModel incoming = (TextureListItemUIModel) arg1;
                    return TextUtils.equals(exist.getUtilItemId(), incoming.getUtilItemId());
                }

                @Override
                public final Object getChangePayload(Object arg0, Object arg1) {
                    TextureListItemUIModel exist = (TextureListItemUIModel) arg0;
                    TextureListItemUIModel incoming = (TextureListItemUIModel) arg1;
                    // A changed item with the same thumbnail path gets the token, so the partial
                    // bind below reapplies only selection and download icons. A new path gets a
                    // full bind.
                    return TextUtils.equals(exist.getThumbGlidePath(), incoming.getThumbGlidePath()) ? refreshToken : null;
                }
            });
        }

        /**
         * A null item leaves the row untouched; otherwise styling comes first, then the Glide load
         * into roundRectIv, then a click handler.
         */
        public void bindItem(TextureViewHolder holder, int position) {
            TextureListItemUIModel uiModel = (TextureListItemUIModel) getItem(position);
            if (uiModel == null) return;
            holder.applySelection(position);
            RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding viewDataBinding = holder.binding;
            Glide.with(viewDataBinding.roundRectIv).load(uiModel.getThumbGlidePath()).into(viewDataBinding.roundRectIv);
            // The click handler is replaced on each full bind so it captures the current holder
            // and item.
            viewDataBinding.getRoot().setOnClickListener(new app.camera.filter.ClickDispatcher(5, holder, uiModel));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TextureViewHolder) holder, position);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            TextureViewHolder textureViewHolder = (TextureViewHolder) holder;
            if (!payloads.isEmpty()) {
                Object o = payloads.get(0);
                if (o == refreshToken) {
                    textureViewHolder.applySelection(position);
                }
                return;
            }
            bindItem(textureViewHolder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return new TextureViewHolder(RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false));
        }

        public final class TextureViewHolder extends RecyclerView.ViewHolder {
            public final RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding binding;
            public final FrameEditPanel panel = FrameEditPanel.this;

            public TextureViewHolder(RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Selected rows get no padding, a 3 dp corner radius and elevation 1. Unselected rows
             * get 6 dp padding on each side, square corners and no elevation.
             */
            public final void applySelection(int position) {
                // The item is read from the adapter by position, so the caller must pass the
                // holder's current position.
                TextureListItemUIModel uiModel = (TextureListItemUIModel) getItem(position);
                if (uiModel == null) return;
                boolean selected = uiModel.isSelected();
                int padding = selected ? 0 : ScreenUtil.dpToPx(6.0F);
                RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding binding = this.binding;
                binding.getRoot().setPadding(padding, padding, padding, padding);
                binding.roundRectIv.setRadius(selected ? ScreenUtil.dpToPx(3.0F) : 0);
                binding.getRoot().setElevation(selected ? 1 : 0);
                // The two icons are exclusive. While downloading, only the downloading icon shows;
                // otherwise the download icon shows only when the texture is not downloaded. For
                // example, a selected, downloaded texture shows neither icon.
                boolean downloading = uiModel.isDownloading();
                if (downloading) {
                    binding.ivIconDownloading.setVisibility(View.VISIBLE);
                    binding.ivIconDownload.setVisibility(View.GONE);
                } else {
                    if (uiModel.isDownloaded()) {
                        binding.ivIconDownload.setVisibility(View.GONE);
                    } else {
                        binding.ivIconDownload.setVisibility(View.VISIBLE);
                    }
                    binding.ivIconDownloading.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Color swatch adapter. Its diff callback gives no change payload, so every changed row gets a
     * full bind.
     */
    public final class ColorListAdapter extends ListAdapter {
        public ColorListAdapter() {
            super(new DiffUtil.ItemCallback() {

                @Override
                public final boolean areContentsTheSame(Object arg0, Object arg1) {
                    ColorListItemUIModel exist = (ColorListItemUIModel) arg0;
                    ColorListItemUIModel incoming = (ColorListItemUIModel) arg1;
                    return exist.getColorInt() == incoming.getColorInt() && exist.getType() == incoming.getType() && exist.isSelected() == incoming.isSelected();
                }

                @Override
                public final boolean areItemsTheSame(Object arg0, Object arg1) {
                    ColorListItemUIModel exist = (ColorListItemUIModel) arg0;
                    ColorListItemUIModel incoming = (ColorListItemUIModel) arg1;
                    // Identity is the util item id, compared with null-tolerant equality.
                    return Objects.equals(exist.getUtilItemId(), incoming.getUtilItemId());
                }
            });
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder viewHolder = (ColorViewHolder) holder;
            ColorListItemUIModel uiModel = (ColorListItemUIModel) getItem(position);
            if (uiModel == null) return;
            RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding binding = viewHolder.binding;
            ColorItemView colorItemView = null;
            // Type 0 is the leading entry that ColorListLoader inserts, and type 1 is a parsed
            // color. Any other type only gets the click handler below.
            switch (uiModel.getType()) {
                case 0:
                    colorItemView = binding.getRoot();
                    // The type-0 entry draws color 0 with style 0 over its own fixed background.
                    int color = 0;
                    int style = 0;
                    // Color and style are written, and the view invalidated, only when they
                    // differ, so a rebind that changes nothing causes no redraw.
                    if (colorItemView.color != color || colorItemView.style != style) {
                        colorItemView.color = color;
                        colorItemView.style = style;
                        colorItemView.invalidate();
                    }
                    colorItemView = binding.getRoot();
                    colorItemView.setBackgroundResource(2131231922);
                    break;
                case 1:
                    colorItemView = binding.getRoot();
                    colorItemView.setBackgroundResource(2131234224);
                    colorItemView = binding.getRoot();
                    // Selected swatches use style 2 and others style 1; for example, a selected
                    // white swatch ends up with color 0xFFFFFFFF and style 2.
                    int style2 = uiModel.isSelected() ? 2 : 1;
                    int color2 = uiModel.getColorInt();
                    if (colorItemView.color != color2 || colorItemView.style != style2) {
                        colorItemView.color = color2;
                        colorItemView.style = style2;
                        colorItemView.invalidate();
                    }
                    break;
            }
            // The click handler is rebuilt on each bind to capture this holder and item.
            binding.getRoot().setOnClickListener(new ClickRouter(8, viewHolder, uiModel));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return new ColorViewHolder(RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false));
        }

        public final class ColorViewHolder extends RecyclerView.ViewHolder {
            public final RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding binding;
            public final FrameEditPanel panel = FrameEditPanel.this;

            public ColorViewHolder(RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding a) {
                super(a.getRoot());
                binding = a;
            }
        }
    }
}
