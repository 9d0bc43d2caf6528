package app.lens.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.fensatec.ClickDispatcher
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageEditOverlayLensPreviewBinding

/**
 * The lens preview overlay: a pager over the preview state's items, added to the root while the
 * state is ready and removed when it is not. A tap on a page deactivates the state
 * (ClickDispatcher kind 4); a page change moves its index (PagePreviewListener).
 */
class LensPreviewController {
    @JvmField
    var previewState: PreviewState? = null

    @JvmField
    var binding: PageEditOverlayLensPreviewBinding? = null

    @JvmField
    val indicatorState = IndicatorState()

    fun update(root: ViewGroup) {
        val current = previewState
        if (current != null && current.ready) {
            if (binding == null) {
                val inflated = PageEditOverlayLensPreviewBinding.inflate(LayoutInflater.from(root.context), root, true)
                inflated.vp.adapter = PreviewAdapter(this)
                inflated.vp.registerOnPageChangeCallback(PagePreviewListener(this))
                binding = inflated
            }
            binding!!.vp.setCurrentItem(current.currentIndex, false)
        } else if (binding != null) {
            root.removeView(binding!!.root)
            binding = null
        }
    }

    /** The page indicator; this layout has no indicator view, so there is nothing to redraw. */
    class IndicatorState {
        fun update(root: View) {
        }
    }

    class PreviewAdapter(val controller: LensPreviewController) : RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder>() {
        class PreviewViewHolder(val adapter: PreviewAdapter, val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun getItemCount(): Int = controller.previewState?.items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val holder = PreviewViewHolder(this, imageView)
            imageView.setOnClickListener(ClickDispatcher(holder, 4))
            return holder
        }

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            Glide.with(holder.imageView).load(controller.previewState!!.items[position]).into(holder.imageView)
        }
    }
}
