/*
 * Shows a list of full-size preview images from state.imageUrlList, one ScaleImageView per item,
 * with both tap listeners bound back to this page. state must be assigned before the adapter is
 * queried, because the item count and each bind read the list at every call.
 */
package app.camera.dslrintro

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.UiActionTask
import androidx.recyclerview.widget.RecyclerView
import app.listener3.DispatchClickListener
import com.weltetec.depthEditor.app.commonViews.ScaleImageView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding

class FilterPreviewPage {

    lateinit var viewModel: DslrCameraViewModel

    /**
     * Read on every adapter call, so replacing it changes what the next bind shows; reading it
     * before assignment throws.
     */
    lateinit var state: CameraImagePreviewViewState

    var binding: PageCameraOverlayFilterImagePreviewBinding? = null

    var pageViews: ArrayList<View>? = null

    inner class PreviewPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context: Context = parent.context
            // Each item is a bare ScaleImageView that fills its parent, with no inflated layout.
            return PreviewImageHolder(ScaleImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as PreviewImageHolder

            val path = state.imageUrlList[position]
            holder.imageView.setImageUrlPath(path)
            // Set on each bind, so a recycled view never keeps a state left by an earlier bind.
            holder.imageView.setDisableEvent(false)
            holder.imageView.setOnClickListener(DispatchClickListener(this@FilterPreviewPage, 28))
            holder.imageView.setOneClickListener(UiActionTask(this@FilterPreviewPage, 9))

        }


        override fun getItemCount(): Int = state.imageUrlList.size
    }

    class PreviewImageHolder(val imageView: ScaleImageView) : RecyclerView.ViewHolder(imageView) {

        companion object {
            const val viewType = 0
        }
    }
}
