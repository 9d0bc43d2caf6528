/*
 * Shows a pager of filter preview images. The inner adapter makes one full-size ScaleImageView per
 * entry of state.imageUrlList and decodes each entry with ShaderFilters.decryptString before
 * loading it. Both of its click listeners are routed through the owning FilterImagePreview. The
 * adapter reads state on every count and bind, so state must be assigned before the adapter is
 * attached.
 */
package app.camera.filterpreview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.ShaderFilters
import app.dispatch5.DispatchRunnable
import com.weltetec.depthEditor.app.commonViews.ScaleImageView
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding

class FilterImagePreview {

    inner class FilterPreviewAdapter:RecyclerView.Adapter<FilterPreviewAdapter.FilterPreviewViewHolder>(){

        override fun onBindViewHolder(
            holder: FilterPreviewViewHolder,
            position: Int
        ) {
            // Entries are stored encoded, and the !! makes a null decode result throw
            // NullPointerException during binding.
            val realImageUrl = ShaderFilters.decryptString(state.imageUrlList[position])!!
            val previewImage = holder.imageView
            previewImage.setImageUrlPath(realImageUrl)
            // Holders are recycled, so every bind resets the event flag and replaces both
            // listeners on the reused view.
            previewImage.isDisableEvent = false
            previewImage.setOnClickListener(ClickDispatcher(this@FilterImagePreview, 23))
            previewImage.setOneClickListener(DispatchRunnable(this@FilterImagePreview, 9))


        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): FilterPreviewViewHolder {
            val previewImage = ScaleImageView(parent.context)
            // Each page is one view that fills the pager in both directions; the view type i is
            // not used.
            previewImage.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return FilterPreviewViewHolder(previewImage)
        }

        override fun getItemCount(): Int {
            return state.imageUrlList.size
        }

        inner class FilterPreviewViewHolder(
            val imageView: ScaleImageView
        ):RecyclerView.ViewHolder(imageView)
    }

    /** Null while the preview is not inflated. */
    var binding: PageCameraOverlayFilterImagePreviewBinding? = null

    lateinit var state: CameraImagePreviewViewState
    lateinit var imageViews:ArrayList<View>
    lateinit var viewModel: CameraViewModel2
}
