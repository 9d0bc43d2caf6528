/*
 * Binds the parameter tabs shown under one first-level lens menu option. Each row shows a
 * localized name, an asset icon, and a pro badge for pro tabs when the user lacks VIP. The
 * selected tab shows a progress ring and a numeric value while adjusting, while locked, or when
 * its enabled flag is 1. Unselected tabs flagged 1 show only the ring. The R, G and B channel-blur
 * tabs show an inner text label instead of the icon, and the direction and radial-center tabs show
 * a full ring when selected. host supplies all of this state; with no host, rows bind nothing and
 * findParamIndex returns 0.
 */
package app.edit.lens;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomParamItemBinding;

import adapter.BaseListAdapter;
import app.context.ScreenUtil;
import app.entitlement.PayRecordManager;
import app.page.tune.DebouncedClickListener;
import scope.PrjFileHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 一级菜单的一个选项包含的二级菜单的参数适配器
 */
public final class CalvaVoTabAdapter extends BaseListAdapter<_2ndLMenuCustomCalvaVoTabConfigModel> {

    /**
     * Source of the tabs, the selection, per-key ranges, progress and flags; it must be set before
     * binding, or rows stay unbound.
     */
    public CalvaVoTabHost host;

    public CalvaVoTabAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        RecycleItemEditBottomLensCustomParamItemBinding binding = RecycleItemEditBottomLensCustomParamItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ParamViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        _2ndLMenuCustomCalvaVoTabConfigModel item = items.get(position);
        viewHolder.bind(position, item);
    }

    /**
     * Searches host's model list rather than this adapter's items and returns the first index
     * whose paramKey equals the key. It also returns 0 when host is null or nothing matches, so 0
     * cannot tell a hit on the first tab from a miss: with keys [A, B, C], "B" gives 1 and "Z"
     * gives 0.
     */
    public int findParamIndex(String key) {
        if (host == null) {
            return 0;
        }
        ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel> models = host.getModels();
        for (int i = 0, size = models.size(); i < size; i++) {
            _2ndLMenuCustomCalvaVoTabConfigModel model = models.get(i);
            if (TextUtils.equals(model.paramKey, key)) {
                return i;
            }
        }
        return 0;
    }

    public final class ParamViewHolder extends BaseListAdapter.BaseViewHolder {

        public final RecycleItemEditBottomLensCustomParamItemBinding binding;
        /** The adapter that made this row (its outer instance). */
        public final CalvaVoTabAdapter adapter = CalvaVoTabAdapter.this;

        public ParamViewHolder(RecycleItemEditBottomLensCustomParamItemBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            binding = itemViewBinding;
        }

        @Override
        public void bind(int position, Object o) {
            _2ndLMenuCustomCalvaVoTabConfigModel model = (_2ndLMenuCustomCalvaVoTabConfigModel) o;
            // Returns before touching any view or the click listener, so a recycled row keeps its
            // old state while host is null.
            if (host == null) {
                return;
            }
            // Either an active new-user camera benefit or a valid "vip" record counts as VIP; only
            // pro tabs without either show the badge.
            boolean hasVip = NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            if (!hasVip && model.isPro) {
                binding.ivVip.setVisibility(View.VISIBLE);
            } else {
                binding.ivVip.setVisibility(View.GONE);
            }
            // Objects.equals makes a null selection match no row, and it uses the model's equals,
            // so an equal copy of the selected model also counts as selected.
            boolean currentSelect = Objects.equals(host.getSelectedModel(), model);

            // The icon is forced to a 48dp square on every bind, overriding whatever size the
            // layout inflated with.
            ViewGroup.LayoutParams layoutParams = binding.ivParamIcon.getLayoutParams();
            layoutParams.height = ScreenUtil.dpToPx(48.0F);
            layoutParams.width = ScreenUtil.dpToPx(48.0F);
            binding.ivParamIcon.setLayoutParams(layoutParams);
            binding.tvName.setText(PrjFileHelper.getLocalizedString(model.paramName));
            // Icons load from the lens/secondLevelMenuTabIcon asset folder, using the file name
            // stored on the model.
            Glide.with(binding.ivParamIcon)
                    .load("file:///android_asset/lens/secondLevelMenuTabIcon/" + model.imageAssetUrl)
                    .into(binding.ivParamIcon);

            // Read once per bind, but only the selected row's branch uses it.
            boolean adjusting = host.isAdjusting();

            // Only the name follows selection directly. rlParam's selected state is set in each
            // branch below, and the RGB tabs and flagged tabs mark it selected even when they are
            // not chosen.
            binding.tvName.setSelected(currentSelect);
            if (currentSelect) {
                binding.rlParam.setSelected(true);
                binding.tvInnerName.setVisibility(View.INVISIBLE);
                // The direction and radial-center keys get no numeric readout: when selected they
                // show their icon and a full ring (ratio 1), whatever progress is stored.
                if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION")
                        || TextUtils.equals(model.paramKey, RadiusBlurModel.Companion.getPARAMS_RADIAL_BLUR_CENTER())) {
                    // 方向参数特殊处理
                    binding.ivParamIcon.setVisibility(View.VISIBLE);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.circleProgress.setSweepAngelRatio(1f);
                } else {
                    // The per-key range from host is used only to scale the number shown in
                    // tvProgress.
                    float min = host.getMinValue(model.paramKey);
                    float max = host.getMaxValue(model.paramKey);
                    // While adjusting or locked, the selected row shows the ring and number in
                    // place of the icon. It also calls host.resetParam for its key on every such
                    // bind.
                    if (adjusting || host.isLocked()) {
                        binding.ivParamIcon.setVisibility(View.INVISIBLE);
                        binding.circleProgress.setVisibility(View.VISIBLE);
                        float progress = host.getProgress(model.paramKey);
                        binding.circleProgress.setSweepAngelRatio(progress);
                        binding.tvProgress.setVisibility(View.VISIBLE);
                        // The text is the range span times the 0..1 progress, truncated: for min
                        // 0, max 100 and progress 0.37 it reads 37, and for progress 0.999 it
                        // reads 99.
                        binding.tvProgress.setText(String.valueOf((int) ((max - min) * progress)));
                        host.resetParam(model.paramKey);
                    } else {
                        // A missing key gives null, which is treated like any value other than 1;
                        // the null check comes before the unboxing comparison.
                        Integer enabled = host.getEnabledFlags().get(model.paramKey);
                        if (enabled != null && enabled == 1) {
                            float progress = host.getProgress(model.paramKey);
                            binding.circleProgress.setVisibility(View.VISIBLE);
                            binding.circleProgress.setSweepAngelRatio(progress);
                            binding.tvProgress.setVisibility(View.VISIBLE);
                            binding.tvProgress.setText(String.valueOf((int) ((max - min) * progress)));
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                            binding.tvInnerName.setVisibility(View.VISIBLE);
                            binding.tvInnerName.setText(App.instance.getString(2131889302));
                        } else if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                            binding.tvInnerName.setVisibility(View.VISIBLE);
                            binding.tvInnerName.setText(App.instance.getString(2131889301));
                        } else if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
                            binding.ivParamIcon.setVisibility(View.INVISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                            binding.tvInnerName.setVisibility(View.VISIBLE);
                            binding.tvInnerName.setText(App.instance.getString(2131889300));
                        } else {
                            binding.ivParamIcon.setVisibility(View.VISIBLE);
                            binding.tvProgress.setVisibility(View.INVISIBLE);
                            binding.circleProgress.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // Unselected R, G and B tabs keep their inner label, mark rlParam selected and
                // show the ring.
                if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
                    binding.ivParamIcon.setVisibility(View.INVISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    binding.rlParam.setSelected(true);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setText(App.instance.getString(2131889302));
                } else if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
                    binding.ivParamIcon.setVisibility(View.INVISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    binding.rlParam.setSelected(true);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setText(App.instance.getString(2131889301));
                } else if (TextUtils.equals(model.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
                    binding.ivParamIcon.setVisibility(View.INVISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);
                    binding.rlParam.setSelected(true);
                    binding.circleProgress.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setVisibility(View.VISIBLE);
                    binding.tvInnerName.setText(App.instance.getString(2131889300));
                } else {
                    // Other unselected tabs show the icon with no number; the enabled flag alone
                    // decides whether the ring and the rlParam highlight appear.
                    binding.tvInnerName.setVisibility(View.INVISIBLE);
                    binding.ivParamIcon.setVisibility(View.VISIBLE);
                    binding.tvProgress.setVisibility(View.INVISIBLE);

                    Integer enabled = host.getEnabledFlags().get(model.paramKey);
                    if (enabled != null && enabled == 1) {
                        float progress = host.getProgress(model.paramKey);
                        binding.circleProgress.setVisibility(View.VISIBLE);
                        binding.circleProgress.setSweepAngelRatio(progress);
                        binding.rlParam.setSelected(true);
                    } else {
                        binding.rlParam.setSelected(false);
                        binding.circleProgress.setVisibility(View.INVISIBLE);
                    }

                }
            }
            // The click handler is rebuilt on every bind so it carries this row's current model,
            // and DebouncedClickListener wraps it.
            itemView.setOnClickListener(new DebouncedClickListener(new ParamTabCallback(this, model)));
        }

    }

}
