/*
 * A text span that opens the web detail page in mode 0 when tapped, unless the page manager
 * already has one. It draws in a fixed color without an underline.
 */
package app.setting.policy

import android.text.style.ClickableSpan
import android.text.TextPaint
import android.graphics.Color
import android.view.View
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext

class TermsLinkSpan(val host: PolicyDialogHolder) : ClickableSpan() {
    override fun onClick(widget: View) {
        val navigator = host.state.pageContext.pageManager
        // The check keeps repeated taps from opening a second web detail page.
        if (!navigator.hasPage(WebDetailPageContext::class.java)) {
            WebDetailPageContext(navigator, 0).showThisPage()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#eea135")
        ds.isUnderlineText = false
    }
}
