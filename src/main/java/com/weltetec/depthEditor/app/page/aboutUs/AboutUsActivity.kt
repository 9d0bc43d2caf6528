/*
 * Screen that takes its state from an AboutUsPageContext looked up through PageNavigator and
 * closes itself if none is registered. It forwards back presses, stop and resume to that context.
 */
package com.weltetec.depthEditor.app.page.aboutUs

import android.os.Bundle
import app.base.PageNavigator
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityAboutUsBinding

class AboutUsActivity : BasePageActivity() {
    companion object {
        const val FLAG_NONE = 0
    }

    lateinit var pageContext: AboutUsPageContext

    /**
     * Inflated on first access and set as the content view then, so the layout is attached only
     * once binding is first used.
     */
    private val binding: ActivityAboutUsBinding by lazy {
        ActivityAboutUsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onBackPressed() {
        pageContext.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PageNavigator.isDebug) {

        }

        val context = PageNavigator.Holder.instance.findPage(AboutUsPageContext::class.java)
        // Without a registered context there is nothing to show, so the activity finishes before
        // binding to one.
        if (context == null) {
            finish()
            return
        }

        pageContext = context
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            // Event type 1 makes the back icon finish the page context, the same as onBackPressed.
            1 -> {
                binding.ivBack.setOnClickListener {
                    pageContext.finish()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }

    override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

}
