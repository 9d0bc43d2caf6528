/*
 * Shows the style list as rows of gradient swatches. ListAdapter diffs each submitted
 * DslrStyleRvBean list with the given callback, and each bind sets the row's top spacing, its two
 * mask views, and its swatch colors and selection, then routes clicks through onItemClick. Layout
 * params and swatch fields are written only when a value differs, so rebinding an unchanged row
 * causes no relayout or redraw.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction
import com.weltetec.depthEditor.databinding.RvItemDslrStyleBinding
import depth.util.DepthUtils

class DslrStyleAdapter(diffUtil: StyleDiffCallback) : ListAdapter<DslrStyleRvBean, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Gap in pixels above every row except the first, converted once from 7dp when the adapter is
     * built.
     */
    val itemSpacing = DepthUtils.dpToPx(7f)

    /**
     * Starts as a no-op, so clicks are dropped until a handler is assigned; the row listener reads
     * this field at click time, so a new handler also applies to rows already bound.
     */
    var onItemClick: (StyleAction) -> Unit = EmptyItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StyleViewHolder(
            RvItemDslrStyleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as StyleViewHolder).binding
        // topMargin只有第一个为0 其他都是item间距
        val clLp = binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
        if (position == 0 && clLp.topMargin != 0) {
            clLp.topMargin = 0
            binding.clContainer.layoutParams = clLp
        } else if (position != 0 && clLp.topMargin != itemSpacing) {
            clLp.topMargin = itemSpacing
            binding.clContainer.layoutParams = clLp
        }
        val data = currentList[position]
        // 直接在这里处理滑动列表时的遮罩
        if (binding.vMask1.visibility != View.VISIBLE && data.showMask1) {
            binding.vMask1.visibility = View.VISIBLE
        } else if (binding.vMask1.visibility != View.INVISIBLE && !data.showMask1) {
            binding.vMask1.visibility = View.INVISIBLE
        }
        if (binding.vMask2.visibility != View.VISIBLE && data.showMask2) {
            binding.vMask2.visibility = View.VISIBLE
        } else if (binding.vMask2.visibility != View.INVISIBLE && !data.showMask2) {
            binding.vMask2.visibility = View.INVISIBLE
        }
        // 设置值
        binding.vStyle.apply {
            val newColor1 = data.color1
            val newColor2 = data.color2
            var targetStartColor: Int = startColor
            var targetEndColor: Int = endColor
            // If parsing throws, assignments made before the throw remain: a bad color1 keeps both
            // current colors, while a valid color1 with a bad color2 updates only the start color.
            try {
                targetStartColor = Color.parseColor(newColor1)
                targetEndColor = Color.parseColor(newColor2)
            } catch (e: IllegalArgumentException) {
                // bad color, use default
            }
            val selectedState = data.selected
            // Example: rebinding a row whose parsed colors and selection already match the swatch
            // skips this block, so gradient is not cleared and no invalidate happens.
            if (targetStartColor != startColor || targetEndColor != endColor || selected != selectedState) {
                startColor = targetStartColor
                endColor = targetEndColor
                selected = selectedState
                gradient = null
                invalidate()
            }
        }
        // The listener captures this bind's data, so a click reports the styleId bound most
        // recently to the row.
        binding.vStyle.setOnClickListener {
            onItemClick.invoke(StyleAction.OnUserClickStyle(data.styleId))
        }
    }


    class StyleViewHolder(val binding: RvItemDslrStyleBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
