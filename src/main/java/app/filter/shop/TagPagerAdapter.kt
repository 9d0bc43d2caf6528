/*
 * Builds one page per tag, each holding a two-column grid of categories drawn from a shared pool.
 * The owner fills categories with the full pool and tags with the pages, and sets onCategoryClick
 * and onCategoryUse, which each bind forwards to the page's own CategoryAdapter. Binding a page
 * rebuilds its grid list from the tag and diffs it against what the recycled page showed before,
 * so reused pages update in place.
 */
package app.filter.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryTagConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemPageEditFilterShopAllClassificationVpBinding

class TagPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TagPageViewHolder(binding: RecycleItemPageEditFilterShopAllClassificationVpBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder and reused whenever the page is rebound for another tag.
         */
        val categoryAdapter = CategoryAdapter()

        init {
            binding.rv.apply {
                adapter = categoryAdapter
                layoutManager = GridLayoutManager(binding.rv.context, 2)
                // With clipToPadding off, the 20dp top and bottom padding is space the grid
                // scrolls through rather than a clipped margin.
                clipToPadding = false
                setPadding(0, ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f))
            }
        }
    }

    val categories = ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>()
    val tags = ArrayList<_2ndLMenuTuneFilterCategoryTagConfigModel>()
    var onCategoryClick: ((_2ndLMenuTuneFilterCategoryConfigModel) -> Unit)? = null
    var onCategoryUse: ((_2ndLMenuTuneFilterCategoryConfigModel) -> Unit)? = null


    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as TagPageViewHolder
        holder.categoryAdapter.apply {
            onItemClick = onCategoryClick
            onUseClick = onCategoryUse
            var data: List<_2ndLMenuTuneFilterCategoryConfigModel>

            // Tag 0 shows every category except the hot one
            if (tags[viewHolder.bindingAdapterPosition].tagId == 0) {
                data = this@TagPagerAdapter.categories.filter {
                    it.categoryId != _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_HOT_ID
                }
            } else {
                // Keeps the tag's id order and drops ids missing from the pool. For
                // filterCategoryList [7, 3, 9] and a pool holding 3 and 7, the page shows 7 then
                // 3.
                data = tags[viewHolder.bindingAdapterPosition].filterCategoryList.map { categoryId->
                    this@TagPagerAdapter.categories.firstOrNull {
                        it.categoryId == categoryId
                    }
                }.filterNotNull()
            }
            // The old contents are copied before the in-place clear, because the diff needs both
            // lists. The result goes to the inner adapter so only the affected rows change.
            val temList = ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>(categories)
            categories.clear()
            categories.addAll(data)

            val diffResult = DiffUtil.calculateDiff(CategoryAdapter.CategoryDiffCallback(temList, categories))
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagPageViewHolder(
            RecycleItemPageEditFilterShopAllClassificationVpBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
