/*
 * Shows a row of selectable tags and tracks the selection by tag id rather than by position. A tap
 * stores the tapped tag's id in selectedTagId and rebinds every row so the row with the matching
 * id is marked selected. It then reports the id through onTagSelected. The owner fills tags and
 * may read or set selectedTagId directly.
 */
package app.filter.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryTagConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemEditFilterShopClassTagViewBinding
import scope.PrjFileHelper

class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
    /**
     * Starts at 0, so the tag with id 0 is selected until a tap or the owner changes it. If no tag
     * has this id, no row is selected.
     */
    var selectedTagId = 0

    var onTagSelected: ((Int) -> Unit)? = null

    inner class TagDiffCallback(
        private val oldList: ArrayList<_2ndLMenuTuneFilterCategoryTagConfigModel>,
        private val newList: ArrayList<_2ndLMenuTuneFilterCategoryTagConfigModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tagId == newList[newItemPosition].tagId
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0;
    }

    inner class TagViewHolder(val binding: RecycleItemEditFilterShopClassTagViewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // If the position no longer maps to a tag, the listener returns early and
                // onTagSelected is not called.
                tags.getOrNull(bindingAdapterPosition)?.let {
                    selectedTagId = it.tagId
                    // A full refresh is needed because the previously selected row must also be
                    // rebound to clear its selected state.
                    notifyDataSetChanged()
                } ?: return@setOnClickListener
                onTagSelected?.invoke(selectedTagId)
            }
        }
    }

    val tags = ArrayList<_2ndLMenuTuneFilterCategoryTagConfigModel>()

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        with(holder.binding) {
            tvName.text = PrjFileHelper.getLocalizedString(tags[position].tagName)
            root.isSelected = tags[position].tagId == selectedTagId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            RecycleItemEditFilterShopClassTagViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
