package app.listeners

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.databinding.RecycleItemHomeDraftBinding
import selection.SelectionCallbacks

/**
 * The project (draft) grid of the album and portfolio pages: the project files in order, and the
 * positions picked in select mode. A tap goes to onItemClickListener (ClickDispatcher kind 2),
 * which by default opens the draft through listener, or toggles it while listener is in select
 * mode. A long press enters select mode and starts a drag selection there; the more button asks
 * for the draft's menu. RecyclerDragSelector drives the selection through SelectionCallbacks.
 */
class AlbumEntry : RecyclerView.Adapter<AlbumEntry.ItemHolder>(), SelectionCallbacks {
    @JvmField val items = ArrayList<FileLocation>()
    @JvmField val selectedItems = LinkedHashSet<Int>()
    @JvmField var onItemClickListener: OnItemClickListener? = OnItemClickListener { position, item -> onItemTap(position, item) }
    @JvmField var listener: ItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: FileLocation)
    }

    /** The page's side of the draft grid, as the album page implements it. */
    interface ItemClickListener {
        fun onEnterSelectMode()

        fun onStartDragSelect(itemId: Int)

        fun onSelectionChanged()

        fun isSelectMode(): Boolean

        fun onMoreClick(itemId: Int, item: FileLocation?)

        fun onItemClick(position: FileLocation?)
    }

    private fun onItemTap(position: Int, item: FileLocation) {
        val l = listener ?: return
        if (l.isSelectMode()) {
            setItemSelected(position, position !in selectedItems)
        } else {
            l.onItemClick(item)
        }
    }

    /** Marks or unmarks one position, redraws it and tells the listener. */
    override fun setItemSelected(position: Int, selected: Boolean) {
        if (position !in items.indices) return
        if (selected) selectedItems.add(position) else selectedItems.remove(position)
        notifyItemChanged(position)
        listener?.onSelectionChanged()
    }

    /** The live set of picked positions. */
    override fun getSelectedItems(): HashSet<Int> = selectedItems

    override fun isItemSelectable(index: Int): Boolean = index in selectedItems

    /** The picked items as (position, file) pairs, in list order. */
    fun getSelectedPairs(): ArrayList<Pair<Int, FileLocation>> =
        selectedItems.filter { it in items.indices }.sorted()
            .mapTo(ArrayList()) { Pair(it, items[it]) }

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(this, RecycleItemHomeDraftBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val binding = holder.binding
        Glide.with(binding.ivPic).load(items[position].path).into(binding.ivPic)
        bindSelect(holder, position)
        binding.ivMore.setOnClickListener { listener?.onMoreClick(holder.adapterPosition, items[holder.adapterPosition]) }
        holder.itemView.setOnLongClickListener {
            val l = listener ?: return@setOnLongClickListener false
            if (!l.isSelectMode()) l.onEnterSelectMode()
            l.onStartDragSelect(holder.adapterPosition)
            true
        }
    }

    /** Payload 1 (the select mode changed) redraws only the select mark. */
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.all { it == 1 }) {
            bindSelect(holder, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindSelect(holder: ItemHolder, position: Int) {
        val ivSelect = holder.binding.ivSelect
        if (listener?.isSelectMode() == true) {
            ivSelect.visibility = View.VISIBLE
            ivSelect.isSelected = position in selectedItems
        } else {
            ivSelect.visibility = View.GONE
        }
    }

    class ItemHolder(@JvmField val albumEntry: AlbumEntry, @JvmField val binding: RecycleItemHomeDraftBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ClickDispatcher(this, 2))
        }
    }
}
