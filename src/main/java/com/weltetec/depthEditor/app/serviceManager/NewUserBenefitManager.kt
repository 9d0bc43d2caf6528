/*
 * Keeps new-user benefit state: camera benefit counts, demo-free usage, activation status and user
 * intention. Each is read from preferences on first use and cached in a nullable field, where null
 * means not yet read. With ALWAYS_FREE set, camera benefits are never active and the demo always
 * counts as used, so checkDemoFreeUsage leaves the session flag false. openDemoProject loads a
 * demo image and its depth map into the settings panel and waits on the project build with the
 * caller's callback.
 */
package com.weltetec.depthEditor.app.serviceManager

import analytics2.Analytics
import app.base.PageNavigator
import app.dispatch.PrjFileBuildCallback
import app.dispatch6.CommonUtils
import util.MainThread
import app.media5.MediaType2
import app.media.ImageCache
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation

object NewUserBenefitManager {

    const val ALWAYS_FREE = true

    private var cameraBenefitTimes: Int? = null
    var activationIsNewUser: Boolean? = null
    var editDemoFreeUsed: Boolean? = null
    var demoFreeUsedThisSession: Boolean = false

    // Set by checkDemoFreeUsage and cleared by the edit page and the portfolio under these names.
    var enteredEditPage: Boolean
        get() = demoFreeUsedThisSession
        set(value) { demoFreeUsedThisSession = value }
    /**
     * enteredEditPage and this property are aliases: reads and writes both go to
     * demoFreeUsedThisSession, as do the two functions below.
     */
    var firstEditPending: Boolean
        get() = demoFreeUsedThisSession
        set(value) { demoFreeUsedThisSession = value }

    fun isDemoFreeUsedThisSession(): Boolean = demoFreeUsedThisSession

    @JvmName("putDemoFreeUsedThisSession")
    fun setDemoFreeUsedThisSession(used: Boolean) {
        demoFreeUsedThisSession = used
    }
    var cachedFlag: Boolean? = null
    val cachedIds = ArrayList<Int>(4)

    var lastTouchX: Float = 0f
    var lastTouchY: Float = 0f

    fun getCameraBenefitTimes(): Int {
        if (cameraBenefitTimes == null) {
            cameraBenefitTimes = SpHelper.spStore.getInt(
                "SP_KEY_NEW_USER_CAMERA_BENEFITS_TIMES",
                0
            )
        }
        return cameraBenefitTimes!!
    }

    @JvmStatic
    fun isCameraBenefitActive(): Boolean {
        return if (ALWAYS_FREE) {
            false
        } else {
            isNewUser() && demoFreeUsedThisSession
        }
    }

    /**
     * The getter is renamed on the JVM so it does not clash with the isCameraBenefitActive()
     * function, which it delegates to.
     */
    @get:JvmName("cameraBenefitActive")
    val isCameraBenefitActive: Boolean get() = isCameraBenefitActive()

    /**
     * Lets Java callers obtain the object as an instance, which the handlers take as owner.
     */
    @JvmStatic fun getInstance(): NewUserBenefitManager = this

    /**
     * Does nothing at zero. Example: a stored 1 becomes 0 and is persisted, and both the exhausted
     * and save events fire. Starting from 3, only the save event fires.
     */
    fun consumeCameraBenefit() {
        if (getCameraBenefitTimes() == 0) return
        cameraBenefitTimes = getCameraBenefitTimes() - 1
        SpHelper.spStore.putInt("SP_KEY_NEW_USER_CAMERA_BENEFITS_TIMES", cameraBenefitTimes!!)
        if (cameraBenefitTimes != null && cameraBenefitTimes == 0) {
            //对应 “剩余次数为0”，当前使用完后权益消耗完毕
            Analytics.onEvent("相机激活_权益消耗完毕")
        }
        Analytics.onEvent("相机激活_免费拍摄次数_保存")
    }


