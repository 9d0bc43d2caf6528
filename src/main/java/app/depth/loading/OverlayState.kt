/*
 * Holds the page context and the visible flag that LoadingOverlay.updateLoading reads.
 */
package app.depth.loading

import com.weltetec.depthEditor.app.page.BasePageContext

class OverlayState(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField var visible: Boolean = false
}
