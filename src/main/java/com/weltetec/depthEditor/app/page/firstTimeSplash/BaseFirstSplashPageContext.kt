/*
 * Base page context for the first-run splash page, which opens FirstSplashActivity. Construction
 * fills fixed lists of icon ids and asset paths, then gets the splash config list from
 * FirstSplashPageManager cast to a FirstSplashConfigManager. A cached list goes straight to a
 * ListConsumerDispatcher bound to this context. Otherwise LoadConfigListTask loads the list in the
 * manager's scope and reports to the same dispatcher.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash

import android.app.Activity
import android.content.Context
import app.context.AppInfo
import app.dispatch3.ListConsumerDispatcher
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.firstTimeSplash.bean.FirstSplashPageInfo
import com.weltetec.depthEditor.app.serviceManager.config.FirstSplashConfigManager
import com.weltetec.depthEditor.app.serviceManager.config.LoadConfigListTask
import java.io.File
import kotlinx.coroutines.launch
import app.page.touch.FirstSplashPageManager
import app.base.PageNavigator

abstract class BaseFirstSplashPageContext(appContext: PageNavigator) :
    BasePageContext<FirstSplashActivity>(appContext) {
    /**
     * Starts empty and is not filled anywhere in this class.
     */
    @JvmField
    val pageInfos: ArrayList<FirstSplashPageInfo> = ArrayList()

    @JvmField
    val iconResIds: ArrayList<Int>

    @JvmField
    val aperturePath: String

    @JvmField
    val thumbPaths: ArrayList<String>

    init {
        val context: Context = AppInfo.appContext
        // Drawable resource ids.
        iconResIds = arrayListOf(2131233079, 2131233082, 2131233081, 2131233080, 2131233083)
        aperturePath = "firstTimeSplashlow/aperture.webp"
        // Holds five entries, the same count as iconResIds.
        thumbPaths = arrayListOf(
            "firstTimeSplash/thumb/splash01.webp",
            "firstTimeSplash/thumb/splash02.webp",
            "firstTimeSplash/thumb/splash03.webp",
            "firstTimeSplash/thumb/splash04.webp",
            "firstTimeSplash/thumb/splash05.webp"
        )
        // The cast checks only the class at runtime, so it works only if FirstSplashPageManager is
        // a FirstSplashConfigManager; otherwise the constructor throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val configManager = FirstSplashPageManager as FirstSplashConfigManager<Any>
        val callback = ListConsumerDispatcher(this, 5)
        // Use the cached config list if present, otherwise load it asynchronously.
        if (!configManager.dataList.isNullOrEmpty()) {
            // With a cached list, postProcessTask runs synchronously before the callback receives the
            // list.
            configManager.postProcessTask?.run()
            callback.onResult(configManager.dataList)
        } else {
            val runnable = configManager.postProcessTask
            // Assigning the value back leaves postProcessTask unchanged. The task gets the runnable
            // captured here, so a later replacement is not seen.
            configManager.postProcessTask = runnable
            // The load runs in the manager's coroutine scope, so the callback may be reached only
            // after the constructor has returned.
            configManager.scope.launch {
                LoadConfigListTask(configManager, runnable, callback).execute()
            }
        }
    }

    /**
     * Final, so subclasses always open FirstSplashActivity.
     */
    final override fun getActivityClass(): Class<out Activity> {
        return FirstSplashActivity::class.java
    }

    final override fun onEnterPage() {
        super.onEnterPage()
    }

    companion object {
        /**
         * Computed once on first companion access from App.INSTANCE's files directory plus
         * splash_video, ending in a separator so file names can be appended directly.
         */
        @JvmField
        val splashVideoDir: String =
            App.INSTANCE.filesDir.absolutePath + File.separator + "splash_video" + File.separator
    }
}
