/*
 * Shows tune-filter entries as RecyclerView rows, each with a thumbnail, name, selection state,
 * download status, VIP badge and favourite mark, plus click and long-click listeners. A full bind
 * draws everything, while a bind carrying PAYLOAD_* objects refreshes only the matching part
 * through the update methods, each of which rereads items at the given position. Selection and
 * category spacing come from filterHost (tuneModel and paramsModels), and entitlements and
 * favourites come from global managers. filterHost must be set before any row binds, since bind
 * and updateSelection read it without a null check.
 */
package app.lut;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.context.ScreenUtil;
import app.entitlement.PayRecordManager;
import app.ixvatec.FilterResManager;
import app.ixvatec.TuneFilterPage;
import app.preference.PreferenceStore;
import camera.presetshop.ItemClickListener;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneFilterTabBinding;

import java.util.ArrayList;
import java.util.List;

public final class TuneFilterAdapter extends BaseListAdapter<_2ndLMenuTuneFilterParamsConfigModel> {
    /**
     * Plain Object instances, so equals is identity: a payload matches only when the exact same
     * constant is passed to a notify call.
     */
    public static final Object PAYLOAD_SELECTION = new Object();
    public static final Object PAYLOAD_DOWNLOAD = new Object();
    public static final Object PAYLOAD_VIP = new Object();
    public static final Object PAYLOAD_COLLECT = new Object();

    public TuneFilterPage filterHost;
    public FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel> clickListener;
    /** The page's action callback (TuneFilterPage2 sets it); a long press reaches filterHost directly, so nothing reads it. */
    public Object actionCallback;
    /**
     * Starts at NO_POSITION, meaning no row is recorded as selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Starts with an empty list that BaseListAdapter owns as items.
     */
    public TuneFilterAdapter() {
        super(new ArrayList<>());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecycleItemEditBottomTuneFilterTabBinding binding = RecycleItemEditBottomTuneFilterTabBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new TuneFilterViewHolder(binding);
    }

    /**
     * Row holder whose update methods each redraw one part of the row, so payload binds can skip
     * the thumbnail reload and the relayout.
     */
    public final class TuneFilterViewHolder extends BaseViewHolder {
        public final RecycleItemEditBottomTuneFilterTabBinding binding;
        /** The adapter, which the row's click and long-click listeners reach through the holder. */
        public final TuneFilterAdapter outer = TuneFilterAdapter.this;

        public static final int BASE_OFFSET = 0;

