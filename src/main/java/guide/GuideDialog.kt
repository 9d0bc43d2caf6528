package guide

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * A guide dialog: when it finishes, the page is notified and then [onFinish] runs, if set.
 */
class GuideDialog(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField
    var onFinish: Runnable? = null
}
