package com.weltetec.depthEditor.app.page.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.databinding.PageHomeMayDaySpecialDialogBinding

/**
 * The home page's member-page promotion: the May Day special offer dialog view, shown over the
 * page's content once enabled.
 */
class MayDaySpecialDialogController(val pageContext: BasePageContext<*>) {

    // Off by default; nothing in this version enables it.
    var enabled = false

    var binding: PageHomeMayDaySpecialDialogBinding? = null

    fun show() {
        if (!enabled) {
            return
        }
        val activity = pageContext.activity as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (binding == null) {
            binding = PageHomeMayDaySpecialDialogBinding.inflate(LayoutInflater.from(activity), content, true)
        }
    }
}
