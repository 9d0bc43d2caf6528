package cynevel

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.BasePageContext
import com.tencent.mmkv.MMKV

/**
 * Holds the page context and the visibility flag read by CyneVelController.updateTutorialView.
 */
class OverlayState(@JvmField val pageContext: BasePageContext<out PageEventSubscriber>) {
    // ── 教程层可见性标志 ───────────────────────────────────────────────────────
    /**
     * 教程层是否应当显示。
     * false 时 [CyneVelController.updateTutorialView] 会移除已添加的教程层。
     */
    @JvmField
    var  visible: Boolean = false

    @JvmField
    var mmkv: MMKV? = null
}
