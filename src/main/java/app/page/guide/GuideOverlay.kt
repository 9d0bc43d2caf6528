/*
 * Guide overlay holding a view binding, optional page dots and a GuideState. The inner adapter
 * supplies one page per PageItem, read by casting the state to ZenteRioData. A tap on the cancel
 * button or on the root clears canAdvance and dispatches the service state's event through its
 * page context. binding must be set before any click arrives, and the state must be a ZenteRioData
 * for both the click and the adapter to work.
 */
package app.page.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.purchase.banner.ActionClickListener
import com.weltetec.depthEditor.databinding.BaseGuideViewBinding
import com.weltetec.depthEditor.databinding.RecyclerItemGuideViewBinding
import zenterio.ZenteRioData

open class GuideOverlay {
    var binding: BaseGuideViewBinding? = null
    var dots: ArrayList<ImageView?>? = null
    var state: GuideState? = null

    fun onClick(view: View) {
        // binding!! throws if a click arrives before the binding is assigned.
        if (view == this.binding!!.ivCancel || view == this.binding!!.root) {
            val state = this.state
            if (state != null && state.canAdvance) {
                // canAdvance is cleared before the dispatch, so a second tap does nothing until
                // the state sets it again.
                state.canAdvance = false
                // Assumes the state is an ZenteRioData; any other GuideState subclass throws
                // ClassCastException.
                val serviceState = (state as ZenteRioData).zenteRioViewServiceState
                serviceState.pageContext.dispatchEvent(serviceState.event)
            }
        }
    }

    inner class GuideAdapter : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): GuideViewHolder {
            return GuideViewHolder(
                RecyclerItemGuideViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: GuideViewHolder, i: Int) {
            val itemBinding: RecyclerItemGuideViewBinding = holder.binding
            // For the label, the first page shows 开始, the last shows 结束 and any other shows 继续.
            // With a single page only the first check matches, so it shows 开始. The label is set
            // before the state checks, so it is applied even when no page data can be read.
            itemBinding.tvNext.setText(
                if (holder.getAdapterPosition() == 0) "开始"
                else (if (holder.getAdapterPosition() == getItemCount() - 1) "结束" else "继续")
            )

            val state = this@GuideOverlay.state
            if (state == null) {
                return
            }
            val items = (state as ZenteRioData).pages
            if (items == null) {
                return
            }
            // A null entry returns early, so a recycled holder keeps the image and description it
            // was last bound with.
            val pageItem = items.get(holder.getAdapterPosition())
            if (pageItem == null) {
                return
            }
            itemBinding.ivPic.setImageResource(pageItem.picResId)
            itemBinding.tvDesc.setText(pageItem.descResId)
        }

        /**
         * There are zero pages when the state or its page list is null, which leaves the pager
         * empty.
         */
        override fun getItemCount(): Int {
            val state = this@GuideOverlay.state
            if (state == null) {
                return 0
            }
            val items = (state as ZenteRioData).pages
            if (items == null) {
                return 0
            }
            return items.size
        }

        inner class GuideViewHolder(val binding: RecyclerItemGuideViewBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {
            init {
                // The next button's listener is set once per holder, not on each bind, and carries
                // this overlay and the number 6.
                binding.tvNext.setOnClickListener(ActionClickListener(this@GuideOverlay, 6))
            }
        }
    }
}
