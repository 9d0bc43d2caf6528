package app.listeners

import android.util.Pair
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher

/**
 * The project grid of the album and portfolio pages: the project files in order, and the
 * positions picked in delete mode. A tap goes to onItemClickListener (ClickDispatcher kind 2).
 */
class AlbumEntry : RecyclerView.Adapter<AlbumEntry.ItemHolder>() {
    @JvmField val items = ArrayList<FileLocation>()
    @JvmField val selectedItems = LinkedHashSet<Int>()
    @JvmField var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: FileLocation)
    }

    /** Marks or unmarks one position and redraws it. */
    fun setItemSelected(position: Int, selected: Boolean) {
        if (position !in items.indices) return
        if (selected) selectedItems.add(position) else selectedItems.remove(position)
        notifyItemChanged(position)
    }

    /** The picked items as (position, file) pairs, in list order. */
    fun getSelectedPairs(): ArrayList<Pair<Int, FileLocation>> =
        selectedItems.filter { it in items.indices }.sorted()
            .mapTo(ArrayList()) { Pair(it, items[it]) }

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(this, ImageView(parent.context))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val view = holder.itemView as ImageView
        view.isSelected = position in selectedItems
        Glide.with(view).load(items[position].path).into(view)
    }

    class ItemHolder(@JvmField val albumEntry: AlbumEntry, view: ImageView) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(ClickDispatcher(this, 2))
        }
    }
}
