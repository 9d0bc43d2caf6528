/*
 * Keeps at most one loading view in the parent. A show state adds a full-size loading view with a
 * click handler only when none is held. A hide state removes and forgets the held one, so repeated
 * states of one kind change nothing.
 */
package app.loading

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.presetdialog.PresetClickAction
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState

class LoadingViewHolder {
    var loadingView: CommonLoadingView? = null

    fun updateLoading(parent: ConstraintLayout, state: CameraLoadingViewState) {
        if (state.show) {
            if (loadingView == null) {
                val view = CommonLoadingView(parent.context, null)
                view.setBgColor(0)
                parent.addView(view, ViewGroup.LayoutParams(-1, -1))
                view.setOnClickListener(PresetClickAction(1))
                loadingView = view
            }
            return
        }
        val current = loadingView
        if (current != null) {
            parent.removeView(current)
            loadingView = null
        }
    }
}
