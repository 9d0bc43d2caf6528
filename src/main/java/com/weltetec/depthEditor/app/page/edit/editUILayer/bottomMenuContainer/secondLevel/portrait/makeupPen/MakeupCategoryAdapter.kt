/*
 * Shows makeup pen categories in a RecyclerView, each row with an icon, a label and an optional
 * VIP badge. Items arrive through ListAdapter's submitList and are diffed with the given callback.
 * Selection state lives in each bean, so highlighting a tab means submitting a new list with
 * changed selected flags. Clicks report the bean's tabId through onCategoryClick, and the adapter
 * itself never changes selection.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RvItemMakeupPenCategoryBinding

class MakeupCategoryAdapter(diffCallback: DiffUtil.ItemCallback<MakeupCategoryBean>) : ListAdapter<MakeupCategoryBean, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Read when a click happens rather than when a row is bound, so it can be replaced at any
     * time.
     */
    var onCategoryClick: (Int) -> Unit = EmptyIntCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RvItemMakeupPenCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        val viewHolder = holder as CategoryViewHolder
        val binding = viewHolder.binding
        val info = getItem(position)

        binding.ivIcon.setImageResource(info.imageRes)
        binding.tvText.setText(info.texRes)
        // Selected state is written only when it differs, which avoids redundant drawable-state
        // refreshes on rebinding.
        if (binding.ivIcon.isSelected != info.selected) {
            binding.ivIcon.isSelected = info.selected
        }
        if (binding.tvText.isSelected != info.selected) {
            binding.tvText.isSelected = info.selected
        }
        // The listener is set again on every bind, so a recycled row reports its current item's
        // tabId rather than a previous one.
        binding.root.setOnClickListener {
            onCategoryClick(info.tabId)
        }
        // Badge visibility changes only when it disagrees with isVip: a VIP row shows the badge,
        // and a non-VIP row hides it as GONE.
        if (binding.ivVipIcon.isVisible.not() && info.isVip) {
            binding.ivVipIcon.isVisible = true
        } else if (binding.ivVipIcon.isGone.not() && info.isVip.not()) {
            binding.ivVipIcon.isVisible = false
        }
    }

    class CategoryViewHolder(val binding: RvItemMakeupPenCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
