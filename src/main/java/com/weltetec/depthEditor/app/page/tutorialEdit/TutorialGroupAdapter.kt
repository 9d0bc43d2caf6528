/*
 * Adapter for the horizontal category tabs. Because it is a ListAdapter, submitList diffs with the
 * given callback to decide which tabs rebind. Each tab shows its group's level and a selected
 * state computed from the page's selectedCategory through the listener. Payload 1 restyles only
 * that selected state, so a category change does not rebind the tab text. Taps go to a
 * ClickDispatcher built once per holder.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RecycleItemEditTutorialGroupItemBinding
import app.camera.guide.ClickDispatcher
import tutorial.LocalizedLabel

class TutorialGroupAdapter(itemCb: DiffUtil.ItemCallback<LocalizedLabel>) : ListAdapter<LocalizedLabel, TutorialGroupAdapter.GroupViewHolder>(itemCb) {

    companion object {
        private const val PAYLOAD_SELECTED_CHANGE = 1
    }

    var listener: GroupClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(RecycleItemEditTutorialGroupItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.apply {
            bindGroupItem(this)
        }
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.apply {
            // An empty payload list means a full bind. Each payload is cast to Int, so a payload
            // of any other type throws. Value 1 updates only the selection, and any other value
            // does a full bind.
            if (payloads.isEmpty()) {
                bindGroupItem(this)
            } else {
                payloads.forEach { payload ->
                    when (payload as Int) {
                        PAYLOAD_SELECTED_CHANGE -> updateSelection()
                        else -> bindGroupItem(this)
                    }
                }
            }
        }
    }

    fun bindGroupItem(holder: GroupViewHolder) {
        // The position comes from the holder's adapterPosition rather than from the bind argument,
        // so it is the holder's current place in the list.
        val pos = holder.adapterPosition
        val group = getItem(pos)
        holder.binding.tvContent.setText(group.level)
        holder.updateSelection()
    }

    inner class GroupViewHolder(val binding: RecycleItemEditTutorialGroupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The click listener is attached once, when the holder is created, and is not attached
            // again on each bind.
            binding.root.setOnClickListener(ClickDispatcher(15, this@TutorialGroupAdapter, this))
        }

        fun updateSelection() {
            val pos = adapterPosition
            val group = getItem(pos)
            val currentListener = listener
            // A tab is selected when its text equals the page's selectedCategory. With no
            // listener, no tab shows as selected. The listener must be a TutorialActivityHandler,
            // or the cast throws.
            val isSelected = if (currentListener != null) {
                (currentListener as TutorialActivityHandler).activity.pageContext.selectedCategory == group.text
            } else {
                false
            }
            binding.tvContent.isSelected = isSelected
        }
    }

    interface GroupClickListener {
    }
}
