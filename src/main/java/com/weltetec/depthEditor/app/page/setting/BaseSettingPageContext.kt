/*
 * Shared base for the settings page context: on construction it starts two guide-config loads
 * whose results come back through dispatchers bound to this context, and it builds the per-page
 * state holders the settings screen reads. Each state holder receives this context, so all of them
 * exist before any page callback runs. The activity class is fixed to SettingActivity, and
 * starting the page logs an analytics event after the base start logic.
 */
package com.weltetec.depthEditor.app.page.setting

import analytics2.Analytics
import android.content.SharedPreferences
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraGuideConfig
import app.dispatch3.ConsumerDispatcher
import app.dispatch3.ListConsumerDispatcher
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import guide.config.GuideConfigLoader
import guide2.GuideState
import app.preference.PreferenceStore
import ads.SettingPageActivity
import soundeffect.SoundEffectService
import app.updateinfo.UpdateInfoState

abstract class BaseSettingPageContext<T : SettingPageActivity>(appContext: PageNavigator)
    : BasePageContext<T>(appContext) {

    val policyManager = SoundEffectService.INSTANCE
    /**
     * Read once at construction, so a later unlock is not reflected in this field.
     */
    val adFree = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
    lateinit var prefs: SharedPreferences

    val distributionManager = GuideState(this)
    val sessionController = GuideState(this)
    val loginManager = UpdateInfoState(this)
    val settingsController = app.camera.guide.GuideState(this)
    /** The quick-start tip state; the settings page reads it as settingsController. */
    val panelState = settingsController

    init {
        GuideConfigLoader.INSTANCE.load(ConsumerDispatcher(this, 5) as ResultCallback<List<GuideConfigModel>>)
        CameraGuideConfig.instance.load(ListConsumerDispatcher(this, 6) as ResultCallback<List<GuideConfigModel>>)
    }

    final override fun getActivityClass(): Class<SettingActivity> {
        return SettingActivity::class.java
    }

    override fun onStartPage() {
        super.onStartPage()
        Analytics.onEvent("设置_进入")
    }

}
