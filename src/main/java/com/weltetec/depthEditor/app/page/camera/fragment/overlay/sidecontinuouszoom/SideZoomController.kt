/*
 * Switches a side zoom control between a semicircle zoom wheel and a row of preset zoom items.
 * showZoomWheel shows the wheel and starts a 2-second job that swaps back to the item row. Each
 * call cancels the pending job, so repeated calls restart the timer. ZoomWheelAdapter lists the
 * preset values from state.quickZoomData and marks the selected one. Tapping an item shows the
 * wheel and dispatches that value as a CameraAction3.SetZoomEvent. viewModel, state and binding
 * must be set before use.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousSideZoomViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageCamreaOverlayContinuousShootZoomBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util3.CommonUtils

class SideZoomController {

    /**
     * The pending swap back to the item row, replaced on each showZoomWheel call.
     */
    var hideJob: Job? = null
    lateinit var viewModel: CameraViewModel
    lateinit var state: CameraContinuousSideZoomViewState
    lateinit var adapter: ZoomWheelAdapter
    var binding: PageCameraOverlayFeatureContinuosShootZoomViewBinding? = null

    fun showZoomWheel() {
        binding?.apply {
            hideJob?.cancel(null)
            zoomSemicircleView.visibility = View.VISIBLE
            clZoomItem.visibility = View.GONE
            // viewModelScope runs on the main thread, so the delayed view changes happen there,
            // and the job is cancelled when the view model is cleared.
            hideJob = viewModel.viewModelScope.launch {
                delay(2000)
                zoomSemicircleView.visibility = View.GONE
                clZoomItem.visibility = View.VISIBLE
            }
        }
    }

    inner class ZoomWheelAdapter : RecyclerView.Adapter<ZoomWheelAdapter.ZoomItemViewHolder>() {

        /**
         * Returns the count of items associated with this component.
         */
        override fun getItemCount(): Int {
            // quickZoomData pairs the selected position (first) with the list of zoom values
            // (second).
            return state.quickZoomData.second.size
        }

        /**
         * Creates the view holder for a zoom item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomItemViewHolder {
            val vb = RecycleItemPageCamreaOverlayContinuousShootZoomBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ZoomItemViewHolder(vb)
        }

        /**
         * Called to bind a specified ViewHolder to the item at the given position.
         */
        override fun onBindViewHolder(holder: ZoomItemViewHolder, position: Int) = holder.binding.run {
            // Uses layoutPosition rather than the position argument for both the selection check
            // and the value lookup.
            tvZoom.isSelected = state.quickZoomData.first == holder.layoutPosition
            // A null entry at this position throws here.
            val item = state.quickZoomData.second[holder.layoutPosition]!!
            tvZoom.text = "${CommonUtils.roundDownOneDecimal(item)}x"
            // A tap restarts the wheel timer before requesting this preset zoom.
            tvZoom.setOnClickListener {
                showZoomWheel()
                viewModel.dispatch(CameraAction3.SetZoomEvent(item))
            }
        }

        inner class ZoomItemViewHolder(val binding: RecycleItemPageCamreaOverlayContinuousShootZoomBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
