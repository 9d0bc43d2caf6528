/*
 * Lists filter packages as selectable category rows and marks the row whose index equals
 * selectedIndex with a dot and selected state. A full bind sets the name and the selection, and
 * attaches a kind 0 ClickDispatcher that forwards taps to listener. A notify carrying any payload
 * refreshes only the selection. The first non-empty list given to setData is kept in cachedItems
 * and reused for every later call.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomCyneVelCategoryBinding
import com.prilaren.kolorofilter.entity.FilterPackage

class FilterCategoryAdapter : BaseListAdapter<FilterPackage>(ArrayList()) {

    val cachedItems = ArrayList<FilterPackage>()
    /**
     * -1 matches no row, so no row is highlighted until a real index is set.
     */
    var selectedIndex: Int = -1
    var listener: BaseListAdapter.FilterViewListener<FilterPackage>? = null

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = RecycleItemEditBottomCyneVelCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, items[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The payload contents are never read; any non-empty list only redraws the selection.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as CategoryViewHolder).updateSelection(position)
        }
    }

    override fun setData(dataList: List<FilterPackage>) {
        // Once cachedItems holds data, new lists are ignored and the cached list is passed on
        // again.
        if (cachedItems.isEmpty()) {
            cachedItems.addAll(dataList)
        }
        super.setData(cachedItems)
    }

    fun indexOfPackageId(packageId: Long): Int {
        // A missing id, or an empty list, gives 0 rather than -1, so a miss looks the same as the
        // first row.
        return items.indexOfFirst { it.packageId == packageId }.coerceAtLeast(0)
    }

    inner class CategoryViewHolder(
        val binding: RecycleItemEditBottomCyneVelCategoryBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(position: Int, item: Any) {
            val pkg = item as FilterPackage

            binding.clCategoryName.visibility = View.VISIBLE
            binding.tvName.text = pkg.packageName

            updateSelection(position)

            // The dispatcher captures the position at bind time, and that position is what the
            // listener receives.
            itemView.setOnClickListener(
                ClickDispatcher(this@FilterCategoryAdapter, position, pkg, 0)
            )
        }

        fun updateSelection(position: Int) {
            if (selectedIndex == position) {
                binding.vPoint.visibility = View.VISIBLE
                binding.clCategoryName.isSelected = true
            } else {
                binding.vPoint.visibility = View.INVISIBLE
                binding.clCategoryName.isSelected = false
            }
        }
    }
}
