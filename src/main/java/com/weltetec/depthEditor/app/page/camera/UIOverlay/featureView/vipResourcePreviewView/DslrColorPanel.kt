/*
 * Records purchase-page analytics for a captured photo or video and opens the in-app purchase
 * page. reportPurchaseEntries checks which render-model type is active. It then logs events and
 * gathers entry tags into a set and a camera name into a map, both passed to the purchase page.
 * The CameraRenderModel and DslrCameraRenderModel branches read mediaBean, so it must be assigned
 * before reportPurchaseEntries is called. The pairs list is checked only by the CameraRenderModel2
 * branch, which looks up asset thumbnail URIs as first elements. formatTime is a separate mm:ss
 * helper.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView

import tracking.PageInfo
import analytics2.Analytics
import android.content.Context
import android.util.Pair
import app.context.AppInfo
import app.entitlement.VipChecker
import app.base.PageNavigator
import app.dslr.render.AbstractRenderModel
import app.dslr.render.CameraRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.cameraNameOf
import app.dslr.render.hasNonZeroBeautyArgs
import app.dslr.render.isVipCamera
import geometry2.GeometryUtils
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DslrColorPanel {
    /**
     * Ordered list that allows duplicates; containsFirst scans it linearly and compares only each
     * pair's first string.
     */
    val pairs = mutableListOf<Pair<String, String>>()
    fun addEntry(first: String, second: String) {
        pairs.add(Pair(first, second))
    }
    fun containsFirst(key: String) = pairs.any { it.first == key }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mediaBean: CameraMediaBean
    var renderModel: AbstractRenderModel = CameraRenderModel()
    var isVisible = true
    var isPremium = false
    var isLive = false

    /**
     * Uses the current renderModel, mediaBean, pairs and isLive to choose events and tags, then
     * always opens the purchase page once, even if nothing was tagged.
     */
    fun reportPurchaseEntries() {
        val enterSet = HashSet<String>()
        val enterMap = HashMap<String, Any>()
        // Copying the mutable property into a local val lets the when branches smart-cast model to
        // each subtype.
        val model = renderModel
        // Branches are tested in order and only the first match runs; any other
        // AbstractRenderModel subtype adds nothing, so the page opens with an empty set and map.
        when (model) {
            is CameraRenderModel -> {
                if (!VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(model.cameraFilterModel.filterId)) {
                    Analytics.rec("相机_滤镜_付费保存页_内购页_进入")
                }

                if (mediaBean.isUseSolvoVex) {
                    Analytics.rec("相机_智能优化_付费保存页_内购页_进入")
                }

                // Any non-zero beautyMode counts; the new-user flag defaults to false, so a
                // missing preference is logged as an existing user.
                if (model.beautyMode != 0) {
                    Analytics.rec("相机_美颜_付费保存页_内购页_进入")
                    if (SpHelper.spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                        Analytics.rec("相机_美颜_付费保存页_内购页_进入_新用户")
                    } else {
                        Analytics.rec("相机_美颜_付费保存页_内购页_进入_老用户")
                    }
                }

                if (renderModel.flashModel.type == FLASH_TYPE.NIGHT || renderModel.flashModel.type == FLASH_TYPE.STANDARD) {
                    Analytics.rec("相机_拍照_闪光灯_付费保存页_内购页_进入")
                }

                if (mediaBean.isUsePreset) {
                    Analytics.rec("相机_预设_付费保存页_内购页_进入")
                }

                if (isLive) {
                    Analytics.logEvent("相机_拍照_Live图_付费保存页_内购页_进入")
                }
            }

            is CameraRenderModel2 -> {
                // This branch records no analytics events and only fills enterSet, starting with
                // an unconditional tag.
                enterSet.add("ENTER_INFO_相机_美颜模式_付费拦截")
                if (renderModel.flashModel.type == FLASH_TYPE.NIGHT || renderModel.flashModel.type == FLASH_TYPE.STANDARD) {
                    enterSet.add("ENTER_INFO_相机_美颜模式_闪光灯_付费拦截")
                }
                if (containsFirst("file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp")) {
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜参数_付费拦截")
                }

                val context: Context = AppInfo.context
                // Only the first matching thumbnail in this else-if chain adds its style-specific
                // tag. Every match also adds the shared tag, which the HashSet keeps only once.
                if (containsFirst("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp")) {
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_清透")
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")
                } else if (containsFirst("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp")) {
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_质感")
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")
                } else if (containsFirst("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_leica_v_cn.webp")) {
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_奶油")
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")
                } else if (containsFirst("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_candy_tone_cn.webp")) {
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_韩系")
                    enterSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")
                }

                val lightRender = model.lightRenderModel
                // When lightRenderModel is null, the fill-light tag is skipped; otherwise it is
                // added only if the render matches preset 2 or 3.
                if (lightRender != null) {
                    if (lightRender.isSameRender(CameraFilterPresets.getPreset(2)) ||
                            lightRender.isSameRender(CameraFilterPresets.getPreset(3))
                    ) {
                        enterSet.add("ENTER_INFO_相机_美颜模式_补光灯_付费拦截")
                    }
                }
            }

            is DslrCameraRenderModel -> {
                Analytics.rec("相机_微单模式_付费保存页_内购页_进入")
                // Video captures add the video tag, plus a video beauty tag when any custom beauty
                // argument is non-zero.
                if (mediaBean.isVideo()) {
                    Analytics.rec("相机_微单模式_视频_付费保存页_内购页_进入")
                    enterSet.add("ENTER_INFO_相机_微单模式_视频_付费拦截")
                    if (hasNonZeroBeautyArgs(model.beautyCustomArgs)) {
                        enterSet.add("ENTER_INFO_相机_微单模式_视频_美颜_付费拦截")
                    }
                }
                enterSet.add("ENTER_INFO_相机_微单模式_付费拦截")
                if (model.isVipCamera()) {
                    Analytics.rec("相机_微单模式_微单相机_付费保存页_内购页_进入")
                    enterSet.add("ENTER_INFO_相机_微单模式_付费相机")

                    if (mediaBean.isVideo()) {
                        enterSet.add("ENTER_INFO_相机_微单模式_视频_付费相机")
                    }

                    // The camera name goes into the map only when cameraNameOf returns non-null.
                    model.cameraNameOf()?.let { name ->
                        enterMap["ENTER_MAP_KEY_相机_微单模式_付费相机"] = name
                    }
                }
                if (renderModel.flashModel.type == FLASH_TYPE.NIGHT || renderModel.flashModel.type == FLASH_TYPE.STANDARD) {
                    enterSet.add("ENTER_INFO_相机_微单模式_闪光灯_付费拦截")
                    Analytics.rec("相机_微单模式_闪光灯_付费保存页_内购页_进入")
                }

                val beautyArgs = model.beautyCustomArgs
                // Keys missing from beautyCustomArgs count as 0f. A value only adds the beauty tag
                // when nearlyEquals reports it differs from zero.
                val smoothness = beautyArgs[600] ?: 0f
                val hairLine = beautyArgs[203] ?: 0f
                val brightenEyeBagsBack = beautyArgs[900] ?: 0f
                val eventSkinSmoothBack = beautyArgs[700] ?: 0f
                val smoothChanged = !GeometryUtils.nearlyEquals(0f, smoothness) ||
                        !GeometryUtils.nearlyEquals(0f, hairLine) ||
                        !GeometryUtils.nearlyEquals(0f, brightenEyeBagsBack) ||
                        !GeometryUtils.nearlyEquals(0f, eventSkinSmoothBack)
                if (smoothChanged) {
                    Analytics.rec("相机_微单模式_美颜_付费保存页_内购页_进入")
                    enterSet.add("ENTER_INFO_相机_微单模式_美颜_付费拦截")
                }

                val cameraId = model.cameraId
                val cameraName = model.cameraNameOf()
                // A null name or a cameraId of 0 skips the free-try check. If all free tries are
                // used up for a camera named "X", the event becomes
                // "相机_微单模式_半付费相机_X_付费保存页_内购页_进入". The map entry is set to the same name the VIP
                // branch above may already have stored.
                if (cameraName != null && cameraId != 0) {
                    val hasUsedUpAll = DslrFreeTryManager.hasUsedAllFreeTries(cameraId)
                    if (hasUsedUpAll) {
                        val finalEvent = "相机_微单模式_半付费相机_${cameraName}_付费保存页_内购页_进入"
                        Analytics.rec(finalEvent)
                        enterSet.add("ENTER_INFO_相机_微单模式_付费相机_半付费消耗")
                        enterMap["ENTER_MAP_KEY_相机_微单模式_付费相机"] = cameraName
                    }
                }
            }
        }

        // The page identifier, the tag set and the name map travel together in PageInfo to the
        // purchase page context, which is shown straight away.
        PurchasePageContext(PageNavigator.Holder.instance, PageInfo("相机页_付费保存页", enterSet, enterMap)).apply {
            showThisPage()
        }
    }

    companion object {
        // Formats a duration in milliseconds as minutes:seconds.
        @JvmStatic
        fun formatTime(millis: Long): String {
            // A new formatter is built on each call, so no formatter instance is shared between
            // callers.
            val format: DateFormat = SimpleDateFormat("mm:ss")
            // GMT+0 makes the millis read as elapsed time with no zone offset. Minutes wrap at 60,
            // so 65,000 gives "01:05" and 3,725,000 (62 min 5 s) gives "02:05".
            format.timeZone = TimeZone.getTimeZone("GMT+0")
            return format.format(Date(millis))
        }
    }
}
