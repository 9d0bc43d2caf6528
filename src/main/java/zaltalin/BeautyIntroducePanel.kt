package zaltalin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureBeautyIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraBeatutyIntroduceBinding

/**
 * The beauty introduce pager of the camera overlay. OverlayTipStateCollector inflates and removes
 * its view for each CameraBeautyIntroduceViewState; its clicks go to the view model.
 */
class BeautyIntroducePanel {
    lateinit var state: CameraBeautyIntroduceViewState
    lateinit var viewModel: CameraViewModel2
    var binding: PageCameraOverlayFeatureBeautyIntroduceViewBinding? = null

    /** One dot per page, index-aligned with the pager. */
    val indicators = ArrayList<ImageView>()

    /** One page per beauty mode of CameraDefaultConfigs.presetItems. */
    inner class BeautyPageAdapter : RecyclerView.Adapter<BeautyPageAdapter.BeautyPageHolder>() {
        inner class BeautyPageHolder(val binding: RecycleItemPageCameraBeatutyIntroduceBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyPageHolder =
            BeautyPageHolder(RecycleItemPageCameraBeatutyIntroduceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BeautyPageHolder, position: Int) {
            val data = CameraDefaultConfigs.presetItems[position]
            holder.binding.ivIcon.setImageResource(data.iconResId)
            holder.binding.ivPreview.setImageResource(data.imageResId)
            holder.binding.tvTitle.setText(data.titleResId)
            holder.binding.tvDescription.setText(data.descriptionResId)
        }

        override fun getItemCount(): Int = CameraDefaultConfigs.presetItems.size
    }
}
