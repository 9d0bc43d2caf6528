/*
 * RecyclerView adapter for the filter thumbnails of the tune filter menu. A full bind loads the
 * thumbnail and name, either of an imported LUT from ImportedLutManager or of a built-in filter
 * from FilterResManager, then runs the four update methods and attaches click and long-click
 * listeners. A bind with payloads runs only the update methods named by the payload tokens.
 * Selection comes from the TuneFilterPage in controller, so controller must be set before any row
 * is bound.
 */
package app.lut;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneFilterTabBinding;

import app.entitlement.PayRecordManager;
import app.ixvatec.FilterResManager;
import app.ixvatec.TuneFilterPage;
import app.preference.PreferenceStore;
import adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FilterTabAdapter extends BaseListAdapter<_2ndLMenuTuneFilterParamsConfigModel> {
    /**
     * Bare Object tokens compared with equals, which for Object is identity, so only these exact
     * instances trigger a partial update and any other payload is ignored.
     */
    public static final Object PAYLOAD_SELECTION;
    public static final Object PAYLOAD_DOWNLOAD;
    public static final Object PAYLOAD_VIP;
    public static final Object PAYLOAD_COLLECT;
    public BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel> clickListener;
    public BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel> longClickListener;
    public int selectedPosition = -1;
    /**
     * Read by updateSelectedState and by the row listeners; a null controller makes both throw.
     */
    public TuneFilterPage controller;

    public FilterTabAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).bind(position, items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // No payload means a full bind; otherwise several payloads can arrive together and each
        // one is applied in turn.
        if (payloads.size() == 0) {
            holder.bind(position, items.get(position));
        } else {
            for (Object payload : payloads) {
                if (payload.equals(PAYLOAD_SELECTION)) {
                    ((FilterTabViewHolder) holder).updateSelectedState(position);
                } else if (payload.equals(PAYLOAD_DOWNLOAD)) {
                    ((FilterTabViewHolder) holder).updateDownloadIcon(position);
                } else if (payload.equals(PAYLOAD_VIP)) {
                    ((FilterTabViewHolder) holder).updateVipBadge(position);
                } else if (payload.equals(PAYLOAD_COLLECT)) {
                    ((FilterTabViewHolder) holder).updateCollectIcon(position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        RecycleItemEditBottomTuneFilterTabBinding inflate = RecycleItemEditBottomTuneFilterTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterTabViewHolder(inflate);
    }

    static {
        PAYLOAD_SELECTION = new Object();
        PAYLOAD_DOWNLOAD = new Object();
        PAYLOAD_VIP = new Object();
        PAYLOAD_COLLECT = new Object();
    }

    public final class FilterTabViewHolder extends BaseListAdapter.BaseViewHolder {
        public final RecycleItemEditBottomTuneFilterTabBinding binding;
        public static final int DEFAULT_STATE = 0;
        // the adapter that created this holder, used by the item listeners
        final FilterTabAdapter outer = FilterTabAdapter.this;

        public FilterTabViewHolder(RecycleItemEditBottomTuneFilterTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, Object data) {
            _2ndLMenuTuneFilterParamsConfigModel item = (_2ndLMenuTuneFilterParamsConfigModel) data;
            // Imported LUTs take their thumbnail and name from ImportedLutManager; if none is
            // found for the id, the thumbnail and name are left as they were.
            if (TuneFilterModel.isImportedLut(item.filterId)) {
                _2ndLMenuTuneImportedLutModel importedLut = ImportedLutManager.findImportedLutById(item.filterId);
                if (importedLut != null) {
                    ((RequestBuilder) Glide.with(binding.ivFilterThumbnail).load(importedLut.getThumbnail())
                            .placeholder(2131234151)).into(binding.ivFilterThumbnail);
                    binding.tvFilterName.setText(importedLut.getName());
                }
            } else {
                ((RequestBuilder) Glide.with(binding.ivFilterThumbnail).load(FilterResManager.getThumbnailUrl(item))
                        .placeholder(2131234151)).into(binding.ivFilterThumbnail);
                binding.tvFilterName.setText(item.getShowFilterName());
            }
            // The four updates cover the badge, selection, download state and collect icon, the
            // same parts the payload tokens can refresh one by one.
            updateVipBadge(position);
            updateSelectedState(position);
            updateDownloadIcon(position);
            updateCollectIcon(position);
            // New listeners are made on each bind, so they always carry the position and model of
            // this bind.
            itemView.setOnClickListener(new FilterItemClickListener(this, item, position));
            itemView.setOnLongClickListener(new FilterItemLongClickListener(this, item, position));
        }

        public final void updateSelectedState(int position) {
            _2ndLMenuTuneFilterParamsConfigModel item = FilterTabAdapter.this.items.get(position);
            boolean isSelected = false;
            // Selection compares the controller's current filter id with this row's id;
            // selectedPosition plays no part here.
            isSelected = item != null && controller.tuneModel != null && controller.tuneModel.getFilterId() == item.filterId;
            boolean isImportedLut = item != null && TuneFilterModel.isImportedLut(item.filterId);
            // A selected imported LUT shows the separate indicator view, other filters the
            // selected background. Example: a selected built-in filter gets the background and an
            // invisible indicator.
            binding.clFilterItem.setSelected(isSelected && !isImportedLut);
            binding.vSelectedIndicator.setVisibility(isSelected && isImportedLut ? View.VISIBLE : View.INVISIBLE);
        }

        public final void updateDownloadIcon(int position) {
            _2ndLMenuTuneFilterParamsConfigModel model = FilterTabAdapter.this.items.get(position);
            // Imported LUTs never show a download or downloading icon.
            if (TuneFilterModel.isImportedLut(model.filterId)) {
                binding.ivIconDownloading.setVisibility(View.GONE);
                binding.ivIconDownload.setVisibility(View.GONE);
            } else if (model.isDownloading()) {
                binding.ivIconDownloading.setVisibility(View.VISIBLE);
                binding.ivIconDownload.setVisibility(View.GONE);
            } else {
                ImageView down = binding.ivIconDownload;
                // The download icon shows only when the filter is not downloaded and needs a LUT;
                // downloading takes precedence above.
                boolean show = !model.isDownloaded() && !model.noNeedLut;
                down.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.ivIconDownloading.setVisibility(View.GONE);
            }
        }

        public final void updateCollectIcon(int position) {
            _2ndLMenuTuneFilterParamsConfigModel model = FilterTabAdapter.this.items.get(position);
            // The collect mark shows when FilterCollectManager already holds this model.
            boolean collected = FilterCollectManager.getInstance().hasDuplicate(model);
            binding.ivCollect.setVisibility(collected ? View.VISIBLE : View.GONE);
        }

        public final void updateVipBadge(int position) {
            _2ndLMenuTuneFilterParamsConfigModel model = (_2ndLMenuTuneFilterParamsConfigModel) FilterTabAdapter.this.items.get(position);
            // Either an active camera benefit or a valid vip record counts as vip.
            boolean isVipUser = NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            // For vip users or when the feature flag is unlocked the badge is always hidden;
            // otherwise it follows the model's isPro flag.
            if (isVipUser || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                binding.ivVipLens.setVisibility(View.GONE);
            } else {
                binding.ivVipLens.setVisibility(model.isPro ? View.VISIBLE : View.GONE);
            }
        }
    }
}
