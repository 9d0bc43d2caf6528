/*
 * Holds the state, binding and view model of a panel whose inner MibeTroAdapter lists
 * MibeTroState.vipItemList. The adapter reads the panel's state on every bind and count, so state
 * must be set before the RecyclerView asks for the count. viewModel is lateinit and is read by
 * ClickDispatcher kind 0.
 */
package app.depth.mibetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cyrilix.state.MibeTroState
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.PageCyriLixMibeTroBinding
import com.weltetec.depthEditor.databinding.PageCyriLixMibeTroViewBinding
import depth.util.DepthUtils

class CyriLixMibeTroPanel {
  var state: MibeTroState? = null
  var binding: PageCyriLixMibeTroViewBinding? = null
  lateinit var viewModel: CyriLixViewModel
  inner class MibeTroAdapter : RecyclerView.Adapter<MibeTroAdapter.MibeTroViewHolder>() {
    inner class MibeTroViewHolder(val binding: PageCyriLixMibeTroBinding) : RecyclerView.ViewHolder(binding.root) {
      init {
        DepthUtils.dpToPx(18.0f)
        DepthUtils.dpToPx(10.0f)
      }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MibeTroViewHolder {
      return MibeTroViewHolder(PageCyriLixMibeTroBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MibeTroViewHolder, position: Int) {
      val vh = holder
      val state = this@CyriLixMibeTroPanel.state
      val binding = vh.binding
      if (state != null) {
        val itemList = state.vipItemList
        // The list is indexed by adapterPosition, while the posted runnable gets the bind-time
        // position. A null item leaves the views untouched.
        if (itemList != null && itemList[vh.adapterPosition] != null) {
          binding.tvName.text = null
          Glide.with(binding.root.context).load(null as Any?).into(binding.ivThumbnail)
        }
      }
      // Each bind posts a kind 0 RunDispatcher carrying the position to the item root's message
      // queue, so it runs after the bind returns.
      vh.binding.root.post(RunDispatcher(position, 0, vh))
    }

    override fun getItemCount(): Int {
      // A null list gives zero items, but a null state throws NullPointerException.
      return state!!.vipItemList?.size ?: 0
    }

  }

}
