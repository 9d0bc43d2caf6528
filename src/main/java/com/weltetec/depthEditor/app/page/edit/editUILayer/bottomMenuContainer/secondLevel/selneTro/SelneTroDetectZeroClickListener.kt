/*
 * Same as SelneTroDetectOneClickListener, except that action 0 sets detect type 0 and any other
 * action sets paint size 2.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.View
import basemenu.BasePage

class SelneTroDetectZeroClickListener(val host: SelneTroMenu, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val page = host.page
                // If there is no page, nothing happens.
                if (page != null) {
                    page.showLoading(2131888549, null, true)
                    page.getRemoveModel().curDetectType = 0
                    page.setDetectResult(null)
                    BasePage.refresh()
                }
            }
            else -> {
                // This branch takes every action other than 0, for example 1.
                host.page?.setPaintSize(2)
            }
        }
    }
}
