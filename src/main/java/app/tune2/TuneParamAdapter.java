/*
 * Binds one RecyclerView item per param config of tuneMenu, which must be set before the list
 * binds, because item count and state come from it. A full bind sets dimming, name, icon, size,
 * visibility, margins and the click listener. A bind with PAYLOAD_PROGRESS only reruns
 * ItemViewHolder.bind, which updates selection, progress text, progress ring and icon visibility.
 */
package app.tune2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.ui.MultiActionClickListener;
import app.context.ScreenUtil;
import app.edit.tune.GrainTunePage;
import app.edit.tune.GrainValues;
import app.motionblur.MotionBlurMenu;
import app.tune.dispersion.DispersionTunePage;
import app.tune.dispersion.DispersionValues;
import app.tune3.LightTunePage;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding;

import java.util.List;

import scope.PrjFileHelper;

public final class TuneParamAdapter extends RecyclerView.Adapter<TuneParamAdapter.ItemViewHolder> {


    /**
     * A plain Object, so equals compares identity; RuleValueListener sends it to refresh progress
     * without a full rebind.
     */
    public static final Object PAYLOAD_PROGRESS = new Object();

    /**
     * Split in half on each side of a visible item; hidden items get no margin.
     */
    public int itemMargin;

    public OnItemSelectListener selectListener;
    public ParamTuneMenu tuneMenu;

