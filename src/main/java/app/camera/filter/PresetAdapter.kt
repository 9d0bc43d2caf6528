/*
 * Binds BraviNorModel preset items for the camera filter panel. Each row reads its model by
 * position from panel.presetModels, not from the ListAdapter's currentList. A selected row shows
 * its selection mark in place of the asset icon. Taps are handed to BraviNorClickHandler with type
 * 1, the presenter and the model.
 */
package app.camera.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CameraFilterPresenter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.databinding.RvItemCameraFilterPresetBinding
import scope.PrjFileHelper

class PresetAdapter(itemCallback: DiffUtil.ItemCallback<BraviNorModel>) :
    ListAdapter<BraviNorModel, RecyclerView.ViewHolder>(itemCallback) {
    var panel: CameraFilterPresenter? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PresetViewHolder
        // A position outside presetModels returns before anything is set, so a recycled row keeps
        // whatever it last showed.
        if (position < 0 || position >= panel!!.presetModels.size) {
            return
        }
        val model = panel!!.presetModels[position] as BraviNorModel
        val presenter = panel ?: return
        val binding = viewHolder.binding
        binding.tvName.text = PrjFileHelper.getLocalizedString(model.paramsName)
        binding.rlParam.isSelected = model.selected
        binding.tvName.isSelected = model.selected
        // ivSelect and ivParamIcon are driven by the same flag in opposite directions, so exactly
        // one of them is visible.
        binding.ivSelect.visibility = if (model.selected) View.VISIBLE else View.GONE
        binding.ivParamIcon.visibility = if (!model.selected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(BraviNorClickHandler(1, presenter, model))
        Glide.with(binding.ivParamIcon).load("file:///android_asset/" + model.imageAssetUrl)
            .into(binding.ivParamIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        return PresetViewHolder(RvItemCameraFilterPresetBinding.inflate(from, parent, false))
    }

    inner class PresetViewHolder(r: RvItemCameraFilterPresetBinding) : RecyclerView.ViewHolder(r.root) {
        val binding : RvItemCameraFilterPresetBinding

        init {
            binding = r
        }
    }
}
