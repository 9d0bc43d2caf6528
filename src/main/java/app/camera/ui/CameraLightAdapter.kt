/*
 * Shows LightModel entries in a RecyclerView, each row with a name, a thumbnail, a selected state
 * and a VIP badge. ListAdapter compares each submitted list with the given callback.
 * onCreateViewHolder inflates a row binding that the holder keeps, and onBindViewHolder fills it
 * from getItem. Row clicks go through LightItemClickListener's adapter constructor, which is type
 * 0, to the adapter's listener along with the item.
 */
package app.camera.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.databinding.RvItemCameraLightBinding

/**
 * config decides which items count as the same and unchanged, so it decides which rows rebind
 * after submitList.
 */
class CameraLightAdapter(config: DiffUtil.ItemCallback<LightModel>) :
    ListAdapter<LightModel, CameraLightAdapter.LightViewHolder>(config) {
    /**
     * While this is null, row clicks are dropped because LightItemClickListener calls it with a
     * null-safe call.
     */
    var listener: OnLightClickListener? = null

    override fun onBindViewHolder(holder: LightViewHolder, position: Int) {
        val light: LightModel = getItem(position)
        val binding: RvItemCameraLightBinding = holder.binding
        binding.tvName.setText(light.name)
        binding.ivImage.setImageResource(light.thumbnail)
        // Sets the selected flag on the image view, so any state-based drawable on it follows
        // light.isSelected.
        binding.ivImage.setSelected(light.isSelected)
        val ivVip: View = binding.ivVip
        val isShow = light.isVip
        // the VIP badge is shown only for lights that need a purchase
        if (ivVip.getVisibility() != 0 && isShow) {
            ivVip.setVisibility(0)
        } else if (ivVip.getVisibility() != 8 && !isShow) {
            ivVip.setVisibility(8)
        }
        // A new listener is set on every bind, holding this bind's item; the position is read at click time.
        binding.root.setOnClickListener { view ->
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer bound to an adapter item, so such clicks
            // are ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                LightItemClickListener(this@CameraLightAdapter, light, currentPosition).onClick(view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightViewHolder {
        val binding: RvItemCameraLightBinding =
            RvItemCameraLightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return LightViewHolder(binding)
    }

    inner class LightViewHolder(binding: RvItemCameraLightBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: RvItemCameraLightBinding

        init {
            this.binding = binding
        }
    }

    interface OnLightClickListener {
        fun onLightClick(light: LightModel, position: Int)
    }
}
