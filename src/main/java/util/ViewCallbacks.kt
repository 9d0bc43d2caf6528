/*
 * Adapts three listener interfaces through two untyped values, first and second, which each
 * callback casts differently. For a quad pass, they are the image and an optional mask texture
 * bound to the shader. For scrolling, they are a view binding and an update-info view whose
 * selected item follows the scroll. For a file location, they are a flash menu and the flash type
 * it applies once the file is available.
 */
package util

import util.timed.PlayerEvents
import androidx.core.widget.NestedScrollView
import app.zendatia.ZendaTiaAnimator
import app.gl6.GlTexture
import app.gl.filter2.QuadPass
import app.gl5.ShaderProgram
import app.tips.DownloadTips
import app.context.ScreenUtil
import app.updateinfo.UpdateInfoView
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTuneMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.databinding.PageHomeUpdateInfoViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation

class ViewCallbacks(
    val first: Any?,
    val second: Any?,
) :
    PlayerEvents.PlayerListener,
    QuadPass.UniformCallback,
    ZendaTiaAnimator.FileLocationListener,
    NestedScrollView.OnScrollChangeListener {

    override fun applyUniforms(ins: ShaderProgram) {
        // The image texture may be null and is passed to the binding call as it is.
        val srcImageTex = first as GlTexture?
        val maskTex = second as GlTexture?
        ins.bindTextureFromInput("inputImageTexture", 0, srcImageTex)
        // With a mask, its params go with it and useMask is 1. Without one, maskTexture is still
        // bound and useMask is 0.
        if (maskTex != null) {
            val maskTexParams = maskTex.getParams()
            ins.bindTextureWithParams("maskTexture", 1, maskTex.textureId, maskTexParams)
            ins.setUniform1i(1, "useMask")
        } else {
            ins.bindTexture(1, 0, "maskTexture")
            ins.setUniform1i(0, "useMask")
        }
    }

    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val binding = first as PageHomeUpdateInfoViewBinding
        val self = second as UpdateInfoView
        // The cut-off is half the scroll view's height in pixels.
        val searchOffsetY = scrollView.height / 2F
        for (i in 0 until binding.llContainer.childCount) {
            val item = binding.llContainer.getChildAt(i)
            val itemPos = IntArray(2)
            item.getLocationOnScreen(itemPos)
            // For example, an item at screen y 500 with a 130 dp offset of 390 px gives 110. It
            // qualifies when the view is taller than 220 px, since 110 must be below half its
            // height.
            val itemOffsetY = itemPos[1] - ScreenUtil.dpToPx(130F)

            // Highlight the first item whose top lies in the upper half of the scroll view.
            if (itemOffsetY > 0 && itemOffsetY < searchOffsetY) {
                val state = self.state

                // The event is sent only when the selection changes. The loop returns at the first
                // item in range either way, and if no item is in range the selection stays.
                if (i != state.selectedIndex) {
                    state.selectedIndex = i
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                return
            }
        }
    }

    override fun onLocationReady(location: FileLocation?) {
        val self = first as FlashTuneMenu
        val type = second as FLASH_TYPE
        // A null location counts as a failed download and leaves the flash type unchanged.
        if (location != null) {
            self.setFlashType(type)
        } else {
            DownloadTips.showFailed()
        }
    }

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }
}
