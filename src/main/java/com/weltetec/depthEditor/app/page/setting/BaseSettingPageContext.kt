package com.weltetec.depthEditor.app.page.setting

import analytics2.Analytics
import android.content.SharedPreferences
import app.base.PageNavigator
import callback.SettingConfigCallback
import callback.SettingStateCallback
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraGuideConfig
import app.dispatch3.ConsumerDispatcher
import guide2.GuideState
import panel.PanelState
import app.preference.PreferenceStore
import ads.SettingPageActivity
import soundeffect.SoundEffectService
import app.updateinfo.UpdateInfoState

/**
 * Subclasses always open SettingActivity, whatever T is, because getActivityClass is final here.
 */
abstract class BaseSettingPageContext<T : SettingPageActivity>(appContext: PageNavigator)
    : BasePageContext<T>(appContext) {

    val policyManager = SoundEffectService.INSTANCE
    val adFree = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
    lateinit var prefs: SharedPreferences

    val distributionManager = GuideState(this)
    val sessionController = GuideState(this)
    val loginManager = UpdateInfoState(this)
    val settingsController = app.camera.guide.GuideState(this)
    val panelState = PanelState(this)

    /**
     * Both listeners are added in the constructor, so every new instance registers once at
     * creation; the integer is passed through to each callback.
     */
    init {
        ConsumerDispatcher.INSTANCE.addListener(SettingStateCallback(this, 5))
        CameraGuideConfig.instance.addListener(SettingConfigCallback(this, 6))
    }

    final override fun getActivityClass(): Class<SettingActivity> {
        return SettingActivity::class.java
    }

    override fun onStartPage() {
        super.onStartPage()
        Analytics.onEvent("设置_进入")
    }

}
