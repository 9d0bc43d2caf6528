/*
 * Renders the aperture shape picker as a RecyclerView list. Each row shows a shape icon from the
 * app's assets, using the selected artwork when its shape id equals the one in shapeHost's
 * aperture model. It also shows a pro badge when the shape is pro and the user has neither the
 * new-user camera benefit nor a valid "vip" record. shapeHost must be set before rows bind, since
 * rows bind nothing while it is null. Clicks go to a LightItemClickListener built from the row,
 * its position and its config item.
 */
package app.edit.lens;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomShapeItemBinding;

import adapter.BaseListAdapter;
import adapter.ItemSelectAdapter;
import app.aperture.DepthModeController;
import app.beauty.presets.ApertureShapeConfigLoader;
import app.camera.ui.LightItemClickListener;
import app.context.ScreenUtil;
import app.entitlement.PayRecordManager;

import java.util.ArrayList;

public final class ApertureShapeAdapter extends BaseListAdapter<_1stLMenuApertureRvItemShapeConfig> {

    public DepthModeController shapeHost;
    /** Set by ApertureMenuPage (an EditCallbackAdapter); a shape click goes to its onApertureSelected. */
    public ItemSelectAdapter.OnItemSelectListener callback;
    public ApertureShapeAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        // Every view type gets the same ShapeViewHolder, inflated with attachToRoot false so that
        // RecyclerView adds the view itself.
        RecycleItemEditBottomLensCustomShapeItemBinding binding = RecycleItemEditBottomLensCustomShapeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShapeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShapeViewHolder, which is a
        // BaseViewHolder subclass.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        _1stLMenuApertureRvItemShapeConfig item = items.get(position);
        viewHolder.bind(position, item);
    }

    public final class ShapeViewHolder extends BaseViewHolder {

        public static final int defaultIndex = 0;

        public final RecycleItemEditBottomLensCustomShapeItemBinding binding;

        public ShapeViewHolder(RecycleItemEditBottomLensCustomShapeItemBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            binding = itemViewBinding;
        }

        @Override
        public void bind(int position, Object o) {
            _1stLMenuApertureRvItemShapeConfig item = (_1stLMenuApertureRvItemShapeConfig) o;
            // Without a host the row returns before loading an icon, setting the badge or
            // attaching a click listener, so a recycled row keeps whatever its previous bind left.
            if (shapeHost == null) {
                return;
            }
            // Selection is a plain shape id comparison, so the highlighted icon only changes when
            // the row is bound again after the model's shape id changes.
            if (shapeHost.apertureModel.getShapeId() == item.shapeId) {
                // Both branches decode at a fixed 24dp square and turn off Glide's transition, so
                // toggling selection swaps the image at once.
                int size = ScreenUtil.dpToPx(24.0F);
                Glide.with(binding.ivShape)
                        .load("file:///android_asset/" + item.shapeAssetUrlSel)
                        .apply(new RequestOptions()
                                .override(size, size)
                                .dontAnimate())
                        .into(binding.ivShape);
            } else {
                int size = ScreenUtil.dpToPx(24.0F);
                Glide.with(binding.ivShape)
                        .load("file:///android_asset/" + item.shapeAssetUrlNor)
                        .apply(new RequestOptions()
                                .override(size, size)
                                .dontAnimate())
                        .into(binding.ivShape);
            }
            // The badge reads isPro from the loader's config for this shape id rather than from
            // the row item; if the loader has no entry for the id, the badge is hidden.
            _1stLMenuApertureRvItemShapeConfig shape = ApertureShapeConfigLoader.INSTANCE.getShape(item.shapeId);
            if (shape != null && shape.isPro
                    && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                binding.ivVip.setVisibility(View.VISIBLE);
            } else {
                binding.ivVip.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind and replaces the old one, so the captured
            // position and item match the data just bound.
            itemView.setOnClickListener(new LightItemClickListener(this, position, item, 2));
        }
    }
}
