/*
 * RecyclerView adapter for the row of filter category tabs. setData builds its category list once,
 * putting two extra entries in front, a -1 entry drawn as a collect icon and a -4 entry named from
 * a string resource, and later calls re-send that stored list. A full bind draws name, icon,
 * selection and the -4 line, while a bind with any payload only redraws the selection look from
 * selectedPosition. getCategoryPosition maps a category id back to its row.
 */
package app.lut;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneFilterCategoryBinding;

import app.camera.dslrintro.SwitchClickListener;
import app.imageutils.CommonUtils;
import adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FilterCategoryAdapter extends BaseListAdapter<_2ndLMenuTuneFilterCategoryConfigModel> {
    /**
     * Built on the first setData call and kept; later setData calls ignore their argument and show
     * this list.
     */
    public ArrayList<_2ndLMenuTuneFilterCategoryConfigModel> categories;
    /**
     * Row index drawn as selected; -1 matches no row, so nothing is highlighted.
     */
    public int selectedPosition = -1;
    /** Hears a click on a category row; the page that shows the tabs sets it. */
    public FilterViewListener<_2ndLMenuTuneFilterCategoryConfigModel> onItemClickListener;

    public FilterCategoryAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).bind(position, this.items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos, List payloads) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // No payload means a full bind; any payload at all, whatever it holds, only refreshes the
        // selection look.
        if (payloads.size() == 0) {
            holder.bind(pos, this.items.get(pos));
        } else {
            FilterCategoryViewHolder categoryViewHolder = (FilterCategoryViewHolder) holder;
            // The holder's adapter is this adapter, so this compares against the same
            // selectedPosition the full bind uses.
            if (categoryViewHolder.adapter.selectedPosition == pos) {
                categoryViewHolder.binding.vPoint.setVisibility(View.VISIBLE);
                categoryViewHolder.binding.clCategoryName.setSelected(true);
                categoryViewHolder.binding.ivCollect.setSelected(true);
            } else {
                categoryViewHolder.binding.vPoint.setVisibility(View.INVISIBLE);
                categoryViewHolder.binding.clCategoryName.setSelected(false);
                categoryViewHolder.binding.ivCollect.setSelected(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        RecycleItemEditBottomTuneFilterCategoryBinding inflate = RecycleItemEditBottomTuneFilterCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterCategoryViewHolder(inflate);
    }

    public final class FilterCategoryViewHolder extends BaseListAdapter.BaseViewHolder {

        public final RecycleItemEditBottomTuneFilterCategoryBinding binding;
        // the adapter that created this holder
        public final FilterCategoryAdapter adapter = FilterCategoryAdapter.this;

        public FilterCategoryViewHolder(RecycleItemEditBottomTuneFilterCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, Object data) {
            _2ndLMenuTuneFilterCategoryConfigModel categoryConfigModel = (_2ndLMenuTuneFilterCategoryConfigModel) data;
            // Category id -1 is drawn as the collect icon alone, without a name, and its selection
            // shows only through the icon.
            if (categoryConfigModel.categoryId == -1) {
                binding.clCategoryName.setVisibility(View.GONE);
                binding.ivCollect.setVisibility(View.VISIBLE);
                binding.ivCollect.setSelected(selectedPosition == position);
            } else {
                binding.ivCollect.setVisibility(View.GONE);
                binding.clCategoryName.setVisibility(View.VISIBLE);
                binding.tvName.setText(categoryConfigModel.getCategoryName());
                if (selectedPosition == position) {
                    binding.vPoint.setVisibility(View.VISIBLE);
                    binding.clCategoryName.setSelected(true);
                } else {
                    binding.vPoint.setVisibility(View.INVISIBLE);
                    binding.clCategoryName.setSelected(false);
                }
            }
            // The divider line shows only on the -4 row.
            binding.vLutLine.setVisibility(categoryConfigModel.categoryId == -4 ? View.VISIBLE : View.GONE);
            // The listener captures the position and model at bind time; code 1 selects its
            // behaviour.
            itemView.setOnClickListener(new SwitchClickListener(this, position, data, 1));
        }
    }

    @Override
    public void setData(List categories) {
        // Only the first call builds the list, so the two extra categories are inserted once even
        // if setData runs again.
        if (this.categories == null) {
            this.categories = new ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>(categories);
            _2ndLMenuTuneFilterCategoryConfigModel myLutCategory = null;
            _2ndLMenuTuneFilterCategoryConfigModel defaultCategory = null;

            // 添加默认分类
            if (!(this.categories.isEmpty() || this.categories.get(0) == null
                    || this.categories.get(0).categoryId == -4)) {
                // Reached only when the list is non-empty, its first entry is non-null and is not
                // already a -4 category; both blocks test the same condition, so both extras are
                // added or neither.
                defaultCategory = new _2ndLMenuTuneFilterCategoryConfigModel();
                defaultCategory.categoryId = -1;
            }
            // 添加我的LUT分类
            if (!(this.categories.isEmpty() || this.categories.get(0) == null
                    || this.categories.get(0).categoryId == -4)) {
                myLutCategory = new _2ndLMenuTuneFilterCategoryConfigModel();
                myLutCategory.categoryId = -4;
                // The -4 entry carries its own default intensity of 100 and the same string
                // resource under both the en and zh keys.
                myLutCategory.defaultIntensity = 100;
                myLutCategory.categoryName = new HashMap<>();
                myLutCategory.categoryName.put("en", CommonUtils.application.getString(2131889065));
                myLutCategory.categoryName.put("zh", CommonUtils.application.getString(2131889065));
            }
            // Both extras go to index 0, the -4 one first, so the final order is -1, -4, then the
            // given categories; for input 5, 6 the list becomes -1, -4, 5, 6.
            if (myLutCategory != null) {
                this.categories.add(0, myLutCategory);
            }
            if (defaultCategory != null) {
                this.categories.add(0, defaultCategory);
            }
        }
        // Always passes the stored list, not the argument, to the base adapter.
        super.setData(this.categories);
    }

    public final int getCategoryPosition(int categoryId) {
        // Searches the rows currently shown; an unknown id returns 0, which cannot be told apart
        // from the first row.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).categoryId == categoryId) {
                return i;
            }
        }
        return 0;
    }
}
