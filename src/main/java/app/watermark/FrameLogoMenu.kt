/*
 * Shows the frame logo choices as a RecyclerView list. LogoAdapter binds each LogoItem to an icon,
 * a selection indicator, a vip tag and a delete button, and LogoItemDiffCallback tells the
 * ListAdapter which rows changed when a new list is submitted. The binding and state fields are
 * slots filled from outside. Each row's click listeners receive this menu and the bound item, so
 * taps reach the menu together with their item. LogoItem exposes its (type, location) pair as its
 * identity in the double buffer list.
 */
package app.watermark

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.preset.ClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.doublebuffer.BufferItem

class FrameLogoMenu {
    var binding: PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding? = null
    var state: FrameLogoState? = null
    /**
     * A val created with the menu, so the same adapter instance keeps its list for the menu's
     * whole life.
     */
    val adapter = LogoAdapter(LogoItemDiffCallback())

    inner class LogoAdapter(
        diffCallback: LogoItemDiffCallback
    ) : ListAdapter<LogoItem, LogoAdapter.LogoViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
            return LogoViewHolder(
                RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(
            holder: LogoViewHolder,
            position: Int
        ) {
            val binding = holder.binding
            getItem(position)?.let {
                // The type picks the icon: fixed drawables for types -1, 0, 1 and 3, and for type
                // 2 the image file at the item's location loaded through Glide; any other type
                // leaves the icon the recycled view last showed.
                when (it.type) {
                    -1 -> {
                        binding.ivIcon.setImageResource(2131231926)
                    }
                    0 -> {
                        binding.ivIcon.setImageResource(2131231927)
                    }
                    1 -> {
                        binding.ivIcon.setImageResource(2131231925)
                    }
                    2 -> {
                        Glide.with(binding.ivIcon).load(it.location?.absPath).into(binding.ivIcon)
                    }
                    3 -> {
                        binding.ivIcon.setImageResource(2131231924)
                    }
                    else -> {}
                }
                // All four flags are set on every bind, in both directions, because view holders
                // are recycled and would otherwise keep another item's state.
                binding.vSelectedIndicator.visibility = if (it.selected) View.VISIBLE else View.INVISIBLE
                binding.ivIcon.isSelected = it.selected
                binding.ivVipTag.visibility = if (it.vip) View.VISIBLE else View.INVISIBLE
                binding.btnDelete.visibility = if (it.deletable) View.VISIBLE else View.INVISIBLE
                // Listeners are rebuilt on each bind so they carry the item now shown in this
                // holder, not the one it held before recycling.
                binding.ivIcon.setOnClickListener(PresetPanelClickListener(7, this@FrameLogoMenu, it))
                binding.btnDelete.setOnClickListener(ClickListener(5, this@FrameLogoMenu, it))
            }
        }

        inner class LogoViewHolder(val binding: RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    class LogoItemDiffCallback : DiffUtil.ItemCallback<LogoItem>() {
        override fun areItemsTheSame(
            oldItem: LogoItem,
            newItem: LogoItem
        ): Boolean {
            // Identity is the (location, type) pair, the same pair getUtilItemId returns; the two
            // built-in items both have a null location and differ only by type.
            return oldItem.location == newItem.location && oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: LogoItem,
            newItem: LogoItem
        ): Boolean {
            // A change in selected, location or vip counts as new content and redraws the row.
            return oldItem.selected == newItem.selected && oldItem.location == newItem.location && oldItem.vip == newItem.vip
        }
    }

    // type: -1 no logo, 0 and 1 built-in logos, 2 custom logo file, 3 add a logo from the album
    class LogoItem(
        var type: Int,
        var location: FileLocation?
    ) : BufferItem<Pair<Int, FileLocation?>, LogoItem> {
        /**
         * Display flags that are not part of the item's identity; FrameLogoState.submitItems
         * recomputes selected from the model.
         */
        var selected: Boolean = false
        var vip: Boolean = false
        var deletable: Boolean = false

        override fun getUtilItemId(): Pair<Int, FileLocation?> {
            // Key used for lookups such as indexOf: a built-in logo gives (0, null) or (1, null),
            // and a custom file gives (2, its location).
            return Pair.create(type, location)
        }

        override fun copyValueFromAnoUtilItem(other: LogoItem?) {
            (other as LogoItem?)?.let {
                type = it.type
                selected = it.selected
                vip = it.vip
                deletable = it.deletable
                location = it.location
            }
        }
    }
}
