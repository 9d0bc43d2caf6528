/*
 * Binds camera custom-parameter items into a RecyclerView row by row. Each row shows a localized
 * name, its selected state, a circular progress built from the model's progress and an icon loaded
 * with Glide from the app assets. The model for a row is read by position from
 * panel.serviceState.customModels, not from the ListAdapter's own list. So panel must be set
 * before binding, and that list has to match itemCount. Item margins are recomputed on every bind
 * so the items spread across the screen width.
 */
package app.camera.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.presetfilter.FilterPanelPresetHolder
import app.context.ScreenUtil
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.databinding.RvItemCameraFilterCustomBinding
import pool.Consumer
import scope.PrjFileHelper

class CustomParamsAdapter(itemCallback: DiffUtil.ItemCallback<CameraCustomModel>) :
    ListAdapter<CameraCustomModel, RecyclerView.ViewHolder>(itemCallback) {
    var panel: FilterPanelPresetHolder? = null
    var models: Consumer<CameraCustomModel>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CustomParamsViewHolder
        // Reads from the panel's list by adapter position. panel!! throws NullPointerException if
        // panel was never assigned, and the cast throws if the entry is some other type.
        val model = panel!!.serviceState.customModels[position] as CameraCustomModel
        val binding = viewHolder.binding
        binding.tvName.text = PrjFileHelper.getLocalizedString(model.paramsName)
        binding.rlParam.isSelected = model.selected
        binding.tvName.isSelected = model.selected
        // Progress is treated as a percentage. For example, progress 75 gives a sweep ratio of
        // 0.75.
        binding.circleProgress.setSweepAngelRatio(model.progress / 100.0f)
        // Type 0 plus this adapter and the bound model go to ClickDispatcher, which decides what a
        // tap does.
        binding.root.setOnClickListener(ClickDispatcher(0, this, model))
        Glide.with(binding.ivParamIcon).load("file:///android_asset/" + model.imageAssetUrl)
            .into(binding.ivParamIcon)
        // Width left over after the side paddings and the fixed item widths, shared out as margins
        val remainingWidth =
            ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(15.0f).times(2) - (ScreenUtil.dpToPx(
            48.0f
        ) * itemCount)
        val layoutParams = viewHolder.itemView.layoutParams
        val params = layoutParams as RecyclerView.LayoutParams
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so each item keeps its own measured size and
        // only the margins are set.
        params.width = -2
        params.height = -2
        // Divides the leftover width into itemCount+1 gaps and splits each gap over the two sides.
        // With 3 items and 300 px left over, each item gets 300 / 4 / 2 = 37 px on each side
        // (integer division).
        params.marginStart = remainingWidth / (itemCount+1) / 2
        params.marginEnd = remainingWidth / (itemCount+1) / 2
        // Assigning the params back makes the view lay itself out again with the new margins.
        viewHolder.itemView.layoutParams = params
    }

    /**
     * There is only one view type, so the view type argument is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        return CustomParamsViewHolder(RvItemCameraFilterCustomBinding.inflate(from, parent, false))
    }

    inner class CustomParamsViewHolder(r: RvItemCameraFilterCustomBinding) : RecyclerView.ViewHolder(r.root) {
        val binding : RvItemCameraFilterCustomBinding

        init {
            binding = r
        }
    }
}
