/*
 * Handles clicks on a purchase prompt and lists its items in a RecyclerView, both reading one
 * shared VipPurchaseState. The cancel button, the background root and the upgrade button each
 * clear the state's pending flag and send the SCALE event to its page context, so the event goes
 * out once each time pending is set. Other views are ignored. The inner adapter binds each item's
 * name and thumbnail from the same state and reports zero rows while no state is attached.
 */
package app.mibetro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditMibeTroView2Binding
import com.weltetec.depthEditor.databinding.RecycleItemMibeTroBinding

import util.DensityUtils
import app.page.flare.RunnableDispatcher

class MibeTroController {

    var binding: PageEditMibeTroView2Binding? = null
    var state: VipPurchaseState? = null

    /**
     * Needs binding set before it is called, since both binding reads use !!.
     */
    fun onClick(view: View) {
        val b1 = this.binding!!
        if (view != b1.ivCancel && view != b1.root) {
            val a3 = this.binding!!
            if (view == a3.tvUpgrade) {
                val state = this.state
                if (state != null && state.pending) {
                    state.pending = false
                    val evt = Event.EventPresets.SCALE
                    state.pageContext.dispatchEvent(evt)
                }
            }
            return
        }
        val state = this.state
        if (state != null && state.pending) {
            state.pending = false
            val evt = Event.EventPresets.SCALE
            state.pageContext.dispatchEvent(evt)
        }
    }

    /**
     * Being inner, the adapter reads the controller's current state on every call.
     */
    inner class MibeTroAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val controller: MibeTroController get() = this@MibeTroController

        inner class ItemHolder(val binding: RecycleItemMibeTroBinding) :
            RecyclerView.ViewHolder(binding.root) {

            val adapter: MibeTroAdapter get() = this@MibeTroAdapter

            val radiusPx: Int = DensityUtils.dpToPx(18f)
            val marginPx: Int = DensityUtils.dpToPx(10f)
        }

        /**
         * With three items in the state this returns 3; with no state attached it returns 0.
         */
        override fun getItemCount(): Int =
            this@MibeTroController.state?.items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RecycleItemMibeTroBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemHolder
            val state = this@MibeTroController.state
            val b1 = itemHolder.binding

            if (state != null) {
                // Picks the item by the holder's adapter position rather than by the position
                // argument.
                state.items?.get(itemHolder.adapterPosition)?.let { item ->
                    b1.tvName.text = item.name

                    Glide.with(b1.root.context)
                        .load(item.thumbUrl)
                        .into(b1.ivThumbnail)
                }
            }
            // Queued on the row's view, so the runnable runs later on the main thread, after this
            // bind returns, whether or not an item was bound.
            b1.root.post(RunnableDispatcher(itemHolder, 5))
        }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