    fun isDemoFreeUsed(): Boolean {
        if (ALWAYS_FREE) return true
        if (editDemoFreeUsed == null) {
            editDemoFreeUsed = SpHelper.spStore.getBoolean(
                "SP_KEY_NEW_USER_EDIT_DEMO_FREE_USED", false
            )
        }
        return editDemoFreeUsed!!
    }

    /**
     * Read from AppStatusStore.preferences, not SpHelper.spStore like the other keys. A missing
     * key counts as not new.
     */
    fun isNewUser(): Boolean {
        if (activationIsNewUser == null) {
            activationIsNewUser = AppStatusStore.preferences.getBoolean(
                "SP_KEY_NEW_USER_ACTIVATION_IS_NEW_USER", false
            )
        }
        return activationIsNewUser!!
    }

    var userIntention: Int? = null

    /**
     * Only INTENTION_A, B or C are cached and persisted. Any other value is ignored and leaves the
     * previous intention in place.
     */
    fun saveUserIntention(i: Int) {
        if (i == INTENTION_A) {
            userIntention = INTENTION_A
            SpHelper.putValue(
                INTENTION_A,
                "SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION"
            )
        } else if (i == INTENTION_B) {
            userIntention = INTENTION_B
            SpHelper.putValue(
                INTENTION_B,
                "SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION"
            )
        } else if (i == INTENTION_C) {
            userIntention = INTENTION_C
            SpHelper.putValue(
                INTENTION_C,
                "SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION"
            )
        }
    }

    const val INTENTION_A = 1
    const val INTENTION_B = 2
    const val INTENTION_C = 3

    /**
     * Resets the session flag on each call. The flag becomes true only for a new user whose demo
     * is not yet used, and the persisted used flag then keeps it false on later calls.
     */
    fun checkDemoFreeUsage() {
        demoFreeUsedThisSession = false
        if (isNewUser() && !isDemoFreeUsed()) {
            demoFreeUsedThisSession = true
            SpHelper.spStore.putBoolean(
                "SP_KEY_NEW_USER_EDIT_DEMO_FREE_USED", true
            )
            editDemoFreeUsed = true
        }
    }

    fun markDemoUsed() = checkDemoFreeUsage()

    var demoProject: PrjFileModel? = null

    /**
     * The settings panel is released and initialised again before it is read. If the panel is
     * null, a toast is shown and function is never invoked.
     */
    fun openDemoProject(filePath: String, function: ((Boolean) -> Unit)?) {
        val fl = FileLocation(filePath, 1)
        val navigator = PageNavigator.Holder.instance
        ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, fl, 0L)
        navigator.releaseSettingsPanel()
        navigator.initSettingsPanel()
        MainThread.clear()
        val editPage = navigator.settingsPanel
        if (editPage == null) {
            ToastUtils.showLong(CommonUtils.baseContext!!.getString(R.string.media_load_fail))
            return
        }
        // Only the two bundled demo images get a depth map path; any other file passes null.
        var mediaPath:String? = null
        if (filePath == DEMO_IMAGE_PATH) {
            mediaPath = DEMO_DEPTH_PATH
        }else if (filePath == DEMO_SCENE_IMAGE_PATH) {
            mediaPath = DEMO_SCENE_DEPTH_PATH
        }
        editPage.tuneHdrRenderNode2.submitImageWithOptions(fl,fl, false,false,mediaPath,true)
        // The project build is waited on as the album's depth analysis waits on it.
        editPage.loadNode.notifyUnknown(
            PrjFileBuildCallback(function, 1, editPage, this)
        )
    }

    const val DEMO_IMAGE_PATH = "home/demo/demo_03_cn_1.1.jpg"
    const val DEMO_DEPTH_PATH = "home/demo/demo_depth_03_cn.png"
    const val DEMO_SCENE_IMAGE_PATH = "home/demo/demo风景.jpg"
    const val DEMO_SCENE_DEPTH_PATH = "home/demo/depth_demo_scene.png"

    const val OPTION_ONE = 1
    const val OPTION_TWO = 2
    const val OPTION_THREE = 3
    const val OPTION_FOUR = 4
}
