/*
 * Binds preset category entries to fixed-width items, each showing an icon and a label whose
 * selected state follows its entry. Lists go through ListAdapter with the given diff callback.
 * Tapping an item passes its tabId to onItemSelected, which does nothing until the owner assigns
 * it. Margins and width come from the lazy providers on the first bind.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import android.view.LayoutInflater
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment.TabDiffCallback
import com.weltetec.depthEditor.databinding.RvItemPresetCategoryBinding

class PortraitPresetCategoryAdapter(diffUtil : TabDiffCallback) : ListAdapter<PortraitPresetCategoryBean, PortraitPresetCategoryAdapter.PresetViewHolder>(diffUtil) {
    /**
     * This property is read when a click happens, so reassigning it also changes the handler for
     * items that are already bound.
     */
    var onItemSelected: (PortraitPresetEditor.PresetType) -> Unit = DefaultTabSelectAction

    /**
     * Each value is computed on first use and then kept for the life of this adapter.
     */
    private val itemSpacing by lazy(ItemSpacingProvider)
    private val itemWidth by lazy(ItemWidthProvider)
    private val edgeSpacing by lazy(EdgeSpacingProvider)


    override fun onBindViewHolder(holder : PresetViewHolder, position : Int) {
        val portraitPresetCategoryBean = getItem(position)

        val binding = holder.binding
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Both margins are reset to item spacing first, because a recycled view may still carry
        // edge margins from the first or last position.
        if (layoutParams.marginStart != itemSpacing || layoutParams.marginEnd != itemSpacing) {
            layoutParams.marginStart = itemSpacing
            layoutParams.marginEnd = itemSpacing
        }
        if (position == 0) {
            if (layoutParams.marginStart != edgeSpacing) {
                layoutParams.marginStart = edgeSpacing
            }
        }
        // With a single item both branches apply, giving edge spacing on both sides.
        if (position == currentList.size - 1) {
            if (layoutParams.marginEnd != edgeSpacing) {
                layoutParams.marginEnd = edgeSpacing
            }
        }
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth
        }

        // Reassigning the params makes the view pick up the changed margins and width.
        binding.root.layoutParams = layoutParams

        binding.ivIcon.setImageResource(portraitPresetCategoryBean.imageRes)
        binding.tvText.setText(portraitPresetCategoryBean.texRes)

        if (binding.ivIcon.isSelected != portraitPresetCategoryBean.selected) {
            binding.ivIcon.isSelected = portraitPresetCategoryBean.selected
        }
        if (binding.tvText.isSelected != portraitPresetCategoryBean.selected) {
            binding.tvText.isSelected = portraitPresetCategoryBean.selected
        }
        // Only the tab is reported; selected is immutable here, so highlighting changes only when
        // a new list is submitted.
        binding.root.setOnClickListener(OnClickListener { onItemSelected(portraitPresetCategoryBean.tabId) })
    }

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : PresetViewHolder {
        val binding =
            RvItemPresetCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetViewHolder(binding)
    }


    class PresetViewHolder(val binding : RvItemPresetCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
