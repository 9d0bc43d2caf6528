/*
 * Preset config loader with a shared instance and lookups by paramsKey. load reads through the
 * parent loader only while the changed-config file under the app's files directory is missing.
 * Once that file exists, it returns the items already in memory on loadExecutor instead.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import android.text.TextUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import util.MessageHelper

class BraviNorConfig(
    modelClass: Class<BraviNorModel>,
    configPath: String,
) : RemoteConfigLoader<BraviNorModel>(modelClass, configPath) {
    /**
     * Only existence is checked: the file's content is never read here. When the file exists,
     * callback.onResult runs on loadExecutor with the current items and no reload happens.
     */
    override fun load(callback: ResultCallback<List<BraviNorModel?>?>) {
        if (!java.io.File(
                MessageHelper.concatStrings(
                    App.instance
                        .filesDir
                        .absolutePath, "/config/camera/filter/camera_preset_model_config_change.json"
                )
            ).exists()
        ) {
            super.load(callback)
        } else {
            loadExecutor.execute(java.lang.Runnable {
                callback.onResult(
                    items
                )
            })
        }
    }

    /**
     * Linear scan that returns the first item whose paramsKey matches. TextUtils.equals treats two
     * nulls as equal. Returns null when nothing matches.
     */
    fun findPreset(paramsKey: String): BraviNorModel? {
        for (i in items.indices) {
            val item = items[i]
            if (TextUtils.equals(item.paramsKey, paramsKey)) {
                return item
            }
        }
        return null
    }

    /**
     * Same scan as findPreset but returns the first matching position. Returns -1 when nothing
     * matches or items is empty.
     */
    fun indexOfPreset(paramsKey: String): Int {
        for (i in items.indices) {
            val item = items[i]
            if (TextUtils.equals(item.paramsKey, paramsKey)) {
                return i
            }
        }
        return -1
    }

    /** 跳过本类对 load 的覆写，直接走父类的加载流程。 */
    fun loadDirect(callback: ResultCallback<List<BraviNorModel?>?>) {
        super.load(callback)
    }

    companion object {
        /**
         * Shared loader bound to the bundled preset config path.
         */
        @JvmField
        val instance = BraviNorConfig(
            BraviNorModel::class.java,
            "config/camera/filter/camera_preset_model_config.json"
        )

        @JvmField
        var presets: ArrayList<BraviNorModel> = ArrayList<BraviNorModel>()
    }
}
