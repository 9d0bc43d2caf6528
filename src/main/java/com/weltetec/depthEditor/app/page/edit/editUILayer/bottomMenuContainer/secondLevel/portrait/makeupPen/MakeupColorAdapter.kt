/*
 * Lists makeup pen color swatches, each drawn by a MakeupColorMixView as a texture with a tinted
 * circle. Each MakeupColorBean supplies a color string, a type that picks one of the shared
 * textures in MakeupBitmapUtils, and a selected flag that resizes the swatch and shows a frame.
 * Clicks pass the whole bean to onColorClick. The adapter never changes selection itself, so a new
 * list must be submitted to move it.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RvItemMakeupPenColorBinding
import depth.util.DepthUtils

class MakeupColorAdapter(diffUtil: ColorItemDiffCallback)
    : ListAdapter<MakeupColorBean, RecyclerView.ViewHolder>(diffUtil) {
    var onColorClick: (colorBean: MakeupColorBean) -> Unit = EmptyColorCallback
    /**
     * Selected swatches are 24dp and unselected ones 30dp, both converted to pixels once when the
     * adapter is built.
     */
    private val unselectedSize = DepthUtils.dpToPx(30f)
    private val selectedSize = DepthUtils.dpToPx(24f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RvItemMakeupPenColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ColorViewHolder
        val colorBean = getItem(position)
        val targetSize = if (colorBean.selected) {
            selectedSize
        } else {
            unselectedSize
        }
        with(viewHolder.binding) {
            // This compares against the laid-out width. Before the first layout the width is 0, so
            // the params are always set. After that, a layout is requested only when the size
            // actually changes.
            if (makeupMixView.width != targetSize) {
                val layoutParams = makeupMixView.layoutParams
                layoutParams.width = targetSize
                layoutParams.height = targetSize
                makeupMixView.requestLayout()
            }
            // The frame is hidden as INVISIBLE rather than GONE, so it keeps its space in the row.
            if (vSelectFrame.isVisible.not() && colorBean.selected) {
                vSelectFrame.isVisible = true
            } else if (vSelectFrame.isInvisible.not() && colorBean.selected.not()) {
                vSelectFrame.isInvisible = true
            }
            with(makeupMixView) {
                // parseColor accepts forms like #RRGGBB and throws IllegalArgumentException for an
                // unknown string, which would abort this bind.
                val colorInt = Color.parseColor(colorBean.color)
                // Type A uses textureC, B uses textureB and C uses textureA. A null texture leaves
                // the swatch without a background image.
                val bitmap = when (colorBean.colorType) {
                    MakeupColorType.ColorTypeA -> {
                        MakeupBitmapUtils.textureC
                    }
                    MakeupColorType.ColorTypeB -> {
                        MakeupBitmapUtils.textureB
                    }
                    MakeupColorType.ColorTypeC -> {
                        MakeupBitmapUtils.textureA
                    }
                }
                // The view is invalidated only when the color or texture differs from what it last
                // drew with, so rebinding the same bean causes no redraw.
                if (color != colorInt || bitmap != this.bitmap) {
                    color = colorInt
                    this.bitmap = bitmap
                    invalidate()
                }
            }
            // Set again on every bind, so a recycled row passes its current bean.
            root.setOnClickListener {
                onColorClick(colorBean)
            }
        }
    }

    class ColorViewHolder(val binding: RvItemMakeupPenColorBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
