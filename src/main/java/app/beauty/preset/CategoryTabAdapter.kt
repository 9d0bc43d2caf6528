/*
 * Drives a RecyclerView row of category tabs and highlights the one whose id matches
 * selectedCategoryId. updateCategories replaces the list and redraws every tab, while
 * setSelectedCategory redraws only the old and new selected rows. onBindViewHolder reads both
 * fields to style each tab.
 */
package app.beauty.preset

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.camera.ui.MultiActionClickListener
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.RvItemBeautyPresetCategoryTabBinding

class CategoryTabAdapter(
    val onCategoryClick: (BeautyPresetCategory) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    var categories: List<BeautyPresetCategory> = emptyList()
    /**
     * Starts as "recommend"; an id absent from categories leaves every tab unselected.
     */
    var selectedCategoryId: String = "recommend"

    /** A new category list and its selected id; every tab is redrawn. */
    fun updateCategories(categories: List<BeautyPresetCategory>, selectedId: String) {
        this.categories = categories
        selectedCategoryId = selectedId
        notifyDataSetChanged()
    }

    fun setSelectedCategory(selectedId: String) {
        // The same id needs no redraw, so no notify calls are made.
        if (selectedCategoryId == selectedId) return
        // The old index must be found before selectedCategoryId changes; an id not in the list
        // gives -1 and is skipped below.
        val oldIndex = categories.indexOfFirst { it.id == selectedCategoryId }
        selectedCategoryId = selectedId
        val newIndex = categories.indexOfFirst { it.id == selectedId }
        if (oldIndex >= 0) notifyItemChanged(oldIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvItemBeautyPresetCategoryTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        val isSelected = category.id == selectedCategoryId
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        val holder = holder as CategoryViewHolder
        val binding = holder.binding
        binding.tvCategoryName.setText(category.nameResId)
        // The selected tab gets a gradient background, white text and a visible dot; the
        // unselected branch resets all three so a recycled view keeps no earlier highlight.
        if (isSelected) {
            binding.root.setBackgroundResource(R.drawable.shape_ff2c62_gradient_left_big_circle)
            binding.tvCategoryName.setTextColor(Color.WHITE)
            binding.viewDot.visibility = View.VISIBLE
        } else {
            binding.root.background = null
            binding.tvCategoryName.setTextColor(0xFF555555.toInt())
            binding.viewDot.visibility = View.GONE
        }
    }

    inner class CategoryViewHolder(val binding: RvItemBeautyPresetCategoryTabBinding) : ViewHolder(binding.root) {
        init {
            // The listener is built once per holder from this holder and the adapter, not on every
            // bind.
            binding.root.setOnClickListener(MultiActionClickListener(8, this, this@CategoryTabAdapter))
        }
    }
}
