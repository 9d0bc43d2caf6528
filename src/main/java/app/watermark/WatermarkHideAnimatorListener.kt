/*
 * Runs when the watermark panel's hide animation ends. It removes the content view, each of the
 * seven sub-panel controllers' views and the panel's own view from the parent layout, and sets
 * their bindings to null. It then leaves the content at the given offset, refreshes the preview
 * and turns touch back on in the hosting activity.
 */
package app.watermark

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.PageNavigator
import app.navbar.BasePageActivity
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.BasePageContext

internal class WatermarkHideAnimatorListener(
    val parentLayout: RelativeLayout,
    val contentView: ConstraintLayout,
    val translationOffset: Float,
    val menuController: WatermarkPanel
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        parentLayout.removeView(contentView)
        // After removal the content keeps translationOffset; the show listener sets it back to 0
        // when its own animation ends.
        contentView.translationY = translationOffset

        // Each ?.apply block runs only while that controller still holds a binding. Because the
        // binding is set to null afterwards, a second run of this callback skips views that were
        // already removed.
        menuController.bgColorController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.bgColorController.binding = null
        }

        menuController.coverController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.coverController.binding = null
        }

        menuController.dateController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.dateController.binding = null
        }

        menuController.deviceController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.deviceController.binding = null
        }

        menuController.linearController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.linearController.binding = null
        }

        menuController.logoController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.logoController.binding = null
        }

        menuController.nameController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.nameController.binding = null
        }

        menuController.binding?.apply {
            parentLayout.removeView(this.root)
            menuController.binding = null
        }
        // If the panel has no state, this throws NullPointerException, and the preview refresh and
        // touch re-enable never run.
        menuController.state!!
        PanelState.refreshPreview()
        // If findPage finds no page, the safe call yields null, the is-check fails, and the
        // activity's touch setting stays as it is.
        val host = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)?.getActivity()
        if (host is BasePageActivity) {
            host.setActivityTouchEnabled2(true)
        }
    }
}
