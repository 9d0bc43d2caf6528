/*
 * Click listener whose behavior is chosen by an action code. Only codes other than 0 and 1 do
 * anything: they open the web detail page through the shared navigator instance.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import app.base.PageNavigator

/**
 * 跳转外链点击监听
 *
 */
class HelpLinkClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
            }
            1 -> {
            }
            else -> {
                WebDetailPageContext(PageNavigator.Holder.instance, 4).showThisPage()
            }
        }
    }
}
