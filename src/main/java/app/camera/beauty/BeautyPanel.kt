/*
 * Shows beauty items in a RecyclerView and sends each row's taps to a ClickHandler of type 0. Each
 * row's data comes from state.buildItemList(), not from the list given to the ListAdapter. So
 * state must be assigned before the first bind or tap, and ClickHandler reads the same list
 * through it.
 */
package app.camera.beauty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBeautyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class BeautyPanel {
    private lateinit var adapter: BeautyAdapter
    private lateinit var binding: LayoutCameraTopFirstBeautyViewBinding
    /**
     * ClickHandler reads this on every beauty tap. Because it is lateinit, any bind or tap before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var state: BeautyPanel2
    lateinit var layoutManager: CenterLayoutManager

    inner class BeautyAdapter(callback: BeautyItemDiffCallback) : ListAdapter<BeautyParamsData, BeautyAdapter.BeautyViewHolder>(callback) {
        // Binds the item at the position being bound
        override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
            // The position indexes buildItemList() rather than getItem(position), so it must also
            // be valid in that list.
            val item = state.buildItemList()[position]
            holder.binding.apply {
                tvBeauty.setText(item.titleResId)
                ivIcon.setImageResource(item.iconResId)
                // Row 0 never shows either download icon, whatever its flags say. For example, a
                // row at position 2 with isDownloading=true and isDownloaded=false hides the
                // download icon and shows the downloading icon.
                ivIconDownload.visibility = if (item.isDownloaded || item.isDownloading || position == 0) View.GONE
                else View.VISIBLE
                ivIconDownloading.visibility = if (item.isDownloading && position != 0) View.VISIBLE else View.GONE
                ivIcon.isSelected = item.isSelected
                tvBeauty.isSelected = item.isSelected
            }
        }

        // Creates the view holder for a beauty item
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
            return BeautyViewHolder(RecycleItemCameraBeautyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        inner class BeautyViewHolder(val binding: RecycleItemCameraBeautyBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // One listener is made per holder. ClickHandler looks up the row only at tap time,
                // so a recycled holder acts on whatever row it currently shows.
                binding.root.setOnClickListener(ClickHandler(0, this@BeautyPanel, this))
            }
        }
    }
}
