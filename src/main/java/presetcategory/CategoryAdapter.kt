/*
 * Binds each list item, cast to the tune-filter category model, into one tab row. The category id
 * decides whether the icon or the name container is visible. The selection flag is mirrored onto
 * both views, whichever is shown.
 */
package presetcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterCategoryBinding
import pool.Consumer

/**
 * The preset panel's category tabs: the collect entry (id -1) shows its icon, every other
 * category its name; the model's isSelected marks the selected tab. A tap hands the category to
 * listener.
 */
class CategoryAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, CategoryAdapter.CategoryViewHolder>(diffCallback) {

    /**
     * Null by default; a tap is then ignored, because the call is skipped.
     */
    var listener: Consumer<Any?>? = null

    class CategoryViewHolder(val binding: RecycleItemCameraBottomFilterCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            RecycleItemCameraBottomFilterCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Items are typed Any, so anything other than this model throws ClassCastException during
        // binding.
        val data = getItem(position) as _2ndLMenuTuneFilterCategoryConfigModel
        val binding = holder.binding
        val isCollect = data.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_COLLECT_ID
        binding.ivCollect.visibility = if (isCollect) View.VISIBLE else View.GONE
        binding.clCategoryName.visibility = if (isCollect) View.GONE else View.VISIBLE
        // On a recycled holder the collect tab keeps the old name text, but its container is
        // hidden by then.
        if (!isCollect) {
            binding.tvName.text = data.getCategoryName()
        }
        binding.ivCollect.isSelected = data.isSelected
        binding.clCategoryName.isSelected = data.isSelected
        // INVISIBLE keeps the dot's layout space; a selected collect tab still hides it, because
        // both conditions must hold.
        binding.vPoint.visibility = if (data.isSelected && !isCollect) View.VISIBLE else View.INVISIBLE
        // The listener is read at tap time, so one set after binding still gets the bound item.
        holder.itemView.setOnClickListener { listener?.accept(data) }
    }
}