        public TuneFilterViewHolder(RecycleItemEditBottomTuneFilterTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public final void bind(int position, Object data) {
            // The cast assumes every item is a _2ndLMenuTuneFilterParamsConfigModel, as the
            // adapter's type parameter requires.
            _2ndLMenuTuneFilterParamsConfigModel tabModel = (_2ndLMenuTuneFilterParamsConfigModel) data;
            // The transparent placeholder keeps a recycled row from showing the previous row's
            // thumbnail while Glide loads the new one.
            Glide.with(binding.ivFilterThumbnail)
                    .load(FilterResManager.getThumbnailUrl(tabModel))
                    .placeholder(R.drawable.shape_transparent)
                    .into(binding.ivFilterThumbnail);

            binding.tvFilterName.setText(tabModel.getShowFilterName());

            // vip标识
            updateVipLens(position);
            // 是否选中
            updateSelection(position);
            // 下载状态
            updateDownloadIcon(position);
            // 是否收藏
            updateCollectIcon(position);
            // The listeners capture position at bind time, so moving a row without rebinding it
            // leaves them holding the old index.
            itemView.setOnClickListener(new ItemClickListener(this, tabModel, position, 1));
            itemView.setOnLongClickListener(new FilterTabLongClickListener(this, tabModel, position));
            // Row layout params are reused and changed in place, then set back at the end so the
            // new margins take effect.
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            TuneFilterPage tuneHost = filterHost;
            int categoryId = tabModel.categoryId;
            // 列表中同分类的第一个 item 左侧间距更大
            boolean firstInCategory = false;
            // Finds the first model in paramsModels with this row's category; the row is first in
            // its category only if that model is the row itself. For example, with categories
            // [1,1,2], rows 0 and 2 get 12.5 dp on the left and row 1 gets 2.5 dp. If no model
            // shares the category, the row counts as not first.
            for (_2ndLMenuTuneFilterParamsConfigModel configModel : tuneHost.paramsModels) {
                if (configModel.categoryId != categoryId) {
                    continue;
                }
                firstInCategory = configModel.filterId == tabModel.filterId;
                break;
            }
            rootParams.leftMargin = ScreenUtil.dpToPx(firstInCategory ? 12.5f : 2.5f);
            rootParams.rightMargin = ScreenUtil.dpToPx(2.5f);

            // Setting the params again is what makes the view request a new layout with the
            // changed margins.
            binding.getRoot().setLayoutParams(rootParams);
        }

        /**
         * The favourite mark shows when FilterCollectManager already holds a matching entry for
         * this item.
         */
        public final void updateCollectIcon(int position) {
            _2ndLMenuTuneFilterParamsConfigModel filterItem = items.get(position);
            boolean collected = FilterCollectManager.getInstance().hasDuplicate(filterItem);
            binding.ivCollect.setVisibility(collected ? View.VISIBLE : View.GONE);
        }

        /**
         * The spinner and the download arrow never show together: downloading shows only the
         * spinner, otherwise the arrow appears just for filters that are not yet downloaded and
         * still need a LUT.
         */
        public final void updateDownloadIcon(int position) {
            _2ndLMenuTuneFilterParamsConfigModel tabModel = items.get(position);
            if (tabModel.isDownloading()) {
                binding.ivIconDownloading.setVisibility(View.VISIBLE);
                binding.ivIconDownload.setVisibility(View.GONE);
            } else {
                boolean showDownloadIcon = !tabModel.isDownloaded() && !tabModel.noNeedLut;
                binding.ivIconDownload.setVisibility(showDownloadIcon ? View.VISIBLE : View.GONE);
                binding.ivIconDownloading.setVisibility(View.GONE);
            }
        }

        /**
         * The row is selected only when the item, the host's current tuneModel and a matching
         * filterId all line up; a null tuneModel clears the selection.
         */
        public final void updateSelection(int position) {
            _2ndLMenuTuneFilterParamsConfigModel model = items.get(position);
            TuneFilterModel curFilter;
            boolean selected = model != null
                    && (curFilter = TuneFilterAdapter.this.filterHost.tuneModel) != null
                    && model.filterId == curFilter.getFilterId();
            binding.clFilterItem.setSelected(selected);
        }

        /**
         * The badge is hidden for everyone holding any of the three entitlements; for other users
         * it shows only on pro items.
         */
        public final void updateVipLens(int position) {
            _2ndLMenuTuneFilterParamsConfigModel tabModel = items.get(position);
            boolean vipLensEnabled = NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
            if (vipLensEnabled) {
                binding.ivVipLens.setVisibility(View.GONE);
            } else {
                binding.ivVipLens.setVisibility(tabModel.isPro ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Binding with no payloads always redraws the whole row.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position, items.get(position));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        if (payloads.size() == 0) {
            baseHolder.bind(position, items.get(position));
        } else {
            for (Object payload : payloads) {
                if (payload.equals(PAYLOAD_SELECTION)) {
                    ((TuneFilterViewHolder) baseHolder).updateSelection(position);
                } else if (payload.equals(PAYLOAD_DOWNLOAD)) {
                    ((TuneFilterViewHolder) baseHolder).updateDownloadIcon(position);
                } else if (payload.equals(PAYLOAD_VIP)) {
                    ((TuneFilterViewHolder) baseHolder).updateVipLens(position);
                } else if (payload.equals(PAYLOAD_COLLECT)) {
                    ((TuneFilterViewHolder) baseHolder).updateCollectIcon(position);
                }
            }
        }
    }
}
