/*
 * Binds ActivityPresetItem lists into RecyclerView cards for the summer page. Each card is sized
 * to half of 92% of the screen width minus 20dp. It loads a language-picked thumbnail with Glide
 * and sets language-picked name and use images. Clicks go to a ClickRouter built with 13, the
 * outer view and the item.
 */
package app.home.summerfestival

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageHomeSummerFestivalActivityViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemHomeSummerFestivalBinding
import app.camera.control.ClickRouter
import app.context.ShaderFilters
import preset.model.ActivityPresetItem
import scope.PrjFileHelper
import depth.util.DepthUtils

class SummerFestivalView {
    var binding: PageHomeSummerFestivalActivityViewBinding? = null
    /**
     * Must be assigned before any code reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: SummerFestivalHomePage

    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
        /**
         * While null the adapter reports zero items.
         */
        var items: ArrayList<ActivityPresetItem>? = null

        inner class PresetViewHolder(binding: RecycleItemHomeSummerFestivalBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val binding: RecycleItemHomeSummerFestivalBinding

            init {
                this.binding = binding
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            val viewBinding = holder.binding
            val layoutParams = viewBinding.root.layoutParams
            // Example: 1080px screen at density 3, so 20dp is 60px: (1080 × 0.92 − 60) / 2 =
            // 466.8, truncated to 466px. Two cards and the gap then fill 92% of the width.
            layoutParams.width =
                ((DepthUtils.getScreenWidth() * 0.92f - DepthUtils.dpToPx(20.0f)) / 2.0f).toInt()
            val presetItem = items!![position]
            // The thumbnail entry is chosen by language, then passed through
            // ShaderFilters.decryptString before Glide loads it.
            Glide.with(viewBinding.ivPresetEffect)
                .load(ShaderFilters.decryptString(PrjFileHelper.getLocalizedString(presetItem.presetThumbUrl)))
                .into(viewBinding.ivPresetEffect)
            viewBinding.ivPresetName.setImageResource(
                PrjFileHelper.getLocalizedInt(
                    presetItem.presetNameResId
                )
            )
            viewBinding.ivPresetUse.setImageResource(
                PrjFileHelper.getLocalizedInt(
                    presetItem.presetUseResId
                )
            )
            // Replaced on every bind, so a recycled holder routes clicks to its current item.
            viewBinding.root.setOnClickListener(ClickRouter(13, this@SummerFestivalView, presetItem))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself.
            return PresetViewHolder(
                RecycleItemHomeSummerFestivalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
