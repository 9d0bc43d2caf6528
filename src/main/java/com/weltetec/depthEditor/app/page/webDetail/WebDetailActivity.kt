package com.weltetec.depthEditor.app.page.webDetail

import android.os.Bundle
import app.base.PageNavigator
import app.blur.settings.ClickRouter
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityWebDetailBinding

/**
 * The web detail page's activity. Like the other pages, it takes its page context from the
 * navigator and closes when none is registered; the back arrow and the back key close the page.
 */
class WebDetailActivity : BasePageActivity() {

    lateinit var pageContext: WebDetailPageContext

    var binding: ActivityWebDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(WebDetailPageContext::class.java)
        if (context == null) {
            finish()
            return
        }
        pageContext = context
        context.bindActivity(this, savedInstanceState)
    }

    /** Event types 1 and 2 create the layout, as on the other pages. */
    override fun onReceiveEvent(event: Event) {
        if (binding == null && (event.type == 1 || event.type == 2)) {
            val inflated = ActivityWebDetailBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
            inflated.ivBack.setOnClickListener(ClickRouter(this, 26))
        }
    }

    fun onBackClicked() {
        pageContext.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackClicked()
    }
}
