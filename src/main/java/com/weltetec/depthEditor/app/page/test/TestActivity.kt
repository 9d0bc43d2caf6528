/*
 * Shows a test screen only after event type 1 arrives. onCreate finds the registered
 * TestPageContext and binds to it, and that event inflates the layout and starts vLiveBtn. Back
 * presses go to the context's finish.
 */
package com.weltetec.depthEditor.app.page.test

import android.os.Bundle
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityTestBinding
import app.navbar.BasePageActivity
import app.base.PageNavigator

class TestActivity : BasePageActivity() {
    private val binding by lazy {
        ActivityTestBinding.inflate(layoutInflater)
    }

    lateinit var pageContext: TestPageContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no TestPageContext is registered when the activity starts.
        pageContext = PageNavigator.Holder.instance.findPage(TestPageContext::class.java)!!
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1 -> {
                setContentView(binding.root)
                binding.vLiveBtn.start()
            }
        }
    }

    override fun onBackPressed() {
        pageContext.finish()
    }
}
