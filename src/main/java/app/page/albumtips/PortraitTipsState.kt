package app.page.albumtips

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * Whether the portrait tips show on the page that owns them: the album shows them once for a
 * large picture, the enhance introduce page before it enhances. PortraitTipsView draws them.
 */
class PortraitTipsState(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField
    var visible: Boolean = false
}
