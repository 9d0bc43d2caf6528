/*
 * Shows the default depth-mode setting page and lets the user choose one of two modes stored in
 * DepthModeSettings. At creation the activity gets its page context from the navigator and hands
 * itself over through bindActivity. When the context delivers an event of type 1 or 2, the
 * activity builds its layout lazily. Each received event ends by showing the checkmark of the
 * stored mode. Back presses go to the page context rather than finishing the activity directly.
 */
package com.weltetec.depthEditor.app.page.defaultdepthmode

import android.os.Bundle
import android.view.View
import app.base.PageNavigator
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import com.weltetec.depthEditor.databinding.ActivityDefaultDepthModeBinding

class DefaultDepthModeActivity : BasePageActivity() {

    lateinit var pageContext: DefaultDepthModePageContext
    lateinit var binding: ActivityDefaultDepthModeBinding

    override fun onBackPressed() {
        pageContext.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = PageNavigator.Holder.instance
        // Without a navigator there is no page context to bind to, so the activity closes before
        // pageContext is assigned.
        if (navigator == null) {
            finish()
            return
        }
        val pageContext: BasePageContext<DefaultDepthModeActivity>? = navigator.findPage(DefaultDepthModePageContext::class.java)
        // The field is assigned before bindActivity so that onBackPressed and the click listeners
        // can read it.
        this.pageContext = pageContext as DefaultDepthModePageContext
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        when(event.type) {
            1, 2 -> {
                // The binding is inflated once; later type 1 or 2 events reuse it and set the
                // listeners again, which replaces the earlier ones.
                if (!this::binding.isInitialized) {
                    binding = ActivityDefaultDepthModeBinding.inflate(layoutInflater)
                    setContentView(binding.root)
                }

                // The mode rows store the choice and redraw the page; the checkmarks below are
                // recomputed from the stored setting on every received event.
                binding.rlProMode.setOnClickListener {
                    DepthModeSettings.depthModeMmkv.putInt("SP_KEY_DEFAULT_DEPTH_MODE", 0)
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                binding.rlExtremeMode.setOnClickListener {
                    DepthModeSettings.depthModeMmkv.putInt("SP_KEY_DEFAULT_DEPTH_MODE", 1)
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                binding.ivBack.setOnClickListener { pageContext.onBackPressed() }
            }
        }
        // 0 is the pro mode, 1 the extreme mode
        binding.ivProModeDone.visibility = if(DepthModeSettings.getDefaultDepthMode() == 0) View.VISIBLE else View.GONE
        binding.ivExtremeModeDone.visibility =  if(DepthModeSettings.getDefaultDepthMode() == 1) View.VISIBLE else View.GONE
    }

}
