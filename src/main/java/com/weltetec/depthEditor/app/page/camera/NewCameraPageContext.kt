/*
 * Page context for the camera page. It stores the jump intent and origin it was created with and
 * maps the page to NewCameraActivity. When the page starts, it logs analytics events.
 */
package com.weltetec.depthEditor.app.page.camera

import android.app.Activity
import android.util.Log
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.base.PageNavigator

/**
 * @Description: 相机页面，数据管理类
 */
class NewCameraPageContext(
    appContext: PageNavigator,
    val jumpIntent: CameraJumpIntent,
    val fromFunction: CameraFromFunction
) : BasePageContext<NewCameraActivity>(appContext) {

    /**
     * Callers that give only the navigator get the default intent and the default origin.
     */
    constructor(appContext: PageNavigator) : this(appContext, CameraJumpIntent.DefaultJumpIntent, CameraFromFunction.DefaultFromFunction)

    override fun getActivityClass(): Class<out Activity> {
        return NewCameraActivity::class.java
    }

    /**
     * This override only delegates, so events are handled exactly as in BasePageContext.
     */
    override fun dispatchEvent(event: Event) {
        super.dispatchEvent(event)
    }

    override fun onStartPage() {
        super.onStartPage()

        // The event is logged only when the stored flag is true. A missing key counts as false.
        if (SpHelper.spStore.getBoolean(" SP_KEY_SPLASH_NEW_USER", false)) {
            Analytics.logEvent("闪屏分流_相机页进入")
        }

        if (NewUserBenefitManager.isNewUser()) {
            Analytics.logEvent("新用户激活_相机页_进入")
        }
        // This experiment event and the debug log run on every page start, with no condition.
        Analytics.logExperimentEvent("409去水印实验_A版_相机页_进入")
        Log.d("GACN4_9", "_409去水印实验_相机页_进入: ")
    }

}
