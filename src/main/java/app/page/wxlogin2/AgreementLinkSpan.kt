/*
 * Clickable span that draws its text in one fixed color and, when tapped, opens the web detail
 * page with argument 1. The navigator instance must already exist, or the tap throws.
 */
package app.page.wxlogin2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext

class AgreementLinkSpan(val owner: WxLoginClickHandler) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#eea135")
    }

    override fun onClick(view: View) {
        // fails fast when the state was never bound
        owner.state
        WebDetailPageContext(PageNavigator.Holder.instance!!, 1).showThisPage()
    }
}
