/*
 * Binds a list of CameraCategoryBean entries into fixed-width tab cells of a RecyclerView. Each
 * bind sets the label, the selected flag and the text colour from the bean, and only writes a view
 * property when its value differs. Each bind also attaches a fresh ClickDispatcher that carries
 * the adapter and the bound item. categories is a public var, so whoever replaces it must also
 * notify the adapter.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RecycleItemCameraCategoryBinding
import app.media3.GeometryUtils
import app.camera.filter.ClickDispatcher
import depth.util.DepthUtils

class CameraCategoryAdapter(columnNum: Int, categoryList: ArrayList<CameraCategoryBean>) :
    RecyclerView.Adapter<CameraCategoryAdapter.CategoryViewHolder>() {

    var categories: List<CameraCategoryBean> = categoryList
    var onCategorySelected: ((Int) -> Unit)? = null
    /**
     * -0x1 is 0xFFFFFFFF, opaque white; both colours are compared with currentTextColor so
     * setTextColor runs only on a change.
     */
    private val selectedTextColor: Int = -0x1
    private val unselectedTextColor: Int = Color.parseColor("#9a9a9a")

    init {
        DepthUtils.dpToPx(8f)
    }

    /**
     * This is initialised after the init block, from DepthUtils' screen width split evenly by
     * integer division: 1080 / 4 = 270. A columnNum of 0 throws ArithmeticException at
     * construction.
     */
    private val itemWidth = DepthUtils.getScreenWidth() / columnNum

    /**
     * Holds the generated binding; every item root is switched to a software layer once, when the
     * holder is created.
     */
    inner class CategoryViewHolder(val binding: RecycleItemCameraCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val from = LayoutInflater.from(parent.context)
        // Inflated without the parent, so the item root gets no parent-specific layout params from
        // this call.
        return CategoryViewHolder(RecycleItemCameraCategoryBinding.inflate(from))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories[position]
        holder.binding.tv.setText(item.tabStrRes)
        // Writing isSelected only when it changes avoids needless drawable-state refreshes on
        // rebinding.
        if (holder.binding.root.isSelected != item.isSelected) {
            holder.binding.root.isSelected = item.isSelected
        }
        if (item.isSelected && holder.binding.tv.currentTextColor != selectedTextColor) {
            holder.binding.tv.setTextColor(selectedTextColor)
        } else if (!item.isSelected && holder.binding.tv.currentTextColor != unselectedTextColor) {
            holder.binding.tv.setTextColor(unselectedTextColor)
        }
        holder.binding.root.setOnClickListener(ClickDispatcher(4, this, item))
        // The iv icon shows only for tabId 5; every other tab hides it and frees its space.
        holder.binding.iv.visibility = if (item.tabId == 5) View.VISIBLE else View.GONE

        // The target width comes from GeometryUtils.maxInt, given the container's current width
        // and itemWidth.
        val width = GeometryUtils.maxInt(
            holder.binding.clContainer.width,
            itemWidth
        )
        // Layout params change only when the width differs. The cast requires clContainer to sit
        // in a ConstraintLayout, and requestLayout makes the new width take effect.
        if (holder.binding.clContainer.width != width) {
            val params = holder.binding.clContainer.layoutParams as ConstraintLayout.LayoutParams
            params.width = width
            holder.binding.clContainer.requestLayout()
        }
    }
}
