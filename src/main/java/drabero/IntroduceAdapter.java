/*
 * Supplies the rows of the intro panel's vertical list, one row per IntroduceViewBean in items.
 * Each row shows a thumbnail, name, description, VIP badge and use button, using the controller
 * that DrabeRoView assigns for purchase and selection state. Each row holder owns two horizontal
 * nested lists. The tips list is always present; the pictures list is visible only when the row's
 * item id equals the controller's selectedId. Each nested adapter tracks a single item and reloads
 * only when its row is rebound to a different item. Pictures load through Glide into
 * BitmapSizeTarget, which sizes each picture view. The controller must be set before any row
 * binds.
 */
package drabero;

import app.camera.guide.ClickDispatcher2;
import app.context.ShaderFilters;
import app.belneza.ItemClickAction;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.databinding.RvItemPageEditDrabeRoViewTypeInfoBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class IntroduceAdapter<T extends IntroduceViewBean> extends RecyclerView.Adapter {

    /**
     * Assigned by DrabeRoView before it notifies changes, and read on every bind without a null
     * check.
     */
    public IntroduceController<T> controller;
    /**
     * Filled and mutated in place by DrabeRoView, which also sends the matching notify calls.
     */
    public final ArrayList<T> items = new ArrayList<>();

    /**
     * Gives the outer adapter a single bind(T) entry, so onBindViewHolder only needs to cast to
     * this base class.
     */
    public abstract class BaseIntroduceViewHolder extends RecyclerView.ViewHolder {

        public BaseIntroduceViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }

    public final class ItemViewHolder extends BaseIntroduceViewHolder {

        public final RvItemPageEditDrabeRoViewTypeInfoBinding binding;
        public final TipsAdapter tipsAdapter;
        public final PicturesAdapter picturesAdapter;
        public final IntroduceAdapter<T> introduceAdapter = IntroduceAdapter.this;

        public ItemViewHolder(RvItemPageEditDrabeRoViewTypeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Both nested adapters are created once per holder and reused across rebinds. Only
            // their item field changes.
            tipsAdapter = new TipsAdapter();
            binding.rvTipList.setAdapter(tipsAdapter);
            binding.rvTipList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));

            picturesAdapter = new PicturesAdapter();
            binding.rvExpand.setAdapter(picturesAdapter);
            binding.rvExpand.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void bind(T item) {

            // Stored thumbnail paths are passed through ShaderFilters.decryptString before Glide
            // loads them. The placeholder is shown until the load finishes.
            Glide.with(binding.ivThumb)
                    .load(ShaderFilters.decryptString(item.getThumbRelPath()))
                    .placeholder(R.drawable.bg_rect10_151516_placeholder)
                    .into(binding.ivThumb);

            binding.tvName.setText(item.getName());
            binding.tvDescribe.setText(item.getDescribe());

            // The VIP badge disappears and the button reads "used" once the controller reports the
            // item as purchased.
            binding.ivVipIcon.setVisibility(controller.isItemPurchased(item.getId()) ? View.GONE : View.VISIBLE);
            boolean isItemPurchased = controller.isItemPurchased(item.getId());
            binding.tvBtnUse.setText(isItemPurchased ? R.string.view_type_info_used : R.string.view_type_info_use);

            TipsAdapter tipsAdapter = this.tipsAdapter;
            // The tips list is reloaded only when the bound item differs by equals. Rebinding the
            // same item, as DrabeRoView does for every row when the count is unchanged, leaves the
            // tips list untouched.
            if (!Objects.equals(tipsAdapter.item, item)) {
                tipsAdapter.item = item;
                tipsAdapter.notifyDataSetChanged();
            }

            {
                IntroduceController<T> controller = IntroduceAdapter.this.controller;
                // Only the selected item shows its picture list.
                if (TextUtils.equals(item.getId(), controller.selectedId)) {
                    binding.expandContainer.setVisibility(View.VISIBLE);
                    PicturesAdapter picturesAdapter = this.picturesAdapter;
                    // The same equality guard as for tips. The pictures adapter keeps its item
                    // even while the container is hidden, so reselecting that item shows the
                    // pictures without a reload.
                    if (!Objects.equals(picturesAdapter.item, item)) {
                        picturesAdapter.item = item;
                        picturesAdapter.notifyDataSetChanged();
                    }
                } else {
                    binding.expandContainer.setVisibility(View.GONE);
                }
            }

            // Listeners are rebuilt on every bind so that they capture the current item. A
            // recycled row therefore never acts on the item it showed before.
            binding.tvBtnUse.setOnClickListener(new ClickDispatcher2(12, this, item));
            itemView.setOnClickListener(new PresetPanelClickListener(9, this, item));
        }

        public final class TipsAdapter extends RecyclerView.Adapter {

            /**
             * Null until the first bind, which gives zero tip rows.
             */
            public T item;

            public final class TipViewHolder extends RecyclerView.ViewHolder {
                public final RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding binding;

                public TipViewHolder(RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding binding) {
                    super(binding.getRoot());
                    this.binding = binding;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding inflate =
                        RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TipViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TipViewHolder tipHolder = (TipViewHolder) holder;
                // The position indexes the item's tips list. It is valid because getItemCount
                // reports exactly that list's size.
                String text = item.getTips().get(position);
                tipHolder.binding.getRoot().setText(text);
            }

            @Override
            public int getItemCount() {
                // A missing item or a null tips list both produce an empty list.
                return item == null ? 0 : item.getTips() == null ? 0 : item.getTips().size();
            }
        }

        public final class PicturesAdapter extends RecyclerView.Adapter {

            /**
             * Null until the row is first selected, which gives zero pictures.
             */
            public T item;
            public final ItemViewHolder itemViewHolder = ItemViewHolder.this;

            public final class PictureViewHolder extends RecyclerView.ViewHolder {
                public final ImageView imageView;
                public final PicturesAdapter picturesAdapter = PicturesAdapter.this;

                public PictureViewHolder(ImageView imageView) {
                    super(imageView);
                    this.imageView = imageView;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Created in code without layout params. BitmapSizeTarget supplies width and
                // height once the bitmap arrives.
                ImageView imageView = new ImageView(parent.getContext());
                return new PictureViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                PictureViewHolder holder = (PictureViewHolder) viewHolder;
                String relPath = ShaderFilters.decryptString(item.getPictureRelPath(position));
                ImageView imageView = holder.imageView;
                // The placeholder, scale type and background are reset before each load. A
                // recycled picture view therefore does not show the previous bitmap or size while
                // the new one loads.
                imageView.setImageResource(R.drawable.bg_rect10_151516_placeholder);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.parseColor("#19191B"));
                RequestBuilder<Bitmap> request = Glide.with(imageView)
                        .asBitmap()
                        .load(relPath)
                        .placeholder(R.drawable.bg_rect10_151516_placeholder);
                // A new target is created per bind and tied to this holder, so the loaded bitmap
                // resizes this view.
                request.into(new BitmapSizeTarget(holder));
                // The click listener receives the picture's position and this holder.
                holder.itemView.setOnClickListener(new ItemClickAction(position, 1, holder));
            }

            @Override
            public int getItemCount() {
                // The count comes from the item, and positions 0 to count−1 are passed to
                // getPictureRelPath.
                return item == null ? 0 : item.getPicturesCount();
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseIntroduceViewHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one holder type, which is why the cast in onBindViewHolder always
        // holds. attachToRoot is false because the RecyclerView attaches rows itself.
        return new ItemViewHolder(RvItemPageEditDrabeRoViewTypeInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
