/*
 * Shows or removes the portrait activation layout as the show flag in the camera view state
 * changes. The first bind with show set inflates the layout into the container, logs an analytics
 * event and records in shared preferences that it was shown. That bind also wires the two buttons
 * to click handlers and posts a TaskRunnable6 holding this presenter and the binding to the main
 * thread. Later binds with show set leave the existing layout alone, and a bind with show cleared
 * detaches and drops it.
 */
package ui.portrait

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ClickRouter
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraActivationBinding
import app.context.AppInfo
import analytics2.Analytics
import app.page.listener.ClickDispatcher
import app.dispatch6.TaskRunnable6
import util.MainThread
import depth.util.DepthUtils

class PortraitActivationPresenter(val visibleByDefault: Boolean) {

    init {
        AppInfo.appContext
    }

    var binding: LayoutPortraitCameraActivationBinding? = null
    var viewModel: CameraViewModel? = null
    val pagPath = "pag/portrait_first_ipx.pag"
    /**
     * Vertical offset in pixels, converted from 100 dp, through which the label animations slide
     * the buttons.
     */
    val slideDistance = DepthUtils.dpToPx(100F)
    fun bind(container: ViewGroup, state: BaseShowViewState) {
        val show = state.show
        // Removal also works when nothing was inflated, since a null binding skips the removeView.
        if (!show) {
            binding?.apply {
                container.removeView(root)
            }
            binding = null
            return
        }
        if (binding == null) {
            Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u4ecb\u7ecd\u5f39\u7a97_\u5f39\u51fa")
            binding =
                LayoutPortraitCameraActivationBinding.inflate(LayoutInflater.from(container.context),
                    container,
                    true)
            binding?.also {
                // visibleByDefault decides whether the root starts VISIBLE or INVISIBLE; the same
                // flag later hides the view-later label during the animations.
                if (visibleByDefault) {
                    if (it.root.visibility != View.VISIBLE) {
                        it.root.visibility = View.VISIBLE
                    } else {
                        it.root.visibility
                    }
                } else {

                    it.root.apply {
                        visibility
                        if (it.root.visibility != View.INVISIBLE) {
                            it.root.visibility = View.INVISIBLE
                        }
                    }
                }
                it.tvViewLater.paintFlags =
                    it.tvViewLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                MainThread.post(TaskRunnable6(10,
                    this,
                    it))
                SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_ACTIVATION")
                it.tvUse.setOnClickListener(ClickDispatcher(this, 24))
                it.tvViewLater.setOnClickListener(ClickRouter(this, 25))
            }
        }
    }
}
