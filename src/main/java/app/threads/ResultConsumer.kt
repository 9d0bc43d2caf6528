/*
 * Routes one asynchronous result to one of six handlers, chosen by the kind given at construction,
 * and casts both the stored target and the incoming value to the types that handler expects. Kinds
 * 0 to 4 are matched exactly, and every other value falls to the last branch. A target or value of
 * the wrong type throws ClassCastException at its cast. Results go to a view, view models, page
 * contexts or a plain callback, so each caller must pair its kind with the matching target.
 */
package app.threads

import android.graphics.Bitmap
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.app.serviceManager.network.response.CardInfo
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryProCardResponse
import pool.Consumer
import process.BaseProcessNode

class ResultConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val topAssistView = target as TopAssistView
                val viewBinding = topAssistView.binding
                val audioRecorder = topAssistView.state
                // The incoming value is ignored here, and both level meters read the same
                // noiseLevel from the view's state, so the left and right channels always show
                // equal levels.
                viewBinding.leftChannel.setLevel(audioRecorder.noiseLevel)
                viewBinding.rightChannel.setLevel(audioRecorder.noiseLevel)
            }

            1 -> {
                val fragment = target as CameraAreaFragment
                val bitmap = t as Bitmap
                fragment.cameraViewModel.dispatch(
                    CameraAction4.ReceiveCurrentFrameBitmapAction(
                        bitmap
                    )
                )
            }

            2 -> {
                val fragment = target as PortraitCameraAreaFragment
                val bitmap = t as Bitmap
                fragment.viewModel.dispatch(
                    CameraAction4.ReceiveCurrentFrameBitmapAction(
                        bitmap
                    )
                )
            }

            3 -> {
                val context = target as BaseImageEnhancePageContext
                val ok = t as Boolean
                if (ok) {
                    // previousMode must be saved before viewMode is overwritten, or it would
                    // already hold 2. Nothing changes when the value is false.
                    context.previousMode = context.viewMode
                    context.viewMode = 2
                    context.switchMode(true)
                }
            }

            4 -> {
                val callback = target as Consumer<Int?>
                val response = t as QueryProCardResponse?
                if (response == null) {
                    callback.accept(null)
                } else {
                    // An empty card list gives a null count, just as a null response does. For
                    // example, cards [] passes null, while cards [A(count=3), B] passes 3 and B is
                    // never read.
                    val firstCard: CardInfo? = response.cards.getOrNull(0)
                    var count: Int? = null
                    if (firstCard != null) {
                        count = firstCard.count
                    }
                    callback.accept(count)
                }
            }

            else -> {
                val context = target as BaseLanvaVoPageContext
                val node = t as BaseProcessNode<*>
                // The second argument is true only when the page the navigator finds for
                // BasePageContext is this very target object, compared by reference rather than by
                // equality.
                node.requestReleaseOrInvalidate(
                    "景深修复页决定是否停止画布渲染",
                    PageNavigator.Holder.instance.findPage(BasePageContext::class.java) === context
                )
            }
        }
    }
}
