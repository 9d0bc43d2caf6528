/*
 * Backs a media preview page with a list of camera shots and decides, for the shot at
 * currentIndex, whether saving or editing needs VIP. The list comes from either a camera album
 * page context or a portfolio page context, and every action branches on which one it is. Saving
 * runs the VIP check first, then the remove-watermark offer, then the storage-permission request,
 * and each step can stop the flow. Locked shots instead get their VIP resource pairs pushed into
 * the page's helper, which is then refreshed. Several methods index mediaList[currentIndex], so
 * currentIndex must be set to a valid position first.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.text.TextUtils
import android.util.Pair
import app.dispatch5.TagDispatchRunnable
import app.entitlement.PayRecordManager
import app.preview4.PreviewDisplayView
import nordelio.WatermarkTimeChecker
import analytics2.Analytics
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.CameraMediaBeanVersionConstant
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.prilaren.vavcomposition.utils.file.FileLocation
import eventtag.setTag
import util.MessageHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CameraAlbumPreviewPresenter(val pageContext: BasePageContext<*>) {

    companion object {

        @JvmStatic
        fun formatDuration(durationMs: Long): String {
            // The formatter works on a Date built from the duration, and the zone is fixed to
            // GMT+0 so no local offset is added; 65000 ms gives "01:05". The pattern has no hour
            // field, so 3725000 ms (62:05) prints as "02:05".
            val sdf: DateFormat = SimpleDateFormat("mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("GMT+0")
            return sdf.format(Date(durationMs))
        }

        @JvmStatic
        fun isVipRequired(bean: CameraMediaBean): Boolean {
            // Shots with isGenerateByCyriLix set are never locked.
            if (bean.isGenerateByCyriLix) return false
            // Both branches need no active camera benefit, no valid "vip" item, no no-effect path
            // and no new-user benefit on the shot. Type-0 shots newer than VERSION_0 then rely on
            // the flags stored with the shot, isVipPhoto and not isVipWhenTake. Every other shot
            // counts as premium if its preset is marked pro, it uses SolvoVex, or it is a premium
            // video capture; an unknown preset id counts as not pro.
            return if (bean.versionCode > CameraMediaBeanVersionConstant.VERSION_0 && bean.type == 0) {
                !NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && !bean.isVipWhenTake
                        && !bean.useNoEffectPath()
                        && bean.isVipPhoto
                        && !bean.useNewUserBenefit
            } else {
                !NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && !bean.useNoEffectPath()
                        && (BraviNorConfig.getPresetById(bean.presetId)?.pro == true || bean.isUseSolvoVex || bean.isPremiumVideoCapture)
                        && !bean.useNewUserBenefit
            }
        }
    }

    /**
     * currentIndex starts at -1, so this throws until a valid index has been assigned.
     */
    fun isCurrentFree(): Boolean = !isVipRequired(mediaList[currentIndex])

    var clickCount = 0

    var retryCount = 0
    var scale = 0f

    var editStarted = false
    var listLoaded = false
    var watermarkShown = false
    var editRequested = false
    var dialogShown = false

    /**
     * The list is filled as soon as the presenter is built, from the pageContext given to the
     * constructor.
     */
    var mediaList: ArrayList<CameraMediaBean> = loadMediaBeans()
    var currentIndex = -1

    val resourceMap = HashMap<Int, PreviewDisplayView>()

    /**
     * The album and portfolio branches build a new list from the current tab or the selected
     * category. Any other context gets the manager's visibleMediaList.
     */
    fun loadMediaBeans(): ArrayList<CameraMediaBean> {
        return when (pageContext) {
            is CameraAlbumPageContext -> ArrayList<CameraMediaBean>().apply {
                addAll(pageContext.getMediaForTab(pageContext.currentTab))
            }

            is PortfolioPageContext -> ArrayList<CameraMediaBean>().apply {
                addAll(pageContext.getMediaByCategory(pageContext.selectedCategory))
            }

            else -> CameraMediaManager.getInstance().visibleMediaList
        }
    }

    //移除水印
    val removeWatermarkDialogKey = "CAMERA_ALBUM_SHOW_REMOVE_WATERMARK_DIALOG_TIME"
    val removeWatermarkTimeKey = "SHOW_REMOVE_WATERMARK_TIME"

    /**
     * Built once and sent again on each dispatch. It carries the VIP-state and picture-path extra
     * keys, with placeholder values.
     */
    val vipStateEvent = Event(5).apply {
        putExtraInfo("EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE", Any())
        putExtraInfo("EVENT_UPDATE_PICTURE_PATH", Any())
    }

    val resumeEvent = Event(5).apply {
        setTag("RESUME_ADMOB_AD")
    }

    fun postDefaultEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun postEvents() {
        when (pageContext) {
            is CameraAlbumPageContext -> {
                pageContext.dispatchEvent(resumeEvent)
                pageContext.dispatchEvent(vipStateEvent)
                if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                }
            }

            is PortfolioPageContext -> {
                pageContext.dispatchEvent(resumeEvent)
                pageContext.dispatchEvent(vipStateEvent)
                if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                }
            }
        }
    }

    /**
     * The analytics block only runs for shots that have a known preset or use SolvoVex. It logs
     * the switch-off event when the no-effect path is used, or when the user has no entitlement
     * and the preset is pro, missing, or SolvoVex was used; otherwise it logs the switch-on event.
     */
    fun onSaveLocal() {
        Analytics.logEvent("拍摄_完成_保存本地")
        // Returns when the list is empty or the index is past its end, before anything is read.
        if (mediaList.isEmpty() || currentIndex >= mediaList.size) return
        val bean = mediaList[currentIndex]
        if (BraviNorConfig.getPresetById(bean.presetId) != null || bean.isUseSolvoVex) {
            if (bean.useNoEffectPath()) {
                Analytics.logEvent("相机相册页_关闭开关_保存")
            } else if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                val presetById = BraviNorConfig.getPresetById(bean.presetId)
                if (presetById == null || presetById.pro || bean.isUseSolvoVex) {
                    Analytics.logEvent("相机相册页_关闭开关_保存")
                } else {
                    Analytics.logEvent("相机相册页_开启开关_保存")
                }
            } else {
                Analytics.logEvent("相机相册页_开启开关_保存")
            }
        }
        when (pageContext) {
            is CameraAlbumPageContext -> {
                // A locked shot does not save. The album's stateHelper gets the shot and its
                // resource pairs and is refreshed, and the method returns before any offer or
                // permission request.
                if (isVipRequired(bean)) {
                    pageContext.stateHelper.run {
                        mediaBean = bean
                        // Only premium videos and type-0 shots newer than VERSION_0 copy their
                        // vipResourceMap. The watermark thumbnail asset entry is skipped.
                        if (bean.isPremiumVideoCapture || (bean.type == 0 && bean.versionCode > CameraMediaBeanVersionConstant.VERSION_0)) {
                            for (entry in bean.vipResourceMap) {
                                val operatedPath = entry.key
                                val vipPath = entry.value
                                if (!TextUtils.equals(operatedPath, "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp")) {
                                    vipPairs.add(Pair(operatedPath, vipPath))
                                }
                            }
                        }
                        refresh()
                    }
                    return
                }
                // The remove-watermark offer is shown at most twice in total. It is not shown
                // again on the day of the last showing. Example:
                // a stored count of 0 shows it and stores 1, 1 shows it and stores 2, and after
                // that it is skipped.
                if (MessageHelper.isConfigEnabled() && !bean.isContinuousPhoto && !bean.useNewUserBenefit) {
                    val showNum = SpHelper.preferences.getInt(removeWatermarkDialogKey, 0)
                    val lastShowTime = SpHelper.getLongOrDefault(0, removeWatermarkTimeKey)
                    // lastShowTime is 0 when the offer was never shown. While WatermarkTimeChecker
                    // reports that time and now as being in the same period, the offer is held
                    // back even if the count is below 2.
                    val showDirect = WatermarkTimeChecker.isWithinPeriod(lastShowTime, System.currentTimeMillis())
                    if (showNum < 2 && !showDirect) {
                        pageContext.pageSwitcher.show()
                        val newShowNum = showNum + 1
                        // The count and time are written only after show(), and the method
                        // returns, so the permission request is not made on this call.
                        SpHelper.putValue(newShowNum, removeWatermarkDialogKey)
                        SpHelper.putValue(System.currentTimeMillis(), removeWatermarkTimeKey)
                        return
                    }
                }

                // The storage-permission request is the last step and gets the shot through the
                // lambda.
                val lambda = OpenMediaLambda(this, bean)
                pageContext.requestStoragePermission(lambda, null)
                return
            }

            is PortfolioPageContext -> {
                // Same flow as the album branch, using cameraPreviewHelper, watermarkPrompt and
                // PreviewOpenAction.
                if (isVipRequired(bean)) {
                    pageContext.cameraPreviewHelper.run {
                        mediaBean = bean
                        if (bean.isPremiumVideoCapture || (bean.type == 0 && bean.versionCode > CameraMediaBeanVersionConstant.VERSION_0)) {
                            for (entry in bean.vipResourceMap) {
                                val operatedPath = entry.key
                                val vipPath = entry.value
                                if (!TextUtils.equals(operatedPath, "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp")) {
                                    vipPairs.add(Pair(operatedPath, vipPath))
                                }
                            }
                        }
                        refresh()
                    }
                    return
                }

                if (MessageHelper.isConfigEnabled() && !bean.isContinuousPhoto && !bean.useNewUserBenefit) {
                    val showNum = SpHelper.preferences.getInt(removeWatermarkDialogKey, 0)
                    val lastShowTime = SpHelper.getLongOrDefault(0, removeWatermarkTimeKey)
                    val showDirect = WatermarkTimeChecker.isWithinPeriod(lastShowTime, System.currentTimeMillis())
                    if (showNum < 2 && !showDirect) {
                        pageContext.watermarkPrompt.show()
                        val newShowNum = showNum + 1
                        SpHelper.putValue(newShowNum, removeWatermarkDialogKey)
                        SpHelper.putValue(System.currentTimeMillis(), removeWatermarkTimeKey)
                        return
                    }
                }

                pageContext.requestStoragePermission(PreviewOpenAction(this, bean), null)
            }
        }
    }

    /**
     * A locked shot gets its VIP resources applied instead of opening the editor.
     */
    fun onEditClicked() {
        if (!isCurrentFree()) {
            applyVipResources()
            return
        }

        // editStarted makes the editor open only once per presenter. editRequested is set and the
        // SCALE event is sent before the page is asked to open the item.
        if (editStarted) return
        editRequested = true
        postDefaultEvent()
        editStarted = true
        Analytics.logEvent("相机相册_编辑_点击")
        when (pageContext) {
            is CameraAlbumPageContext -> {
                val bean: CameraMediaBean = mediaList[currentIndex]
                val delayedTask = PreviewDelayedTask(this, 0)
                pageContext.run {
                    val fileItem = FileItem()
                    fileItem.fileLocation = FileLocation(bean.path, 0)
                    ConfigManager2.getInstance()
                    // The watermark flag passed on is true only when the config requires a
                    // watermark and the shot is neither a continuous photo nor taken with the
                    // new-user benefit.
                    if (ConfigManager2.isWatermarkRequired() && !bean.isContinuousPhoto && !bean.useNewUserBenefit) {
                        openMediaItem(fileItem, true, bean.useExtendWatermark(), delayedTask)
                    } else {
                        openMediaItem(fileItem, false, bean.useExtendWatermark(), delayedTask)
                    }
                }

            }

            is PortfolioPageContext -> {
                val bean: CameraMediaBean = mediaList[currentIndex]
                pageContext.run {
                    // The portfolio opens the edit page with a TagDispatchRunnable built with 22.
                    // The album uses PreviewDelayedTask built with 0.
                    val tagTask =
                        TagDispatchRunnable(this@CameraAlbumPreviewPresenter, 22)

                    val fileItem = FileItem()
                    fileItem.fileLocation = FileLocation(bean.path, 0)
                    ConfigManager2.getInstance()
                    if (ConfigManager2.isWatermarkRequired() && !bean.isContinuousPhoto && !bean.useNewUserBenefit) {
                        openEditPage(fileItem, true, bean.useExtendWatermark(), tagTask)
                    } else {
                        openEditPage(fileItem, false, bean.useExtendWatermark(), tagTask)
                    }
                }

            }
        }
    }

    /**
     * Does the same helper update as the VIP branch of onSaveLocal, but without the analytics or
     * the early return. It copies resource pairs for type-0 shots at VERSION_1 or later.
     */
    fun applyVipResources() {
        val bean = mediaList[currentIndex]
        when (pageContext) {
            is CameraAlbumPageContext -> {
                pageContext.run {
                    stateHelper.mediaBean = bean
                    if (bean.isPremiumVideoCapture || (bean.type == 0 && bean.versionCode >= CameraMediaBeanVersionConstant.VERSION_1)) {
                        bean.vipResourceMap.forEach { (operatedPath, vipPath) ->
                            if (!TextUtils.equals(operatedPath, "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp")) {
                                stateHelper.vipPairs.add(Pair(operatedPath, vipPath))
                            }
                        }
                    }
                    stateHelper.refresh()
                }

            }

            is PortfolioPageContext -> {
                pageContext.run {
                    cameraPreviewHelper.mediaBean = bean
                    if (bean.isPremiumVideoCapture || (bean.type == 0 && bean.versionCode >= CameraMediaBeanVersionConstant.VERSION_1)) {
                        bean.vipResourceMap.forEach { (operatedPath, vipPath) ->
                            if (!TextUtils.equals(operatedPath, "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp")) {
                                cameraPreviewHelper.vipPairs.add(Pair(operatedPath, vipPath))
                            }
                        }
                    }

                    cameraPreviewHelper.refresh()
                }

            }
        }
    }

    /**
     * Returns false for an empty list, an index past the end, or a CyriLix-generated shot.
     * VERSION_0 type-0 shots are pending when they used a preset or SolvoVex. Newer ones need
     * isVipPhoto without isVipWhenTake, and never count when they are premium video captures.
     */
    fun isVipPhotoPending(): Boolean {
        if (mediaList.isEmpty() || currentIndex >= mediaList.size) return false
        val cameraMediaBean = mediaList[currentIndex]
        if (cameraMediaBean.isGenerateByCyriLix) return false

        if (cameraMediaBean.versionCode == CameraMediaBeanVersionConstant.VERSION_0) {
            return (cameraMediaBean.isUsePreset || cameraMediaBean.isUseSolvoVex) && cameraMediaBean.type == 0
        }
        return (cameraMediaBean.isVipPhoto
                && !cameraMediaBean.isVipWhenTake
                && cameraMediaBean.type == 0
                && !cameraMediaBean.isPremiumVideoCapture)
    }

    /**
     * Reloads the list on each resume until currentIndex fits the new list. Only then is
     * listLoaded set and the resume and SCALE events sent, so later resumes return at once.
     */
    fun onPageResumed() {
        if (listLoaded) return
        mediaList = loadMediaBeans()
        if (currentIndex >= 0 && currentIndex < mediaList.size) {
            listLoaded = true
            when (pageContext) {
                is CameraAlbumPageContext -> pageContext.dispatchEvent(resumeEvent)
                is PortfolioPageContext -> pageContext.dispatchEvent(resumeEvent)
            }
            postDefaultEvent()
        }
    }

}