    public interface OnItemSelectListener {
        void onSelect(_2ndLMenuTuneBaseParamsTabConfigModel model);
    }


    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEditBottomTuneLightParamItemBinding binding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked; any payload other than PAYLOAD_PROGRESS leaves the
        // item untouched.
        if (payloads.size() == 0) {
            bindItem(holder, position);
        } else if (payloads.get(0).equals(PAYLOAD_PROGRESS)) {
            holder.bind(tuneMenu.getParamConfigs().get(position));
        }
    }

    /**
     * Grain, motion blur and dispersion pages each have a primary key. While its value is at the
     * default (or the distance is near zero), every other item is drawn at alpha 0.5. Example: on
     * a grain page with Amount at default, Amount stays at 1 and the rest drop to 0.5; once Amount
     * changes, all items return to 1.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        _2ndLMenuTuneBaseParamsTabConfigModel paramConfig = tuneMenu.getParamConfigs().get(position);

        if (tuneMenu instanceof GrainTunePage) {
            if (GrainValues.isDefault("Amount", ((GrainTunePage) tuneMenu).values.getValue(Double.class, "Amount"))) {
                if (!TextUtils.equals(paramConfig.paramKey, "Amount")) {
                    holder.binding.tvName.setAlpha(0.5F);
                    holder.binding.ivParamIcon.setAlpha(0.5F);
                } else {
                    holder.binding.tvName.setAlpha(1.0F);
                    holder.binding.ivParamIcon.setAlpha(1.0F);
                }
            } else {
                holder.binding.tvName.setAlpha(1.0F);
                holder.binding.ivParamIcon.setAlpha(1.0F);
            }
        } else if (tuneMenu instanceof MotionBlurMenu) {
            if (((MotionBlurMenu) tuneMenu).isDistanceNearZero()) {
                if (!TextUtils.equals(paramConfig.paramKey, "Distance")) {
                    holder.binding.tvName.setAlpha(0.5F);
                    holder.binding.ivParamIcon.setAlpha(0.5F);
                } else {
                    holder.binding.tvName.setAlpha(1.0F);
                    holder.binding.ivParamIcon.setAlpha(1.0F);
                }
            } else {
                holder.binding.tvName.setAlpha(1.0F);
                holder.binding.ivParamIcon.setAlpha(1.0F);
            }
        } else if (tuneMenu instanceof DispersionTunePage) {
            if (DispersionValues.isDefault("Strength", ((DispersionTunePage) tuneMenu).params.getValue(Double.class, "Strength"))) {
                if (!TextUtils.equals(paramConfig.paramKey, "Strength")) {
                    holder.binding.tvName.setAlpha(0.5F);
                    holder.binding.ivParamIcon.setAlpha(0.5F);
                } else {
                    holder.binding.tvName.setAlpha(1.0F);
                    holder.binding.ivParamIcon.setAlpha(1.0F);
                }
            } else {
                holder.binding.tvName.setAlpha(1.0F);
                holder.binding.ivParamIcon.setAlpha(1.0F);
            }
        }

        holder.binding.tvName.setText(PrjFileHelper.getLocalizedString(paramConfig.paramName));
        // 切换图片
        if ("AIRetouch".equals(paramConfig.paramKey) && ((LightTunePage) tuneMenu).isAiRetouchEnabled2()) {
            Glide.with(holder.binding.ivParamIcon).load("file:///android_asset/" + paramConfig.imageAssetUrl[1]).into(holder.binding.ivParamIcon);
        } else {
            Glide.with(holder.binding.ivParamIcon).load("file:///android_asset/" + paramConfig.imageAssetUrl[0]).into(holder.binding.ivParamIcon);
        }
        ViewGroup.MarginLayoutParams paramIconLp = (ViewGroup.MarginLayoutParams) holder.binding.ivParamIcon.getLayoutParams();
        // The icon is forced to a 48 dp square, the same per-item width that getItemWidth
        // subtracts.
        paramIconLp.height = ScreenUtil.dpToPx(48.0F);
        paramIconLp.width = ScreenUtil.dpToPx(48.0F);
        holder.binding.ivParamIcon.setLayoutParams(paramIconLp);
        // 控制显示隐藏
        int visibility = (tuneMenu.isRegionNone() || !TextUtils.equals(paramConfig.paramKey, "AIRetouch")) ? View.VISIBLE : View.GONE;
        // The AIRetouch item is shown only in region 0; every other key is always shown.
        holder.itemView.setVisibility(visibility);
        RecyclerView.LayoutParams itemLp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Fallback when the item view has no layout params yet.
        if (null == itemLp) {
            itemLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (visibility == View.VISIBLE) {
            itemLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemLp.setMarginStart(itemMargin / 2);
            itemLp.setMarginEnd(itemMargin / 2);
        } else {
            // Zero size and zero margins, so the hidden item takes no width in the row.
            itemLp.width = 0;
            itemLp.height = 0;
            itemLp.setMarginStart(0);
            itemLp.setMarginEnd(0);
        }
        holder.itemView.setLayoutParams(itemLp);

        holder.bind(paramConfig);
        holder.itemView.setOnClickListener(new MultiActionClickListener(7, holder, paramConfig));
    }

    @Override
    public final int getItemCount() {
        // The count is read straight from the menu, so the adapter must be notified after
        // paramConfigs changes.
        return tuneMenu.getParamCount();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final RecycleItemEditBottomTuneLightParamItemBinding binding;


        public ItemViewHolder(RecycleItemEditBottomTuneLightParamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** The adapter this holder belongs to; the item click hands the selection to its listener. */
        public TuneParamAdapter getAdapter() {
            return TuneParamAdapter.this;
        }

        /**
         * The name uses isCurrentParam and the row uses isSelectedParam; both compare against the
         * current key, so they agree.
         */
        public final void bind(_2ndLMenuTuneBaseParamsTabConfigModel paramConfig) {
            String paramKey = paramConfig.paramKey;
            // 1. 选中参数
            binding.tvName.setSelected(tuneMenu.isCurrentParam(paramKey));
            binding.rlParam.setSelected(tuneMenu.isSelectedParam(paramKey));
            // 2. 进度文字
            if (tuneMenu.isParamAdjusting(paramKey)) {
                binding.tvProgress.setVisibility(View.VISIBLE);
                binding.tvProgress.setText(tuneMenu.getParamProgressText(paramKey));
            } else {
                binding.tvProgress.setVisibility(View.INVISIBLE);
            }
            // 3. 进度环
            if (tuneMenu.isParamActive(paramKey)) {
                binding.circleProgress.setVisibility(View.VISIBLE);
                // The ring's sweep ratio comes from getParamProgress for this key.
                binding.circleProgress.setSweepAngelRatio(tuneMenu.getParamProgress(paramKey));
            } else {
                binding.circleProgress.setVisibility(View.INVISIBLE);
            }
            // 4. 图标
            binding.ivParamIcon.setVisibility(tuneMenu.isParamAdjusting(paramKey) ? View.INVISIBLE : View.VISIBLE);
        }

    }
}
