/*
 * Shows the custom filter parameters of the camera as one row of items, with the list diffing set
 * by the caller's ItemCallback. Each bind sets the localized name, the selected state, a circular
 * progress indicator and an icon loaded from the app's assets. It also attaches a click listener
 * that holds the bound model. The horizontal margins of every item are worked out again on each
 * bind from the screen width and the current item count, so the row stays evenly spread when the
 * list size changes.
 */
package app.camera.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import camera.presetshop.CategoryClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.databinding.RvItemCameraFilterCustomBinding
import pool.Consumer
import scope.PrjFileHelper

class CustomFilterAdapter(config: DiffUtil.ItemCallback<CameraCustomModel>) : ListAdapter<CameraCustomModel, CustomFilterAdapter.CustomFilterHolder>(config) {

    var dataSource: Consumer<CameraCustomModel>? = null

    inner class CustomFilterHolder(val binding: RvItemCameraFilterCustomBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CustomFilterHolder, position: Int) {
        val model = currentList[position]
        holder.binding.run {
            tvName.text = PrjFileHelper.getLocalizedString(model.paramsName)
            rlParam.isSelected = model.selected
            tvName.isSelected = model.selected
            // model.progress is treated as a percentage: a progress of 50 gives a sweep ratio of
            // 0.5.
            circleProgress.setSweepAngelRatio(model.progress / 100f)
            // A new listener is made on each bind and holds this exact model, so a click reports
            // the model from the most recent bind of this row.
            root.setOnClickListener(CategoryClickListener(1, this@CustomFilterAdapter, model))

            Glide.with(ivParamIcon).load("file:///android_asset/${model.imageAssetUrl}").into(ivParamIcon)

            // Spread the items evenly across the screen width.
            val spaceWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(15f) * 2 - ScreenUtil.dpToPx(48f) * itemCount) / (itemCount + 1) / 2
            // The row has itemCount + 1 equal gaps, and each item takes half a gap on each side.
            // Example: width 1080, 15dp = 45, 48dp = 144 and 5 items give (1080 - 90 - 720) / 6 /
            // 2 = 22 px per side, using integer division.
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.marginStart = spaceWidth
            params.marginEnd = spaceWidth
            holder.itemView.layoutParams = params
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFilterHolder {
        val binding = RvItemCameraFilterCustomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomFilterHolder(binding)
    }


}
