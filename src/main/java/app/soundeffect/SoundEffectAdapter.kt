/*
 * A RecyclerView adapter that lists shutter sound options, where each row has an icon, label,
 * divider, selection mark and vip badge. A full bind sets every part, while a payload bind
 * refreshes only the selection mark or the badge. handleEvent turns event types into these partial
 * refreshes, and a row click passes the tapped item to the listener.
 */
package app.soundeffect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.ItemSoundEffectBinding

class SoundEffectAdapter : RecyclerView.Adapter<SoundEffectAdapter.SoundEffectViewHolder>() {

    /**
     * mode is fixed at 2, so updateSelection always runs its comparison.
     */
    val mode = 2
    val items = ArrayList<CameraSettingManager.ShutterSound>()
    var listener: OnSoundEffectSelectListener? = null

    class SoundEffectViewHolder(
        private val adapter: SoundEffectAdapter,
        val binding: ItemSoundEffectBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The click handler is set once per holder; onClick reads the position at click time,
            // so recycled rows report the item they currently show.
            binding.root.setOnClickListener(::onClick)
        }

        private fun onClick(v: View) {
            adapter.listener?.onSelect(adapter.items[absoluteAdapterPosition])
        }

        fun updateSelection() {
            val item = adapter.items[absoluteAdapterPosition]
            if (adapter.mode == 2) {
                // The row is marked selected when the item's name equals the shutter sound effect
                // id stored in the camera settings.
                binding.ivSelected.isSelected =
                    item.name == CameraSettingManager.INSTANCE.settingModel.shutterSoundEffectId
            }
        }

        fun updateVipBadge() {
            val item = adapter.items[absoluteAdapterPosition]
            // The badge shows only on items that need vip when neither the camera benefit nor a
            // valid vip record applies.
            binding.ivVip.isVisible =
                item.needsVip && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                )
        }

        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindItem(holder: SoundEffectViewHolder) {
        val item = items[holder.absoluteAdapterPosition]
        // The icon follows the item's own selected flag, separately from the ivSelected check
        // against the settings.
        holder.binding.ivIcon.setImageResource(if (item.selected) R.drawable.icon_sound_effect_selected else R.drawable.icon_sound_effect_none)
        holder.binding.tvName.text = item.label
        // This hides the divider on the last row; with 4 items, for example, only position 3 has
        // no line.
        holder.binding.line.isVisible = holder.absoluteAdapterPosition != items.size - 1
        holder.updateSelection()
        holder.updateVipBadge()
    }

    override fun onBindViewHolder(holder: SoundEffectViewHolder, position: Int) =
        bindItem(holder)

    override fun onBindViewHolder(
        holder: SoundEffectViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindItem(holder)
        } else {
            // RecyclerView may merge several pending notifications into one payload list, so every
            // entry is applied in turn.
            payloads.forEach {
                // Each payload is cast to Int, so a non-Int payload throws, and Int values other
                // than the two constants are ignored.
                when (it as Int) {
                    PAYLOAD_SELECTION -> holder.updateSelection()
                    PAYLOAD_VIP -> holder.updateVipBadge()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundEffectViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sound_effect, parent, false)
        val binding = ItemSoundEffectBinding.bind(view)
        return SoundEffectViewHolder(this, binding)
    }

    fun handleEvent(event: Event) {
        when (event.type) {
            // Type 2 refreshes only the badges, while type 5 refreshes both the selection marks
            // and the badges on every row; other types do nothing.
            2 -> notifyItemRangeChanged(0, items.size, PAYLOAD_VIP)
            5 -> {
                // These are two separate notifications, so a bind may receive either payload or
                // both, and each is handled on its own.
                notifyItemRangeChanged(0, items.size, PAYLOAD_SELECTION)
                notifyItemRangeChanged(0, items.size, PAYLOAD_VIP)
            }
        }
    }

    companion object {
        private const val PAYLOAD_SELECTION = 1
        private const val PAYLOAD_VIP = 2
    }

    interface OnSoundEffectSelectListener {
        fun onSelect(item: CameraSettingManager.ShutterSound)
    }
}
