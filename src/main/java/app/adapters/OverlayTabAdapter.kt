/*
 * Shows overlays as tab rows with a thumbnail, a name and status badges: VIP lock, edit mark,
 * download state and a new tag. A full bind sets everything. A partial update with integer
 * payloads refreshes only the parts named: 1 edit state, 2 download state, 3 VIP badge, 4 hides
 * the collect icon, 5 new tag; any other payload is ignored. Download state is read from
 * OverlayResManager, and the edit mark compares tuneState's model with each row. The new tag reads
 * per-overlay clicked flags from shared preferences and caches them in clickedOverlays. Each
 * holder gets its tap listener once, when it is created.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.cache.OverlayResManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomCyneVelTabBinding
import com.prilaren.kolorofilter.entity.Overlay
import app.entitlement.PayRecordManager
import app.listeners2.SwitchClickListener
import app.preference.PreferenceStore
import app.cynevel.OverlayTunePage
import app.camera.download.MenuCallbackDispatcher

class OverlayTabAdapter : BaseListAdapter<Overlay>(ArrayList()) {

    var selectedPosition: Int = -1
    /**
     * Filled lazily by updateNewTag and keyed by layerId; once an entry exists, the stored
     * preference is not read again for that overlay.
     */
    val clickedOverlays = HashMap<Long, Boolean>()

    /**
     * The edit mark shows only on the row whose layerId equals this page's model overlayId; when
     * it is null, no row is marked.
     */
    var tuneState: OverlayTunePage? = null

    /** Told of each tapped overlay (row index and overlay); the overlay page sets it. */
    var listener: BaseListAdapter.FilterViewListener<Any?>? = null

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = RecycleItemEditBottomCyneVelTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OverlayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, items[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            (holder as BaseViewHolder).bind(position, items[position])
        } else {
            // Several payloads can arrive merged for one row, and each is applied in order.
            for (payload in payloads) {
                when (payload) {
                    4 -> {
                        items[position]
                        (holder as OverlayViewHolder).binding.ivCollect.visibility = View.GONE
                    }
                    2 -> (holder as OverlayViewHolder).updateDownloadState(position)
                    1 -> (holder as OverlayViewHolder).updateEditState(position)
                    3 -> (holder as OverlayViewHolder).updateVipLens(position)
                    5 -> (holder as OverlayViewHolder).updateNewTag(position)
                }
            }
        }
    }

    fun indexOfOverlayId(overlayId: Long): Int {
        // Matches on packId; a miss or an empty list gives 0.
        return items.indexOfFirst { it.packId == overlayId }.coerceAtLeast(0)
    }

    inner class OverlayViewHolder(
        val binding: RecycleItemEditBottomCyneVelTabBinding
    ) : BaseViewHolder(binding.root) {

        init {
            // Set once per holder rather than on each bind, so it gets the adapter and the holder
            // instead of a fixed position.
            itemView.setOnClickListener(SwitchClickListener(5, this@OverlayTabAdapter, this))
        }

        override fun bind(position: Int, item: Any) {
            val overlay = item as Overlay

            // Glide ties the load to the view, so rebinding a recycled view replaces its earlier
            // request; the placeholder shows until the thumbnail loads.
            Glide.with(binding.ivThumbnail)
                .load(OverlayResManager.getThumbPath(overlay.layerId))
                .placeholder(R.drawable.overlay_content_default)
                .into(binding.ivThumbnail)

            binding.tvOverlayName.text = overlay.filterName

            updateVipLens(position)
            updateEditState(position)
            updateDownloadState(position)
            items[position]
            binding.ivCollect.visibility = View.GONE
            updateNewTag(position)
        }

        fun updateDownloadState(position: Int) {
            val overlay = items[position]
            // Initialisation is ensured before pendingIds is read.
            OverlayResManager.ensureInit()
            // Pending is checked first, so an overlay that is both pending and downloaded shows
            // the spinner; downloaded shows neither icon; anything else shows the download icon.
            if (OverlayResManager.pendingIds.contains(overlay.layerId)) {
                binding.ivIconDownloading.visibility = View.VISIBLE
                binding.ivIconDownload.visibility = View.GONE
            } else if (OverlayResManager.isOverlayDownloaded(overlay.layerId)) {
                binding.ivIconDownload.visibility = View.GONE
                binding.ivIconDownloading.visibility = View.GONE
            } else {
                binding.ivIconDownload.visibility = View.VISIBLE
                binding.ivIconDownloading.visibility = View.GONE
            }
        }

        fun updateVipLens(position: Int) {
            val overlay = items[position]
            // Any one of the three unlock sources hides the badge on every row; otherwise only
            // overlays with isVip show it.
            val vipUnlocked = (NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) ||
                PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()

            if (vipUnlocked) {
                binding.ivVipLens.visibility = View.GONE
            } else {
                binding.ivVipLens.visibility = if (overlay.isVip) View.VISIBLE else View.GONE
            }
        }

        fun updateEditState(position: Int) {
            val overlay = items[position]
            // For example, a model overlayId of 7 marks only the row whose layerId is 7.
            val isEditing = overlay != null &&
                tuneState?.cyneVelModel != null &&
                tuneState?.cyneVelModel?.overlayId == overlay.layerId

            if (isEditing) {
                binding.clItem.isSelected = true
                binding.ivEdit.visibility = View.VISIBLE
            } else {
                binding.clItem.isSelected = false
                binding.ivEdit.visibility = View.GONE
            }
        }

        fun updateNewTag(position: Int) {
            val overlay = items[position]
            var shouldShow = false

            if (overlay.isNew) {
                val id = overlay.layerId
                // For id 12 the preference key is "overlay_12_has_click", defaulting to false, and
                // it is read only for overlays flagged new.
                var clicked = clickedOverlays[id]
                if (clicked == null) {
                    clicked = SpHelper.spStore.getBoolean("overlay_${id}_has_click", false)
                    clickedOverlays[id] = clicked
                }
                // After the fill above, the value is non-null, so only a stored false shows the
                // tag.
                if (clicked == false) {
                    shouldShow = true
                }
            }

            if (shouldShow) {
                binding.ivNewTag.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the tag's space in the layout, so rows do not shift when it
                // hides.
                binding.ivNewTag.visibility = View.INVISIBLE
            }
        }
    }
}
