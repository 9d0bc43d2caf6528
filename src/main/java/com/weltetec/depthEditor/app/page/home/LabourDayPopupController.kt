package com.weltetec.depthEditor.app.page.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.databinding.PageHomeLabourDayPromotionDialogBinding

/**
 * The home page's labour-day popup: the labour-day promotion dialog view, shown over the page's
 * content once enabled.
 */
class LabourDayPopupController(val pageContext: BasePageContext<*>) {

    // Off until the home page's coupon scan enables it; nothing else in this version does.
    var enabled = false

    var binding: PageHomeLabourDayPromotionDialogBinding? = null

    fun show() {
        if (!enabled) {
            return
        }
        val activity = pageContext.activity as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (binding == null) {
            binding = PageHomeLabourDayPromotionDialogBinding.inflate(LayoutInflater.from(activity), content, true)
        }
    }
}
