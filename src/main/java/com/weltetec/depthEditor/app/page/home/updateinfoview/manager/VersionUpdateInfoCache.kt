/*
 * Holds shared state for version update info: a coroutine scope on Dispatchers.Default, the last
 * loaded list (null until set) and a loading flag, which loading also exposes through a JVM setter
 * named putLoading.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.manager

import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import dispatch.DeviceUtils
import kotlinx.coroutines.Dispatchers
import scope.PrjFileHelper

internal object VersionUpdateInfoCache {
    val scope =
        PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + Dispatchers.Default)
    var versionUpdateInfos: ArrayList<VersionUpdateInfo>? = null
    var isLoading = false

    /** The same flag under the name the update info state sets. */
    var loading: Boolean
        get() = isLoading
        @JvmName("putLoading") set(value) {
            isLoading = value
        }
}
