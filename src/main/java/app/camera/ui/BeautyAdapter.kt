/*
 * Displays the camera beauty panel as one horizontal list mixing face-shape parameters, divider
 * lines, saved presets, a save-preset button and makeup recipes, with one view holder per
 * BeautyItemType. Each item's type ordinal picks the layout in onCreateViewHolder, and
 * onBindViewHolder fills that holder from the item's model, preset or recipe field. Clicks are
 * passed to the Listener. The model field supplies the current parameter values shown on
 * face-parameter items and decides the side margins, so it should be set before items are bound.
 */
package app.camera.ui

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.App
import app.context.ScreenUtil
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyItemType
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyListItem
import com.weltetec.depthEditor.app.page.camera.mvi.MakeupRecipeBean
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyFaceBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyFaceLineBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyFacePresetBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyFacePresetSaveBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyMakeupRecipeBinding
import kotlin.math.roundToInt

/**
 * The caller supplies the DiffUtil callback, so how list updates are matched and animated is
 * decided outside this adapter.
 */
class BeautyAdapter(
    diffCallback: DiffUtil.ItemCallback<BeautyListItem>
) : ListAdapter<BeautyListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives every user action from the list; the adapter does no state changes itself.
     */
    interface Listener {
        fun onFaceParamClick(tabModel: BeautyParamsTabConfigModel)
        fun onPresetClick(preset: PCameraFacePresetBean)
        fun onPresetDelete(preset: PCameraFacePresetBean)
        fun onPresetSave()
        fun onMakeupRecipeClick(recipe: MakeupRecipeBean)
        fun onDismiss()
    }

    /**
     * While null, taps on items do nothing, because every handler calls it through a safe call.
     */
    var listener: Listener? = null
    /**
     * A plain var with no setter logic, so changing it does not re-bind visible items; only views
     * bound afterwards pick up the new values and margins.
     */
    var model: PCameraFaceViewState? = null

    /**
     * The enum ordinal is the view type, so onCreateViewHolder must handle each ordinal it can
     * receive; any other value throws there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BeautyItemType.MODEL.ordinal -> {
                val binding = RvItemCameraBeautyFaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ModelViewHolder(binding)
            }

            BeautyItemType.LINE.ordinal -> {
                val binding = RvItemCameraBeautyFaceLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LineViewHolder(binding.root)
            }

            BeautyItemType.PRESET_SAVE.ordinal -> {
                val binding = RvItemCameraBeautyFacePresetSaveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PresetSaveViewHolder(binding)
            }

            BeautyItemType.PRESET.ordinal -> {
                val binding = RvItemCameraBeautyFacePresetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PresetViewHolder(binding)
            }

            BeautyItemType.MAKEUP_RECIPE.ordinal -> {
                val binding = RvItemCameraBeautyMakeupRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MakeupRecipeViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    /**
     * Listeners are set again on every bind, so a recycled view always reports the item it now
     * shows rather than the one it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ModelViewHolder) {
            val item = getItem(position)
            val tabConfig = item.model
            // An item without a tab config leaves the recycled view showing its previous content.
            if (tabConfig != null) {
                val binding = holder.binding
                binding.tvName.setText(tabConfig.nameResId)
                binding.ivParamIcon.setImageResource(tabConfig.imageResId)
                binding.tvName.isSelected = tabConfig.selected
                binding.rlParam.isSelected = tabConfig.selected

                // 美型参数值
                val paramId = tabConfig.paramId
                // The selected parameter shows its numeric value in place of its icon, which is
                // hidden further down.
                if (tabConfig.selected) {
                    binding.tvProgress.visibility = View.VISIBLE
                    // If model is null the text is set to null and the label shows empty.
                    binding.tvProgress.text = model?.getParamDisplayValue(paramId)?.toString()
                } else {
                    binding.tvProgress.visibility = View.INVISIBLE
                }
                // The stored value is read as a fraction and rounded to a percent, e.g. 0.3 gives
                // 30 and the ring shows, while 0.004 gives 0 and the ring stays hidden.
                val paramPercent = model?.run {
                    currentFaceArgs.toMap()[paramId]?.let { v ->
                        (v * 100f).roundToInt()
                    }
                }
                if (paramPercent == null || paramPercent == 0) {
                    binding.circleProgress.visibility = View.INVISIBLE
                } else {
                    binding.circleProgress.visibility = View.VISIBLE
                    // The ring's angle comes from the tab config's own progress, not from the
                    // percent computed above, which only decides visibility.
                    binding.circleProgress.setSweepAngelRatio(tabConfig.progress)
                }
                binding.ivParamIcon.visibility = if (!tabConfig.selected) View.VISIBLE else View.INVISIBLE
                binding.ivVip.visibility = if (tabConfig.isVip) View.VISIBLE else View.GONE

                binding.root.setOnClickListener {
                    listener?.onFaceParamClick(tabConfig)
                }
            }
        } else if (holder is PresetViewHolder) {
            val preset = getItem(position).preset
            if (preset != null) {
                val binding = holder.binding
                binding.tvName.setText(preset.name)
                binding.ivDelete.visibility = if (preset.isShowDelete) View.VISIBLE else View.GONE
                binding.root.isSelected = preset.isSelected
                binding.root.setOnClickListener {
                    listener?.onPresetClick(preset)
                }
                // Returning true consumes the long press, so no normal click follows it.
                binding.root.setOnLongClickListener {
                    listener?.onDismiss()
                    true
                }
                binding.ivDelete.setOnClickListener {
                    listener?.onPresetDelete(preset)
                }
            }
        } else if (holder is MakeupRecipeViewHolder) {
            val recipe = getItem(position).recipe
            // Returning here also skips the margin step at the end, which makeup items do not use
            // anyway.
            recipe ?: return
            val binding = holder.binding
            val context = binding.root.context
            // The thumbnail language comes from the language_type resource: any of the three
            // listed values picks the cn image set, anything else the en set.
            val isCn = App.context.getString(R.string.language_type) == "zh" ||
                    App.context.getString(R.string.language_type) == "tw" ||
                    App.context.getString(R.string.language_type) == "hk"
            val isNone = recipe.id == "none"
            binding.tvName.setText(recipe.nameResId)
            binding.ivSelected.isSelected = recipe.isSelected
            binding.tvName.isSelected = recipe.isSelected
            binding.ivVip.visibility = if (recipe.isPaid) View.VISIBLE else View.GONE
            // The "none" recipe uses a drawable shape, centred without padding, instead of an
            // asset thumbnail.
            if (isNone) {
                binding.ivThumb.setPadding(0, 0, 0, 0)
                binding.ivThumb.setImageResource(R.drawable.shape_face_makeup_none)
                binding.ivThumb.scaleType = ImageView.ScaleType.CENTER
            } else {
                val asset = recipe.thumbAssetSuffix
                // With an empty suffix the path is empty; if opening it fails, the catch below
                // clears the image.
                val assetPath = if (asset.isEmpty()) {
                    ""
                } else {
                    "camera_res/thumb/makeup/${if (isCn) "cn" else "en"}_makeup_${asset}.webp"
                }
                // The image is decoded from assets on the main thread at each bind, and any
                // failure just leaves the thumbnail blank.
                try {
                    val istr = context.assets.open(assetPath)
                    val bitmap = BitmapFactory.decodeStream(istr)
                    istr.close()
                    binding.ivThumb.setImageBitmap(bitmap)
                    binding.ivThumb.scaleType = ImageView.ScaleType.CENTER_CROP
                } catch (e: Exception) {
                    binding.ivThumb.setImageDrawable(null)
                }
            }
            binding.root.setOnClickListener {
                listener?.onMakeupRecipeClick(recipe)
            }
        }

        // Makeup items keep the margins from their layout; every other type gets the spacing set
        // below.
        if (holder !is MakeupRecipeViewHolder) {
            // 设置间距
            (holder.itemView.layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )).let {
                // Half of 20dp on each side gives 20dp between neighbouring items; with no model
                // set both margins are 0.
                it.marginStart = (if (model != null) ScreenUtil.dp2px(20f) else 0) / 2
                it.marginEnd = (if (model != null) ScreenUtil.dp2px(20f) else 0) / 2
                // The params are assigned back so a newly created object is attached and the
                // changed margins are applied.
                holder.itemView.layoutParams = it
            }
        }
    }

    inner class ModelViewHolder(
        val binding: RvItemCameraBeautyFaceBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PresetViewHolder(
        val binding: RvItemCameraBeautyFacePresetBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * This item carries no data, so its click handler is set once here instead of in
     * onBindViewHolder.
     */
    inner class PresetSaveViewHolder(
        binding: RvItemCameraBeautyFacePresetSaveBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                listener?.onPresetSave()
            }
        }

    }

    inner class MakeupRecipeViewHolder(
        val binding: RvItemCameraBeautyMakeupRecipeBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
