/*
 * Keeps page visibility in a plain flag that setShown writes and isShown reads, and hands every
 * dispatched event straight to the introduce page context given at construction, which the privacy
 * dialog reads back.
 */
package app.elvolia

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.BaseElvoLiaIntroducePageContext

class ElvoLiaPrivacyCallback(
    pageContext: BaseElvoLiaIntroducePageContext,
) : PageVisibility {
    val pageContext = pageContext
    var visible: Boolean = false

    override fun isShown(): Boolean = visible

    override fun setShown(value: Boolean) {
        visible = value
    }

    override fun dispatchEvent(
        event: Event,
    ) {
        pageContext.dispatchEvent(event)
    }
}
