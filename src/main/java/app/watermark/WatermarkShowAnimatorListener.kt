/*
 * When the watermark panel's show animation ends, this puts the content view at translation 0,
 * refreshes the preview and turns touch back on in the hosting activity.
 */
package app.watermark

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.PageNavigator
import app.navbar.BasePageActivity
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.BasePageContext

internal class WatermarkShowAnimatorListener(
    val contentView: ConstraintLayout,
    val menuController: WatermarkPanel
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        contentView.translationY = 0f
        // Throws NullPointerException if the panel has no state.
        menuController.state!!
        PanelState.refreshPreview()
        // Unlike the hide listener, !! here throws if no BasePageContext page is found.
        val host = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)!!.getActivity()
        if (host is BasePageActivity) {
            host.setActivityTouchEnabled2(true)
        }
    }
}
