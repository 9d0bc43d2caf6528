/*
 * Shows and hides a shoot-mode picker inside a ConstraintLayout, driven by a
 * ShootModeOverlayViewState passed to render. Each render stores the state first, because the
 * adapter reads it during binding. A hide state detaches and drops the binding. A show state
 * inflates the view only once, then calls notifyDataSetChanged so every row rebinds against the
 * new state. The rows come from the shared ShootModeList singleton, and each row's selection is
 * worked out by comparing the mode's id with the state's shootMode.
 */
package app.camera.shootmode2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.guide.ClickDispatcher2
import app.camera.shootmode.ShootModeList
import app.page.listener.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ShootModeOverlayViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureChangeShootModeViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraChangeShootModeBinding

class ShootModeOverlay {

    var shootModeState: CameraViewModel? = null

    /**
     * Read only inside onBindViewHolder. The adapter is created only in render, after this field
     * is assigned, so binding never sees it uninitialized.
     */
    lateinit var overlayState: ShootModeOverlayViewState

    /**
     * Non-null exactly while the overlay view is attached to the container. Null means hidden or
     * never shown.
     */
    var binding: PageCameraOverlayFeatureChangeShootModeViewBinding? = null

    var adapter: ShootModeAdapter? = null

    /**
     * An inner class, so it can read overlayState and pass the enclosing overlay to each row's
     * click listener.
     */
    inner class ShootModeAdapter : RecyclerView.Adapter<ShootModeAdapter.ViewHolder> {

        constructor() : super()

        inner class ViewHolder(
            val binding: RecycleItemCameraChangeShootModeBinding
        ) : RecyclerView.ViewHolder(binding.root)

        /**
         * The count is read from the singleton on each layout pass. List changes reach the screen
         * only after render calls notifyDataSetChanged.
         */
        override fun getItemCount(): Int = ShootModeList.instance.modes.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val mode = ShootModeList.instance.modes[position] as ShootMode
            val binding = holder.binding
            // Only a row whose mode id equals the state's shootMode is highlighted. Every other
            // row is explicitly cleared, so recycled holders don't keep an old highlight.
            binding.clShootMode.isSelected = mode.id == overlayState.shootMode
            binding.tvModeTip.text = mode.modeTip
            binding.tvMode.text = mode.modeName
            // Set again on every bind, replacing the previous listener, so a recycled holder
            // always carries its current mode.
            binding.root.setOnClickListener(ClickDispatcher2(3, this@ShootModeOverlay, mode))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = RecycleItemCameraChangeShootModeBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }
    }

    fun render(
        container: ConstraintLayout,
        state: ShootModeOverlayViewState
    ) {
        overlayState = state

        // On hide, the root is removed and binding is nulled, so the next show inflates a fresh
        // view. The adapter field is simply replaced on that next show.
        if (!state.show) {
            val bindingRef = binding
            if (bindingRef != null) {
                container.removeView(bindingRef.getRoot())
                binding = null
            }
            return
        }

        if (binding == null) {
            // attachToRoot is true, so inflating also adds the overlay to the container.
            binding = PageCameraOverlayFeatureChangeShootModeViewBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container,
                true
            )
            adapter = ShootModeAdapter()
            binding?.let {
                it.rvMode.setLayoutManager(LinearLayoutManager(container.getContext()))
                it.rvMode.setAdapter(adapter)
                it.getRoot().setOnClickListener(ClickDispatcher(this, 20))
            }
        }
        // Runs on every visible render, including the first, so row selection follows the latest
        // shootMode.
        adapter?.notifyDataSetChanged()
    }
}
