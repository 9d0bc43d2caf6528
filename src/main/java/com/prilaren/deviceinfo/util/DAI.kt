package com.prilaren.deviceinfo.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.prilaren.deviceinfo.model.DeviceInfo
import com.weltetec.depthEditor.app.App

/**
 * The device-info library's facts about this device, which the app's start (AssetLoader's
 * device-info task) hands to its config. [e] and [u] take the SoC tables that the app ships as
 * qualcomm.json and ti.json; those assets are hidden from a reader, so they are not decoded, and
 * no table refines what [hr] answers.
 */
object DAI {

    /** Takes the Qualcomm SoC table; the asset is hidden, so it is not decoded and nothing is kept. */
    @JvmStatic
    fun e(data: ByteArray?) {
    }

    /** Takes the TI SoC table; the asset is hidden, so it is not decoded and nothing is kept. */
    @JvmStatic
    fun u(data: ByteArray?) {
    }

    /**
     * This device: brand, model, memory in whole GB (rounded up), the GL ES version, the SDK level
     * and the Android id. Without the app's context the memory is 0 and the GL version and id are
     * empty.
     */
    @JvmStatic
    fun hr(): DeviceInfo {
        val context: Context? = App.context
        var memGb = 0
        var glEsVersion = ""
        var id = ""
        if (context != null) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (manager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(memoryInfo)
                val gb = 1024L * 1024L * 1024L
                memGb = ((memoryInfo.totalMem + gb - 1) / gb).toInt()
                glEsVersion = manager.deviceConfigurationInfo?.glEsVersion ?: ""
            }
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }
        return DeviceInfo(Build.BRAND ?: "", Build.MODEL ?: "", memGb, glEsVersion, Build.VERSION.SDK_INT, id)
    }
}
