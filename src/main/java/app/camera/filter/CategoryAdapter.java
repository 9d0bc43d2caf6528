/*
 * Supplies the category strip of a camera filter panel: setData prepends fixed categories, marked
 * by negative ids, to the loaded ones once, and each view holder picks its look from the category
 * id. selectedPosition decides which row shows as selected, and a bind with payloads only
 * refreshes the dot and selected states without rebinding text. Clicks go to an ItemClickListener
 * built with the holder, position and category. tuneFilterHelper supplies the flags behind the dot
 * indicators and the choice of fixed categories.
 */
package app.camera.filter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterCategoryBinding;

import adapter.BaseListAdapter;
import app.dispatch3.CameraFilterPresenter;
import app.listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseListAdapter<_2ndLMenuTuneFilterCategoryConfigModel> {

    public CategoryAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Built by the first setData call that finds it null or empty, then handed to the base adapter
     * on that and every later call.
     */
    public ArrayList categoryList;
    public CameraFilterPresenter tuneFilterHelper;
    /** Told of a category tap (position and category); the filter panel sets it. */
    public BaseListAdapter.FilterViewListener itemClickCallback;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    public int selectedPosition = -1;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        RecycleItemCameraBottomFilterCategoryBinding binding = RecycleItemCameraBottomFilterCategoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new CategoryAdapter.CategoryViewHolder(binding);
    }

    @Override
    public final void setData(List data) {
        // The list is only built when none exists; later calls ignore their data argument and
        // resubmit the cached list, and even empty data leaves it non-empty because the fixed
        // entries are added.
        if (this.categoryList == null || this.categoryList.isEmpty()) {
            this.categoryList = new ArrayList();

            this.categoryList.addAll(data);

            // Fixed leading categories are prepended before the loaded ones.
            _2ndLMenuTuneFilterCategoryConfigModel collectCategoryConfigModel = new _2ndLMenuTuneFilterCategoryConfigModel();
            collectCategoryConfigModel.categoryId = -1;
            this.categoryList.add(0, collectCategoryConfigModel);

            // tuneFilterHelper is only consulted when hasProAccess returns false, but then it must
            // already be set. Example with 5 loaded categories: this branch gives ids -1, -4 then
            // the 5 (7 rows); the other branch gives -1, -2, -4 then the 5 (8 rows).
            if (!CameraFilterPresenter.hasProAccess() && this.tuneFilterHelper.isSpecialMode()) {
                _2ndLMenuTuneFilterCategoryConfigModel filterAdvanceCategoryConfigModel = new _2ndLMenuTuneFilterCategoryConfigModel();
                filterAdvanceCategoryConfigModel.categoryId = -4;

                this.categoryList.add(1, filterAdvanceCategoryConfigModel);
            } else {
                _2ndLMenuTuneFilterCategoryConfigModel tuneFilterCategoryConfigModel = new _2ndLMenuTuneFilterCategoryConfigModel();
                tuneFilterCategoryConfigModel.categoryId = -2;

                _2ndLMenuTuneFilterCategoryConfigModel filterAdvanceCategoryConfigModel = new _2ndLMenuTuneFilterCategoryConfigModel();
                filterAdvanceCategoryConfigModel.categoryId = -4;

                // Inserting at 1 and then at 2 keeps -2 ahead of -4, both after the -1 entry.
                this.categoryList.add(1, tuneFilterCategoryConfigModel);
                this.categoryList.add(2, filterAdvanceCategoryConfigModel);
            }
        }
        // Runs on every call, so the base adapter always receives the cached list with its fixed
        // entries.
        super.setData(this.categoryList);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position, (_2ndLMenuTuneFilterCategoryConfigModel) items.get(position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind; any payload takes the light path that only
        // resets the dot and the selected flags.
        if (payloads.size() == 0) {
            ((BaseViewHolder) holder).bind(position, (_2ndLMenuTuneFilterCategoryConfigModel) items.get(position));
        } else {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

            if (this.selectedPosition == position) {
                categoryViewHolder.binding.vPoint.setVisibility(View.VISIBLE);
                categoryViewHolder.binding.clCategoryName.setSelected(true);
                categoryViewHolder.binding.ivCollect.setSelected(true);
            } else {
                // An unselected row keeps its dot only when its position equals
                // CameraFilterPresenter.stateNormal and tuneFilterHelper reports changed params;
                // every other unselected row hides it.
                if (position == CameraFilterPresenter.stateNormal) {
                    if (this.tuneFilterHelper.hasChangedParams()) {
                        categoryViewHolder.binding.vPoint.setVisibility(View.VISIBLE);
                    } else {
                        categoryViewHolder.binding.vPoint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    categoryViewHolder.binding.vPoint.setVisibility(View.INVISIBLE);
                }

                categoryViewHolder.binding.clCategoryName.setSelected(false);
                categoryViewHolder.binding.ivCollect.setSelected(false);
            }
        }
    }

    /**
     * Keeps the binding so the payload path in onBindViewHolder can update the row's views
     * directly.
     */
    public final class CategoryViewHolder extends BaseViewHolder {

        public final RecycleItemCameraBottomFilterCategoryBinding binding;

        public CategoryViewHolder(RecycleItemCameraBottomFilterCategoryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public final void bind(int position, Object item) {
            _2ndLMenuTuneFilterCategoryConfigModel data = (_2ndLMenuTuneFilterCategoryConfigModel) item;
            // -1 shows only the collect icon, selected when this row is the selected position; the
            // name container is hidden.
            if (data.categoryId == -1) {
                this.binding.clCategoryName.setVisibility(View.GONE);

                this.binding.ivCollect.setVisibility(View.VISIBLE);

                this.binding.ivCollect.setSelected(CategoryAdapter.this.selectedPosition == position);
            } else {
                if (data.categoryId == -2) {
                    this.binding.ivCollect.setVisibility(View.GONE);

                    this.binding.clCategoryName.setVisibility(View.VISIBLE);
                    // Fixed categories take their label from a string resource instead of
                    // getCategoryName.
                    this.binding.tvName.setText(2131886435);

                    if (CategoryAdapter.this.selectedPosition == position) {
                        this.binding.vPoint.setVisibility(View.VISIBLE);
                        this.binding.clCategoryName.setSelected(true);
                    } else {
                        this.binding.vPoint.setVisibility(View.INVISIBLE);
                        this.binding.clCategoryName.setSelected(false);
                    }

                    // Checked after the selection branch, so for this row the dot's final
                    // visibility follows hasChangedParams whether or not the row is selected.
                    if (CategoryAdapter.this.tuneFilterHelper.hasChangedParams()) {
                        this.binding.vPoint.setVisibility(View.VISIBLE);
                    } else {
                        this.binding.vPoint.setVisibility(View.INVISIBLE);
                    }

                } else if (data.categoryId == -3) {
                    this.binding.ivCollect.setVisibility(View.GONE);

                    this.binding.clCategoryName.setVisibility(View.VISIBLE);
                    this.binding.tvName.setText(2131886441);

                    if (CategoryAdapter.this.selectedPosition == position) {
                        this.binding.vPoint.setVisibility(View.VISIBLE);
                        this.binding.clCategoryName.setSelected(true);
                    } else {
                        this.binding.vPoint.setVisibility(View.INVISIBLE);
                        this.binding.clCategoryName.setSelected(false);
                    }

                    // Likewise for -3 the dot ends up following hasPresetSelected.
                    if (CategoryAdapter.this.tuneFilterHelper.hasPresetSelected()) {
                        this.binding.vPoint.setVisibility(View.VISIBLE);
                    } else {
                        this.binding.vPoint.setVisibility(View.INVISIBLE);
                    }

                } else if (data.categoryId == -4) {
                    this.binding.ivCollect.setVisibility(View.GONE);

                    this.binding.clCategoryName.setVisibility(View.VISIBLE);
                    this.binding.tvName.setText(2131888866);

                    if (CategoryAdapter.this.selectedPosition == position) {
                        this.binding.vPoint.setVisibility(View.VISIBLE);
                        this.binding.clCategoryName.setSelected(true);
                    } else {
                        this.binding.vPoint.setVisibility(View.INVISIBLE);
                        this.binding.clCategoryName.setSelected(false);
                    }
                } else {
                    // Loaded categories show their own name and use the dot only to mark the
                    // selected row.
                    this.binding.ivCollect.setVisibility(View.GONE);

                    this.binding.clCategoryName.setVisibility(View.VISIBLE);
                    this.binding.tvName.setText(data.getCategoryName());

                    if (CategoryAdapter.this.selectedPosition == position) {
                        this.binding.vPoint.setVisibility(View.VISIBLE);
                        this.binding.clCategoryName.setSelected(true);
                    } else {
                        this.binding.vPoint.setVisibility(View.INVISIBLE);
                        this.binding.clCategoryName.setSelected(false);
                    }
                }

            }

            // Set on every bind, so the listener carries the current position and data of a
            // recycled row.
            itemView.setOnClickListener(new ItemClickListener(this, position, data, 1));
        }
    }

}
