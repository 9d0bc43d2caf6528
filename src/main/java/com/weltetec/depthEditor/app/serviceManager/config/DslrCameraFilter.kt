/*
 * Filters the shared DslrCameraConfig.dataList after it loads, working on that list directly and
 * ignoring the result argument. The list is copied, cleared and refilled with the surviving beans
 * in their original order. Downloads are only queued here, and each one finishes later through its
 * own callback.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import app.context.ShaderFilters
import app.context.AppInfo
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import download2.DownloadHelper
import java.io.File

/**
 * Rebuilds DslrCameraConfig.dataList in place. A bean is kept only if the app version is in its
 * supported range and it has at least one style. Missing remote files of kept beans are queued for
 * download.
 */
class DslrCameraFilter : ResultCallback<List<DSLRCameraBean>?> {
    /**
     * Does nothing when dataList is null.
     */
    override fun onResult(result: List<DSLRCameraBean>?) {
        val configManager = DslrCameraConfig.instance
        if (configManager.dataList != null) {
            val newList: MutableList<DSLRCameraBean> = ArrayList()
            newList.addAll(configManager.dataList!!)
            configManager.dataList!!.clear()
            for (i in newList.indices) {
                val dslrCameraBean = newList[i]
                // For example, with app version 120, a supportVersionCode of 121 drops the bean
                // and 120 keeps it. A discardVersionCode of 120 drops it and 121 keeps it. A null
                // code skips that check.
                if (dslrCameraBean.supportVersionCode != null && dslrCameraBean.supportVersionCode!! > AppInfo.getVersionCode()) {
                    continue
                }
                if (dslrCameraBean.discardVersionCode != null && dslrCameraBean.discardVersionCode!! <= AppInfo.getVersionCode()) {
                    continue
                }
                // Beans with no styles are dropped without any download.
                if (dslrCameraBean.styleList.isNotEmpty()) {
                    // LUT and color panel files are fetched only for camera ids 1, 2 and 3, and
                    // only for beans not bundled in assets.
                    if (dslrCameraBean.cameraId == 1 || dslrCameraBean.cameraId == 2 || dslrCameraBean.cameraId == 3) {
                        if (!dslrCameraBean.fromAsset) {
                            for (dslrCameraStyle in dslrCameraBean.styleList) {
                                if (dslrCameraStyle.pribeNoMap.isNotEmpty()) {
                                    // 路径用 Map.Entry 的值(文件名)拼接
                                    for (entry in dslrCameraStyle.pribeNoMap) {
                                        val lutFile = DslrCameraConfig.lutLocalDir + entry.value
                                        if (!DslrLensCache.fileExists(lutFile)) {
                                            // The download address comes from passing the asset
                                            // directory plus the file name through
                                            // ShaderFilters.decryptString. The file is saved under
                                            // the same name in lutLocalDir.
                                            DownloadHelper.getInstance().download("", ShaderFilters.decryptString(DslrCameraConfig.lutAssetDir + entry.value), lutFile, LutDownloadCallback(entry))
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after every style's LUTs are queued, so all LUT downloads of a bean
                        // are requested before its color panel thumbnails.
                        if (!dslrCameraBean.fromAsset) {
                            for (dslrCameraStyle in dslrCameraBean.styleList) {
                                val colorPanelFile = DslrCameraConfig.colorPanelLocalDir + dslrCameraStyle.colorPanelThumbName
                                if (!DslrLensCache.fileExists(colorPanelFile)) {
                                    DownloadHelper.getInstance().download("", ShaderFilters.decryptString(DslrCameraConfig.colorPanelAssetDir + dslrCameraStyle.colorPanelThumbName), DslrCameraConfig.colorPanelLocalDir + dslrCameraStyle.colorPanelThumbName, ColorPanelDownloadCallback(dslrCameraStyle))
                                }
                            }
                        }
                    }

                    // The thumbnail check uses File.exists directly, not DslrLensCache.
                    if (!dslrCameraBean.fromAsset && !File(DslrCameraConfig.thumbLocalDir + dslrCameraBean.thumbName).exists()) {
                        DownloadHelper.getInstance().download("", ShaderFilters.decryptString(DslrCameraConfig.thumbAssetDir + dslrCameraBean.thumbName), DslrCameraConfig.thumbLocalDir + dslrCameraBean.thumbName, CameraDownloadCallback(dslrCameraBean))
                        Log.d("DSLRCamera", "filterData: download thumb " + dslrCameraBean.cameraName)
                    }

                    // Kept beans are appended here even while their downloads are still pending.
                    configManager.dataList!!.add(dslrCameraBean)
                }
            }
        }
    }
}
