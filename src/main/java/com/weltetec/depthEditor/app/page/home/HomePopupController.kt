package com.weltetec.depthEditor.app.page.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * A promotion dialog view of the home page, inflated over the page's content on the first show
 * once enabled.
 */
open class HomePopupController<B : ViewBinding>(
    val pageContext: BasePageContext<*>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
) {

    var enabled = false

    var binding: B? = null

    fun show() {
        if (!enabled) {
            return
        }
        val activity = pageContext.activity as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (binding == null) {
            binding = inflate(LayoutInflater.from(activity), content, true)
        }
    }
}
