/*
 * Shows the watermark settings screen backed by BaseSaveWithWatermarkPageContext. onCreate finds
 * that page context in the navigator and binds itself to it. Resume and stop are forwarded to the
 * context. Each event from the context reassigns the settings view, watermark panel and overlay
 * layer to the context's states and redraws them into the binding's container. On destroy the
 * activity logs the auto-save preference and the chosen watermark id.
 */
package com.weltetec.depthEditor.app.page.saveWithWatermark

import android.annotation.SuppressLint
import android.os.Bundle

import analytics2.Analytics
import app.navbar.BasePageActivity
import app.dalnoza.DalnoZaUtils
import app.base.PageNavigator
import app.prefs.WatermarkPrefs
import app.page.result.ClickActionRouter
import app.watermark.WatermarkPanel
import app.listeners3.WatermarkSettingsView

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityBaseSaveWithWatermarkBinding

class BaseSaveWithWatermarkActivity : BasePageActivity() {

    /**
     * The first read of binding inflates the layout and calls setContentView, so nothing is shown
     * until something reads it.
     */
    private val bindingLazy = lazy {
        ActivityBaseSaveWithWatermarkBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    val binding: ActivityBaseSaveWithWatermarkBinding by bindingLazy

    val watermarkSettingsView = WatermarkSettingsView()
    internal val watermarkPanel = WatermarkPanel()
    /**
     * Assigned in onCreate. Back, resume, stop and event handling all read it, and they throw if
     * it is not yet set.
     */
    lateinit var pageContext: BaseSaveWithWatermarkPageContext

    override fun onBackPressed() {
        super.onBackPressed()
        // The context's finish runs after the activity's own back handling.
        pageContext.finish()
    }

    companion object {
        @JvmField
        val DEFAULT_WATERMARK_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCtx = PageNavigator.Holder.instance
        // The unchecked cast throws if findPage returns null or a page of another type.
        val page = appCtx.findPage(BaseSaveWithWatermarkPageContext::class.java) as BaseSaveWithWatermarkPageContext
        pageContext = page
        pageContext.bindActivity(this, savedInstanceState)

        Analytics.onEventTag("相机水印设置_进入页面")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read at destroy, so the analytics tag reflects the setting in place as the screen
        // closes. The watermark id is logged every time.
        if (WatermarkPrefs.autoSaveWithWatermark) {
            Analytics.onEventTag("相机水印设置_默认带水印")
        }
        DalnoZaUtils.logWatermarkUsage(WatermarkPrefs.watermarkId)
    }

    override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

    override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }

    @SuppressLint("SwitchIntDef")
    override fun onReceiveEvent(event: Event) {
        // Event types 1 and 2 attach a fresh back-button listener (ClickActionRouter kind 2).
        // Other types keep the current one.
        if (event.type == 1 || event.type == 2) {
            binding.ivBack.setOnClickListener(
                ClickActionRouter(this, 2)
            )
        }
        // Each state is assigned just before its view draws, so every event redraws from the
        // context's current objects.
        watermarkSettingsView.state = pageContext.watermarkState
        watermarkSettingsView.render(event, binding.rlContainer)
        watermarkPanel.state = pageContext.tipProvider
        watermarkPanel.bindState(binding.rlContainer)
        binding.zenteRioUiLayer.setState(pageContext.overlayModel)
        binding.zenteRioUiLayer.dispatchEvent(event)
    }
}
