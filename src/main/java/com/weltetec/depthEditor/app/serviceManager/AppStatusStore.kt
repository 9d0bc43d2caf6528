/*
 * Holds a process-wide status flag and the private AppStatusData preferences, opened once when the
 * object is first accessed.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.content.Context
import android.content.SharedPreferences
import app.base.PageNavigator

object AppStatusStore {

    @JvmField
    var statusFlag: Boolean = false

    @JvmField
    val preferences: SharedPreferences =
        PageNavigator.Holder.instance.application.getSharedPreferences("AppStatusData", Context.MODE_PRIVATE)
}
