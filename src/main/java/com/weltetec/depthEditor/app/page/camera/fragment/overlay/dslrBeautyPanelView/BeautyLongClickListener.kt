/*
 * Handles long presses in two ways chosen by kind. Kind 0 casts target to BeautyPanelAdapter and
 * runs its onResetClick. Any other kind casts target to LifetimePurchaseActivity, reads
 * pageContext, and in debug mode posts an EventReporter on the default EventBus.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import app.analytics.EventReporter
import android.view.View
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import org.greenrobot.eventbus.EventBus

class BeautyLongClickListener(
    val target: Any,
    val kind: Int/** 0 for BeautyPanelAdapter, otherwise LifetimePurchaseActivity */
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = when (kind) {
        // A target that does not match kind throws ClassCastException; both branches return true,
        // which consumes the press.
        0 -> (target as BeautyPanelAdapter).let { adapter ->
            adapter.onResetClick?.invoke()
            true
        }
        else -> (target as LifetimePurchaseActivity).let {
            // fails while pageContext is still uninitialized
            it.pageContext
            if (ServiceConfig.debugMode) {
                EventBus.getDefault().post(EventReporter())
            }
            true
        }
    }
}
