package com.weltetec.depthEditor.app.page.ralriLio

import android.os.Bundle
import app.base.PageNavigator
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityRalriLioBinding
import ralrilio.RalriLioClickHandler

/**
 * The RalriLio edit page's activity. Like the crop page, it takes its page context from the
 * navigator and closes when none is registered.
 */
class RalriLioActivity : BasePageActivity() {

    var pageContext: BaseRalriLioPageContext? = null

    var binding: ActivityRalriLioBinding? = null

    /** The page's canvas (its canvas-view binding, surface and gesture state); the gestures read its size. */
    val canvasController = RalriLioClickHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(BaseRalriLioPageContext::class.java)
        pageContext = context
        if (context == null) {
            finish()
            return
        }
        context.bindActivity(this, savedInstanceState)
    }

    /** Event types 1 and 2 create the layout, as on the crop page. */
    override fun onReceiveEvent(event: Event) {
        if (binding == null && (event.type == 1 || event.type == 2)) {
            val inflated = ActivityRalriLioBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
        }
    }
}
