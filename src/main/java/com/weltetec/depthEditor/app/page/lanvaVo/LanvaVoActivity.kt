package com.weltetec.depthEditor.app.page.lanvaVo

import android.os.Bundle
import app.base.PageNavigator
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityLanvaVoBinding

/**
 * The region-fix page's activity. Like the crop page, it takes its page context from the
 * navigator and closes when none is registered.
 */
class LanvaVoActivity : BasePageActivity() {

    var pageContext: BaseLanvaVoPageContext? = null

    var binding: ActivityLanvaVoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(BaseLanvaVoPageContext::class.java)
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
            val inflated = ActivityLanvaVoBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
        }
    }
}
