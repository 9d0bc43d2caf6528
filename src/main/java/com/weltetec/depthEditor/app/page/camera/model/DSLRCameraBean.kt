/*
 * Describes one selectable camera lens: its localized names, styles, free-try settings and intro
 * resources. It also builds file paths for the lens's thumbnails, color panels and LUTs. Each path
 * helper uses fromAsset to pick either an asset directory or a local download directory, and
 * returns an empty string when the requested style or LUT key is absent. The thumbnail path and
 * the resource-ready flag are memoized in DslrLensCache keyed by cameraId, so both results depend
 * on that shared cache and not only on this instance.
 */
package com.weltetec.depthEditor.app.page.camera.model

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import fileurl.FileUrlUtil
import java.io.File

data class DSLRCameraBean(
    var cameraId: Int = 0,
    var cameraName: MutableMap<String, String?> = HashMap(),
    var styleList: ArrayList<DSLRCameraStyleBean> = ArrayList(),
    var supportVersionCode: Int? = null,
    var discardVersionCode: Int? = null,
    var thumbName: String = "",
    var fromAsset: Boolean = false,
    var isVip: Boolean = false,
    var introText: MutableMap<String, String?> = HashMap(),
    var introPicName: List<List<String?>> = ArrayList(),
    var introColorThumbName: String = "",
    var isFreeTryActive: Boolean = false,
    var freeTryStartDate: String = "",
    var freeTryEndDate: String = "",
    var freeTryCounts: Int = 0,//有效期内总共可试用次数
    var freeTryFrequency: String = "week",
    var newTag: Boolean = false,
) {
    /**
     * Lists every constructor property in declaration order; a new property must be added here by
     * hand or it will not appear in logs.
     */
    override fun toString(): String {
        return "DSLRCameraBean(cameraId=$cameraId, cameraName=$cameraName, " +
                "styleList=$styleList, " +
                "supportVersionCode=$supportVersionCode, " +
                "discardVersionCode=$discardVersionCode, " +
                "thumbName=$thumbName, " +
                "fromAsset=$fromAsset, " +
                "isVip=$isVip, " +
                "introText=$introText, " +
                "introPicName=$introPicName, " +
                "introColorThumbName=$introColorThumbName, " +
                "isFreeTryActive=$isFreeTryActive, " +
                "freeTryStartDate=$freeTryStartDate, " +
                "freeTryEndDate=$freeTryEndDate, " +
                "freeTryCounts=$freeTryCounts, " +
                "freeTryFrequency=$freeTryFrequency, " +
                "newTag=$newTag)"
    }

    /**
     * Copies every field from ano. cameraName and introPicName get new outer containers, and
     * styleList gets new style objects filled by their own copyValueFrom. introText, however, is
     * assigned the same map instance that ano holds.
     */
    @JsonIgnore
    fun copyValueFrom(ano: DSLRCameraBean) {
        this.cameraId = ano.cameraId
        this.cameraName = HashMap<String, String?>().apply { this.putAll(ano.cameraName) }
        this.supportVersionCode = ano.supportVersionCode
        this.discardVersionCode = ano.discardVersionCode
        this.thumbName = ano.thumbName
        this.fromAsset = ano.fromAsset
        this.isVip = ano.isVip
        this.introText = ano.introText
        this.introColorThumbName = ano.introColorThumbName
        this.introPicName = ArrayList<List<String?>>().apply { this.addAll(ano.introPicName) }
        this.isFreeTryActive = ano.isFreeTryActive
        this.freeTryStartDate = ano.freeTryStartDate
        this.freeTryEndDate = ano.freeTryEndDate
        this.freeTryCounts = ano.freeTryCounts
        this.freeTryFrequency = ano.freeTryFrequency
        this.styleList = ArrayList<DSLRCameraStyleBean>().apply {
            for (style in ano.styleList) {
                add(DSLRCameraStyleBean().apply { copyValueFrom(style!!) })
            }
        }
        this.newTag = ano.newTag
    }

    @JsonIgnore
    fun isVipCamera(): Boolean {
        return isVip
    }

    /**
     * Does not look at isVip: the result is true only while DslrFreeTryManager reports more than
     * zero remaining tries for this cameraId, and a null answer counts as zero.
     */
    @JsonIgnore
    fun isHalfVipCamera(): Boolean {
        val unVipRemainingFreeTryCounts: Int = DslrFreeTryManager.getRemainingFreeTries(cameraId) ?: 0
        //未超过试用次数
        return unVipRemainingFreeTryCounts > 0
    }

    @JsonIgnore
    fun getColorPanelThumbFilePath(styleId: Int): String {
        val style = styleList.find { it.styleId == styleId } ?: return ""
        return if (fromAsset) {
            "file:///android_asset/${DslrCameraConfig.colorPanelResDir}${style.colorPanelThumbName}"
        } else {
            "${DslrCameraConfig.colorPanelLocalDir}${style.colorPanelThumbName}"
        }
    }

    @JsonIgnore
    fun getLocalIntroColorThumbPath(): String {
        return FileUrlUtil.getUseFileUrl("${DslrCameraConfig.introAssetDir}$introColorThumbName")
    }

    @JsonIgnore
    fun getLocalIntroPicPath(picName: String): String {
        return FileUrlUtil.getUseFileUrl("${DslrCameraConfig.introAssetDir}$picName")
    }

    /**
     * Looks up lutKey in the chosen style's pribeNoMap, and a missing style or key yields "".
     * Unlike the thumbnail helpers, neither branch adds the android_asset URL prefix.
     */
    @JsonIgnore
    fun getLutPath(lutKey: String, selectStyleId: Int): String {
        val style = styleList.find { it.styleId == selectStyleId } ?: return ""
        val lutPath = style.pribeNoMap[lutKey] ?: return ""
        return if (fromAsset) {
            "${DslrCameraConfig.lutResDir}${lutPath}"
        } else {
            "${DslrCameraConfig.lutLocalDir}${lutPath}"
        }
    }

    /**
     * Returns the cached path when one is present. Every branch stores its result, including the
     * default asset icon used when the local thumbnail file is missing. So while that entry stays
     * cached, a thumbnail downloaded later is not picked up.
     */
    @get:JsonIgnore
    val thumbFilePath: String get() {
        //缓存图片地址
        val cache = DslrLensCache.lensNameCache
        cache.get(cameraId)?.apply {
            return this
        }
        if (fromAsset) {
            val thumbPath = "file:///android_asset/${DslrCameraConfig.thumbResDir}${thumbName}"
            cache.put(cameraId, thumbPath)
            return thumbPath
        } else {
            val localPath = "${DslrCameraConfig.thumbLocalDir}${thumbName}"
            if (File(localPath).exists()) {
                cache.put(cameraId, localPath)
                return localPath
            } else {
                val assetPath = "file:///android_asset/${DslrCameraConfig.thumbResDir}cam_icon_cam_img.webp"
                cache.put(cameraId, assetPath)
                return assetPath
            }
        }
    }

    /**
     * Memoizes isResReadyWithoutCache per cameraId. A false result is stored as well, so the check
     * is not repeated until the cache entry changes.
     */
    @JsonIgnore
    fun isResReady(): Boolean {
        val lensFlagCache = DslrLensCache.lensFlagCache
        lensFlagCache.get(cameraId)?.apply {
            return this
        }
        return isResReadyWithoutCache().apply {
            lensFlagCache.put(cameraId, this)
        }
    }

    /**
     * Asset cameras are always ready. A downloaded camera is ready only if, for every style, each
     * LUT file in pribeNoMap exists under lutLocalDir and a non-empty color panel thumb exists
     * under colorPanelLocalDir. An empty styleList yields true.
     */
    @JsonIgnore
    fun isResReadyWithoutCache(): Boolean {
        if (!fromAsset) {
            for (style in styleList) {
                for ((_, fileName) in style.pribeNoMap) {
                    if (!DslrLensCache.fileExists(DslrCameraConfig.lutLocalDir + fileName)) {
                        return false
                    }
                }
                if (TextUtils.isEmpty(style.colorPanelThumbName) || !DslrLensCache.fileExists(
                        DslrCameraConfig.colorPanelLocalDir + style.colorPanelThumbName
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }

}
