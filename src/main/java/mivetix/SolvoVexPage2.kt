package mivetix

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.filter.TuneItemClickListener

/**
 * The view side of the smart retouch page: its buttons and item list report to page, and a tapped
 * item goes through TuneItemClickListener (kind 1) with this panel, the adapter and the holder.
 */
class SolvoVexPage2(@JvmField val page: SolvoVexPage) {
    @JvmField val adapter = ItemAdapter()

    inner class ItemAdapter : ListAdapter<SolvoVexItem, ItemAdapter.ItemViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = getItem(position)
            val view = holder.itemView as TextView
            view.setText(item.titleResId)
            view.isSelected = item.selected
            view.setOnClickListener(TuneItemClickListener(this@SolvoVexPage2, 1, this, holder))
        }

        inner class ItemViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SolvoVexItem>() {
            override fun areItemsTheSame(a: SolvoVexItem, b: SolvoVexItem) =
                a.sceneMode == b.sceneMode && a.customMode == b.customMode
            override fun areContentsTheSame(a: SolvoVexItem, b: SolvoVexItem) = a == b
        }
    }
}
