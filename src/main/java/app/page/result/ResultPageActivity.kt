package app.page.result

import aigc.AigcMarkHelper
import aigcdialog.DialogCallback
import analytics2.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import appmode.AppMode
import background.PageTask
import base.AppContext
import app.util.DensityUtils as DisplayUtil
import app.context.ViewUtil
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActivityTask
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.serviceManager.AppSp
import com.weltetec.depthEditor.app.serviceManager.PurchaseManager
import com.weltetec.depthEditor.databinding.ActivityResultBinding
import com.weltetec.depthEditor.databinding.PageResultExportProgressViewBinding
import com.weltetec.depthEditor.databinding.PageResultQuitExportingDialogBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import common.OnEvent
import common.StateViewBinder
import delayed.DelayedPageTask
import device.DeviceLevel
import dialogclick.DialogClickListener
import enhance.EnhanceEntry
import enhance.EnhanceLaunchState
import enhance.EnhancePrefs
import enhance.EnhanceStarter
import app.enhance.remote.BelleDorManager
import exif.ExifInfoFactory
import exportquit.QuitExportDialogView
import featureusage.FeatureUsage
import app.frame.config.FrameListConfig
import frameparams.FrameParamsApply
import frameparams.FrameParamsCheck
import app.util.image.ImageSizes
import java.io.IOException
import java.util.Locale
import nodetask.NodeTask
import org.greenrobot.eventbus.ThreadMode
import app.navbar.BasePageActivity
import app.base.PageNavigator
import rectfit.RectFit
import rendernode.WatermarkAigcCheck
import resolution.ResolutionConfig
import dranenia.CenteredImageSpan
import app.text.TextConcat as TextJoin
import transformtask.TransformApply
import transformtask.TransformCheck
import unlock.UnlockManager
import app.util.DensityUtils as DensityUtil
import app.util.MainThread
import vip.UsingVipView
import widget.UserWorkStateView

open class ResultPageActivity : BasePageActivity() {
    lateinit var vb: ActivityResultBinding
    lateinit var pageContext: ResultPageContext

    @JvmField
    val userWorkStateView = UserWorkStateView()

    @JvmField
    val quitExportDialogView = QuitExportDialogView()

    @JvmField
    val tutorialMaskBinder = StateViewBinder(2)

    @JvmField
    val usingVipView = UsingVipView()

    @SuppressLint("ClickableViewAccessibility")
    open fun initClickListeners() {
        vb.ivBack.setOnClickListener { onClick(it) }
        vb.ivHome.setOnClickListener { onClick(it) }
        vb.rlSave.setOnClickListener { onClick(it) }
        vb.rlShare.setOnClickListener { onClick(it) }
        vb.rlSettings.setOnClickListener { onClick(it) }
        vb.rlDownloadModel.setOnClickListener { onClick(it) }
        vb.rlNext.setOnClickListener { onClick(it) }
        vb.rlEnhanceRecentTask.setOnClickListener { onClick(it) }
        vb.tvBtUltraHd.setOnClickListener { onClick(it) }
        vb.ivAiGenerate.setOnClickListener { onClick(it) }
        vb.vWaterMark.setOnClickListener { onClick(it) }
        vb.clAigcBubble.setOnClickListener { onClick(it) }
    }

    open fun onClick(view: View) {
        val binding = vb
        val rlSave = binding.rlSave
        var path = ""
        if (view === rlSave) {
            val page = pageContext
            Analytics.logEvent("\u7f16\u8f91\u5b8c\u6210\u7387_\u5b8c\u6210\u9875_save")
            val overlayState = page.zenteRioState
            val editedInfo = overlayState.previewState.mediaInfo
            if (editedInfo != null) {
                path = editedInfo.path
            } else {
                val resultInfo = overlayState.exportState.resultMediaInfo
                if (resultInfo != null) {
                    path = resultInfo.path
                }
            }
            page.saveImage(path)
        } else if (view === binding.ivBack) {
            val page = pageContext
            if (!page.released) {
                if (page.zenteRioState.exportState.exporting) {
                    val dialogState = page.quitExportDialogState
                    if (!dialogState.showing) {
                        dialogState.showing = true
                        val event = Event.EventPresets.SCALE
                        dialogState.pageContext.dispatchEvent(event)
                    }
                } else {
                    page.goBack()
                }
            }
        } else if (view === binding.ivHome) {
            val page: BasePageContext<*> = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                if (pageManager.hasPage(NewHomePageContext::class.java)) {
                    pageManager.popUntil(NewHomePageContext::class.java)
                    val homePage: BaseNewHomePageContext? = pageManager.findPage(NewHomePageContext::class.java)
                    if (homePage != null) {
                        val retouchTips = homePage.portraitRetouchTips
                        if (retouchTips.showing) {
                            retouchTips.dismiss()
                        }
                    }
                } else {
                    val manager = PageNavigator.Holder.instance
                    manager.push(NewHomePageContext(manager))
                }
            }
        } else if (view === binding.rlShare) {
            val page = pageContext
            if (page.zenteRioState.exportState.resultMediaInfo != null) {
                Analytics.logEvent("\u7f16\u8f91\u5b8c\u6210\u7387_\u5b8c\u6210\u9875_share")
                val overlayState = page.zenteRioState
                val editedInfo = overlayState.previewState.mediaInfo
                if (editedInfo != null) {
                    path = editedInfo.path
                } else {
                    val resultInfo = overlayState.exportState.resultMediaInfo
                    if (resultInfo != null) {
                        path = resultInfo.path
                    }
                }
                if (!page.saved) {
                    // Save first; sharing continues once the image is written
                    page.sharePending = true
                    page.executor.execute(PageTask(21, page, path))
                } else {
                    val activity = page.activity
                    if (activity != null) {
                        val string = activity.getString(2131890373)
                        String.format(Locale.US, string, AppContext.getAppName()) +
                                "\nhttps://sj.qq.com/myapp/detail.htm?apkName=com.welnolix.pro.camera.cn"
                        val savedUri = page.savedUri
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "image/*"
                        intent.putExtra("android.intent.extra.STREAM", savedUri)
                        intent.flags = 268435456
                        activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab"))
                    }
                }
            }
        } else if (view === binding.rlSettings) {
            val page = pageContext
            Analytics.logEvent("\u5b8c\u6210_\u8bbe\u7f6e_\u70b9\u51fb")
            Analytics.logEvent("\u5b8c\u6210\u9875_\u827a\u672f\u76f8\u6846_\u70b9\u51fb")
            page.bottomMenuState.mainMenuState.openSettings()
        } else if (view === binding.rlDownloadModel) {
            // The download button has no action on this page
        } else if (view === binding.rlNext) {
            val page: BasePageContext<*> = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                Analytics.logEventV2("\u5b8c\u6210\u9875_\u4e0b\u4e00\u5f20")
                if (!AppMode.Holder.instance.isLite()) {
                    val info = FeatureInfo()
                    info.setModuleId(16000)
                    FeatureUsage.instance.record(info)
                }
                if (pageManager.hasPage(AlbumPageContext::class.java)) {
                    pageManager.popUntil(AlbumPageContext::class.java)
                } else if (pageManager.hasPage(CameraAlbumPageContext::class.java)) {
                    pageManager.popUntil(CameraAlbumPageContext::class.java)
                } else if (pageManager.hasPage(NewHomePageContext::class.java)) {
                    pageManager.popUntil(NewHomePageContext::class.java)
                } else {
                    val manager = PageNavigator.Holder.instance
                    manager.push(AlbumPageContext(manager))
                }
            }
        } else if (view === binding.rlEnhanceRecentTask) {
            val page: BasePageContext<*> = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                EnhanceEntry.Holder.instance.entrySource = 3
                BelleDorPageContext(pageManager, 0).showThisPage()
            }
        } else if (view === binding.tvBtUltraHd) {
            val page = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                Analytics.logEventV2("\u5b8c\u6210\u9875_\u8d85\u6e05\u4fee\u590d")
                val manager = PageNavigator.Holder.instance
                MainThread.check()
                val originInput = manager.renderer.originInput
                page.enhanceSourcePath = FileLocation(originInput.path, 0).path
                if (!TextUtils.isEmpty(page.enhanceSourcePath)) {
                    EnhancePrefs.sp.putBoolean("HAS_CLICK_RESULT_PAGE_HD_BT", true)
                    EnhanceEntry.Holder.instance.setEntry(2, page.enhanceSourcePath)
                    EnhanceLaunchState.from = 1
                    if ((PurchaseManager.isVip() || UnlockManager.Holder.instance.isUnlocked("vip"))
                        && EnhancePrefs.sp.getInt("USE_ENHANCE_TIMES", 0) > 0
                    ) {
                        EnhanceStarter.start(page.enhanceSourcePath, false, null)
                    } else {
                        EnhanceIntroducePageContext(pageManager, 2).showThisPage()
                    }
                }
            }
        } else if (view === binding.ivAiGenerate || view === binding.vWaterMark) {
            AigcMarkHelper.showAigcDialog(binding.root, DialogCallback(this, 17), false)
        } else if (view === binding.clAigcBubble) {
            // Taps on the bubble are consumed without an action
        }
    }

    final override fun onBackPressed() {
        val page = pageContext
        if (!page.released) {
            val overlayState = page.zenteRioState
            if (overlayState.exportState.exporting) {
                val dialogState = page.quitExportDialogState
                if (!dialogState.showing) {
                    dialogState.showing = true
                    val event = Event.EventPresets.SCALE
                    dialogState.pageContext.dispatchEvent(event)
                }
            } else {
                val aiTipState = overlayState.aiTipState
                if (aiTipState.showing) {
                    aiTipState.dismiss()
                } else {
                    page.goBack()
                }
            }
        }
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = PageNavigator.Holder.instance.findPage(ResultPageContext::class.java)
        if (context == null) {
            finish()
            return
        }
        pageContext = context
        context.onActivityCreate(this, bundle)
    }

    @OnEvent(threadMode = ThreadMode.MAIN)
    override fun onReceiveEvent(event: Event) {
        val type = event.type
        if (type != 1 && type != 2) {
            if (type == 4) {
                val userWorkState = pageContext.userWorkState
                val workView = userWorkStateView
                workView.state = userWorkState
                workView.update(event, vb.root)
            } else if (type == 5) {
                refreshViews(event)
            }
        } else {
            if (!::vb.isInitialized) {
                vb = ActivityResultBinding.inflate(layoutInflater)
                setContentView(vb.root)
            }
            initClickListeners()
            refreshViews(event)
            val tvDownloadAdvancedAi = vb.tvDownloadAdvancedAi
            val page = pageContext
            val activity: Context = page.activity
            var text = page.downloadAiText
            if (text == null) {
                val content = TextJoin.concat("[emoji]", activity.getString(2131889700))
                page.downloadAiText = SpannableString(content)
                val iconSize = DisplayUtil.dp2px(16.0f)
                val maxPixels = DisplayUtil.dp2px(16.0f) * iconSize
                var bitmap: Bitmap? = null
                try {
                    bitmap = BitmapUtil.decodeAsset(maxPixels, "lens/emoji/edit_icon_emoji.png")
                } catch (e: IOException) {
                    // Without the icon the plain text is shown
                }
                if (bitmap != null) {
                    val imageSpan = CenteredImageSpan(activity, bitmap)
                    // Replace the "[emoji]" placeholder with the icon
                    page.downloadAiText.setSpan(imageSpan, 0, 7, 17)
                }
                text = page.downloadAiText
            }
            tvDownloadAdvancedAi.text = text
            if (event.type == 2) {
                MainThread.postDelayed(100L, ActivityTask(this, 10))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

    final override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }

    fun refreshViews(event: Event) {
        vb.tvDebugExportTimeOverhead.visibility = 8
        val quitDialogView = quitExportDialogView
        quitDialogView.state = pageContext.quitExportDialogState
        val root = vb.root
        val dialogState = quitDialogView.state
        if (dialogState != null) {
            if (!dialogState.showing) {
                val dialogBinding = quitDialogView.binding
                if (dialogBinding != null) {
                    root.removeView(dialogBinding.root)
                    quitDialogView.binding = null
                }
            } else if (quitDialogView.binding == null) {
                val dialogBinding = PageResultQuitExportingDialogBinding.inflate(LayoutInflater.from(root.context), root, true)
                quitDialogView.binding = dialogBinding
                dialogBinding.rlQuit.setOnClickListener(OverlayClickListener(quitDialogView, 8))
                dialogBinding.rlStay.setOnClickListener(DialogClickListener(quitDialogView, 27))
            }
        }
        val vipView = usingVipView
        vipView.state = pageContext.usingVipState
        vipView.update(event, vb.rlUsingVipContainer)
        if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_UPDATE_USER_WORK_STATE") != null) {
            val workView = userWorkStateView
            workView.state = pageContext.userWorkState
            workView.update(event, vb.rlExtraContainer)
        }
        if (!pageContext.bottomMenuState.mainMenuState.expanded) {
            vb.rlTopBar.visibility = 0
            val layoutParams = vb.rlTopBar.layoutParams
            layoutParams.height = resources.getDimensionPixelSize(2131165992)
            vb.rlTopBar.layoutParams = layoutParams
            vb.tvResultTitle.setText(if (pageContext.zenteRioState.exportState.exporting) 2131890052 else 2131890051)
            vb.ivHome.visibility = if (!pageContext.zenteRioState.exportState.exporting) 0 else 4
        } else {
            val layoutParams = vb.rlTopBar.layoutParams
            layoutParams.height = 0
            vb.rlTopBar.layoutParams = layoutParams
        }
        vb.rlSave.visibility = 0
        vb.rlSettings.visibility = 0
        vb.rlShare.visibility = 0
        vb.rlDownloadModel.visibility = 8
        if (!AppMode.Holder.instance.isLite()) {
            val saved = pageContext.saved
            val taskManager = BelleDorManager.Holder.INSTANCE
            val empty = synchronized(taskManager) {
                taskManager.tasks.isEmpty()
            }
            ViewUtil.setEnabled(saved, vb.rlEnhanceRecentTask)
            ViewUtil.setVisibleOrGone(!empty, vb.rlEnhanceRecentTask)
            ViewUtil.setVisibleOrInvisible(BelleDorManager.hasUnreadResult(), vb.ivBelleDorYellowDot)
            EnhancePrefs.sp.getBoolean("HAS_CLICK_RESULT_PAGE_HD_BT", false)
            val page = pageContext
            // The HD button is offered only for saved, not yet enhanced results below the size limit
            val showHdButton = saved && !page.hdEnhanced
                    && Math.min(page.resultSize.width, page.resultSize.height) < 6720
                    && vb.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToBottom() == 0
            ViewUtil.setVisibleOrGone(showHdButton, vb.clEnhanceBtContainer)
        } else {
            val views = arrayOf<View?>(vb.rlEnhanceRecentTask, vb.clEnhanceBtContainer)
            for (view in views) {
                view?.visibility = 4
            }
        }
        vb.settingsBtnTutorialView.setState(pageContext.tutorialState)
        val maskBinder = tutorialMaskBinder
        maskBinder.state = pageContext.tutorialMaskState
        maskBinder.bind(vb.root)
        vb.canvasAreaView.setState(pageContext.canvasAreaState)
        val canvasAreaView = vb.canvasAreaView
        val canvasState = canvasAreaView.state
        if (canvasState != null) {
            val gestureHolder = canvasAreaView.gestureViewHolder
            gestureHolder.state = canvasState.gestureState
            gestureHolder.update(event, canvasAreaView)
            val previewState = canvasAreaView.state.previewState
            val previewHolder = canvasAreaView.previewHolder
            previewHolder.state = previewState
            previewHolder.update(canvasAreaView)
            if (event.type != 4) {
                val resultPage = canvasAreaView.state.pageContext
                Log.e("GLRenderSurfaceView", "aaa: refreshWithPageState: ")
                val manager = PageNavigator.Holder.instance
                MainThread.check()
                val renderer = manager.renderer
                if (renderer != null && (manager.getPage(BasePageContext::class.java) === resultPage
                            && !resultPage.zenteRioState.exportState.exporting)
                ) {
                    val prjFile = resultPage.prjFileModel
                    val renderModel = prjFile.getRenderModel()
                    val resolution = ResolutionConfig.Holder.instance
                    val frameId = renderModel.getFrameModel().getFrameId()
                    val bean = FrameListConfig.getInstance().findItem(frameId)
                    val previewSize: IntArray
                    if (!resultPage.bottomMenuState.mainMenuState.expanded) {
                        if (!TextUtils.equals(frameId, "ORIGINAL")
                            && (bean == null || !TextUtils.equals(bean.groupId, "ProWatermark"))
                        ) {
                            previewSize = ImageSizes.framedSize(prjFile.origFile)
                        } else {
                            val origFile = prjFile.origFile
                            previewSize = ImageSizes.limitedSize(resolution.maxResolution, origFile)
                        }
                    } else {
                        previewSize = ImageSizes.menuExpandedSize(prjFile.origFile)
                    }
                    val origFile = prjFile.origFile
                    val limitedSize = ImageSizes.limitedSize(resolution.maxResolution, origFile)
                    val resultInput = renderer.resultInput
                    resultInput.setReady(false)
                    if (resultPage.hdEnhanced) {
                        val location = FileLocation(resultPage.hdEnhancedPath, 0)
                        resultInput.setSource(previewSize[0] * previewSize[1], location)
                    } else {
                        val originInput = renderer.originInput
                        val location = FileLocation(originInput.path, 0)
                        resultInput.setSource(previewSize[0] * previewSize[1], location)
                    }
                    val exifInfo = ExifInfoFactory.Holder.instance.create(renderModel.getApertureModel())
                    val hasAigcMark = AigcMarkHelper.hasAigcMark(prjFile.renderModel)
                    val aigcNode = renderer.frameNode
                    aigcNode.submit("submitData", WatermarkAigcCheck(aigcNode, hasAigcMark), NodeTask(2, aigcNode, hasAigcMark))
                    val frameModel = renderModel.getFrameModel()
                    val frameOrigFile = prjFile.origFile
                    val frameWidth = limitedSize[0]
                    val frameHeight = limitedSize[1]
                    val frameNode = renderer.frameNode
                    frameNode.submit(
                        "submitData",
                        FrameParamsCheck(frameNode, frameModel, exifInfo, frameOrigFile, frameWidth, frameHeight),
                        FrameParamsApply(frameNode, frameModel, exifInfo, frameOrigFile, frameWidth, frameHeight)
                    )
                    if (resultPage.activity != null) {
                        val areaState = resultPage.canvasAreaState
                        val topSpace = areaState.getTopSpace()
                        val bottomSpace = areaState.getBottomSpace()
                        Log.d("devtrace", "setParamsForResultPagePreview: " + topSpace)
                        val positionTransformModel = renderModel.getPositionTransformModel()
                        val transformNode = renderer.transformNode
                        transformNode.submit(
                            "submitData",
                            TransformCheck(transformNode, topSpace, bottomSpace, positionTransformModel, 1),
                            TransformApply(transformNode, topSpace, bottomSpace, positionTransformModel, 1)
                        )
                        val maskPositionTransformModel = renderModel.getPositionTransformModel()
                        val maskTransformNode = renderer.maskTransformNode
                        maskTransformNode.submit(
                            "submitData",
                            TransformCheck(maskTransformNode, topSpace, bottomSpace, maskPositionTransformModel, 1),
                            TransformApply(maskTransformNode, topSpace, bottomSpace, maskPositionTransformModel, 1)
                        )
                        val resultInfo = resultPage.zenteRioState.exportState.resultMediaInfo
                        val renderGraph = renderer.renderGraph
                        if (resultInfo != null) {
                            renderGraph.switchTo("ResultPageNormalPreviewNode")
                        } else {
                            renderGraph.switchTo("ResultPageOrigImagePreviewNode")
                        }
                    }
                }
                MainThread.check()
                val currentRenderer = manager.renderer
                if (currentRenderer != null) {
                    currentRenderer.renderGraph.requestRender()
                }
            }
        }
        vb.bottomMenuContainer.setState(pageContext.bottomMenuState)
        val bottomMenuContainer = vb.bottomMenuContainer
        val menuState = bottomMenuContainer.state
        if (menuState != null) {
            val mainMenuState = menuState.mainMenuState
            val mainMenuHolder = bottomMenuContainer.mainMenuHolder
            mainMenuHolder.state = mainMenuState
            mainMenuHolder.update(event, bottomMenuContainer.mainMenuContainer)
            val secondMenuState = bottomMenuContainer.state.secondMenuState
            val secondMenuHolder = bottomMenuContainer.secondMenuHolder
            secondMenuHolder.state = secondMenuState
            secondMenuHolder.update(event, bottomMenuContainer.secondMenuContainer)
            val thirdMenuState = bottomMenuContainer.state.thirdMenuState
            val thirdMenuHolder = bottomMenuContainer.thirdMenuHolder
            thirdMenuHolder.state = thirdMenuState
            val thirdMenuContainer = bottomMenuContainer.thirdMenuContainer
            thirdMenuHolder.update(event, thirdMenuContainer)
            val thirdMenuExtraState = bottomMenuContainer.state.thirdMenuExtraState
            val thirdMenuExtraHolder = bottomMenuContainer.thirdMenuExtraHolder
            thirdMenuExtraHolder.state = thirdMenuExtraState
            thirdMenuExtraHolder.update(event, thirdMenuContainer)
            val fourthMenuState = bottomMenuContainer.state.fourthMenuState
            val fourthMenuHolder = bottomMenuContainer.fourthMenuHolder
            fourthMenuHolder.state = fourthMenuState
            val fourthMenuContainer = bottomMenuContainer.fourthMenuContainer
            fourthMenuHolder.update(event, fourthMenuContainer)
            val fourthMenuExtraState = bottomMenuContainer.state.fourthMenuExtraState
            val fourthMenuExtraHolder = bottomMenuContainer.fourthMenuExtraHolder
            fourthMenuExtraHolder.state = fourthMenuExtraState
            fourthMenuExtraHolder.update(event, fourthMenuContainer)
        }
        vb.zenteRioUiLayer.setState(pageContext.zenteRioState)
        val zenteRioUiLayer = vb.zenteRioUiLayer
        val rlExtraContainer = vb.rlExtraContainer
        val overlayState = zenteRioUiLayer.state
        if (overlayState != null) {
            val tipState = overlayState.tipState
            val tipHolder = zenteRioUiLayer.tipHolder
            tipHolder.state = tipState
            tipHolder.update(zenteRioUiLayer)
            val loadingState = zenteRioUiLayer.state.loadingState
            val loadingHolder = zenteRioUiLayer.loadingHolder
            loadingHolder.state = loadingState
            loadingHolder.update(zenteRioUiLayer)
            val toastState = zenteRioUiLayer.state.toastState
            val toastHolder = zenteRioUiLayer.toastHolder
            toastHolder.state = toastState
            toastHolder.update(zenteRioUiLayer)
            val guideState = zenteRioUiLayer.state.guideState
            val guideHolder = zenteRioUiLayer.guideHolder
            guideHolder.state = guideState
            guideHolder.update(event, zenteRioUiLayer)
            val alertState = zenteRioUiLayer.state.alertState
            val alertHolder = zenteRioUiLayer.alertHolder
            alertHolder.state = alertState
            alertHolder.update(zenteRioUiLayer)
            val previewTipState = zenteRioUiLayer.state.previewState
            val previewTipHolder = zenteRioUiLayer.previewTipHolder
            previewTipHolder.state = previewTipState
            previewTipHolder.update(event, zenteRioUiLayer)
            val exportState = zenteRioUiLayer.state.exportState
            val progressHolder = zenteRioUiLayer.exportProgressHolder
            progressHolder.state = exportState
            if (exportState != null) {
                if (!exportState.exporting) {
                    val progressBinding = progressHolder.binding
                    if (progressBinding != null) {
                        zenteRioUiLayer.removeView(progressBinding.root)
                        progressHolder.binding = null
                    }
                } else {
                    if (progressHolder.binding == null) {
                        val createdBinding = PageResultExportProgressViewBinding.inflate(
                            LayoutInflater.from(zenteRioUiLayer.context),
                            zenteRioUiLayer, true
                        )
                        progressHolder.binding = createdBinding
                        createdBinding.vProgress.setPaintStrokeWidth(DensityUtil.dp2px(4.0f))
                    }
                    progressHolder.binding.vProgress.setSweepAngelRatio(progressHolder.state.getProgress())
                    val tvLoadingText = progressHolder.binding.tvLoadingText
                    val textState = progressHolder.state
                    val stage = textState.stage
                    val stage0Texts = textState.stage0Texts
                    val textRes: Int
                    if (stage == 0) {
                        textRes = stage0Texts[textState.tipIndex % stage0Texts.size]
                    } else if (stage == 1) {
                        val tipIndex = textState.tipIndex
                        val stage1Texts = textState.stage1Texts
                        textRes = stage1Texts[tipIndex % stage1Texts.size]
                    } else {
                        val index = textState.tipIndex % stage0Texts.size
                        textRes = textState.stage2Texts[index]
                    }
                    tvLoadingText.setText(textRes)
                    val ivIcon = progressHolder.binding.ivIcon
                    val iconState = progressHolder.state
                    val iconStage = iconState.stage
                    val stageIcons = iconState.stageIcons
                    ivIcon.setImageResource(if (iconStage == 0) stageIcons[0] else if (iconStage == 1) stageIcons[1] else stageIcons[2])
                    progressHolder.binding.tvProgress.text = (progressHolder.state.getProgress() * 100.0f).toInt().toString() + "%"
                    val tvEstimateTime = progressHolder.binding.tvEstimateTime
                    val builder = StringBuilder()
                    val origFileMmd = progressHolder.state.pageContext.prjFileModel.getOrigFileMmd()
                    val maxSide = Math.max(origFileMmd.width, origFileMmd.height)
                    val deviceLevel = DeviceLevel.instance
                    val level = deviceLevel.getLevel()
                    val highEnd = deviceLevel.isHighEnd()
                    // Rough export time estimate in seconds by device level and image size
                    var seconds = 10
                    if (highEnd) {
                        if (maxSide < 5000) {
                            if (maxSide >= 4000) {
                                seconds = 8
                            } else {
                                seconds = 5
                            }
                        }
                    } else if (deviceLevel.isMidEnd()) {
                        if (maxSide < 3000) {
                            seconds = 5
                        }
                    } else if (level != 0) {
                        seconds = 30
                    } else {
                        seconds = 5
                    }
                    tvEstimateTime.text = builder.append(seconds).append("s").toString()
                    progressHolder.binding.tvDebugExporterProgress.visibility = 8
                    progressHolder.binding.tvDebugExportTime.visibility = 8
                }
            }
            val aiTipState = zenteRioUiLayer.state.aiTipState
            val aiTipHolder = zenteRioUiLayer.aiTipHolder
            aiTipHolder.state = aiTipState
            aiTipHolder.update(rlExtraContainer)
        }
        val showAigcMark = pageContext.isAigcMarkShown()
        ViewUtil.setVisibleOrGone(showAigcMark, vb.clAigc)
        if (showAigcMark) {
            val page = pageContext
            val width = vb.canvasAreaView.width
            val height = vb.canvasAreaView.height
            if (page.isAigcMarkShown() && width != 0 && height != 0) {
                val dalroNexState = page.zenteRioState
                var mediaInfo = dalroNexState.previewState.mediaInfo
                if (mediaInfo == null) {
                    mediaInfo = dalroNexState.exportState.resultMediaInfo
                }
                if (mediaInfo != null) {
                    val displayRect = page.aigcDisplayRect
                    val areaState = page.canvasAreaState
                    RectFit.fitCenter(
                        displayRect, 0.0f, areaState.getTopSpace().toFloat(), width.toFloat(),
                        (height - areaState.getBottomSpace()).toFloat(), mediaInfo.rotatedWidth(), mediaInfo.rotatedHeight()
                    )
                    page.aigcDisplayRect = RectFit.applyTransform(
                        page.aigcDisplayRect,
                        page.prjFileModel.getRenderModel().getPositionTransformModel()
                    )
                }
            }
            val displayRect = page.aigcDisplayRect
            val markRect = page.aigcMarkRect
            val previewType = AigcMarkHelper.PreviewType.ResultPage
            val previewRects = AigcMarkHelper.previewRects
            if (previewRects.containsKey(previewType)) {
                // The stored rect holds the mark position as fractions of the displayed image
                val ratioRect = previewRects[previewType]!!
                val markLeft = displayRect.width() * ratioRect.left + displayRect.left
                val markTop = displayRect.height() * ratioRect.top + displayRect.top
                val markWidth = displayRect.width() * ratioRect.width()
                markRect.set(markLeft, markTop, markWidth + markLeft, displayRect.height() * ratioRect.height() + markTop)
            }
            val layoutParams = vb.vWaterMark.layoutParams as ViewGroup.MarginLayoutParams
            if (layoutParams.width.toFloat() != markRect.width() || layoutParams.height.toFloat() != markRect.height()
                || layoutParams.leftMargin.toFloat() != markRect.left || layoutParams.topMargin.toFloat() != markRect.top
            ) {
                layoutParams.width = markRect.width().toInt()
                layoutParams.height = markRect.height().toInt()
                layoutParams.leftMargin = markRect.left.toInt()
                layoutParams.topMargin = markRect.top.toInt()
                vb.vWaterMark.layoutParams = layoutParams
            }
            val bubblePage = pageContext
            var showBubble = bubblePage.showAigcBubble
            if (!showBubble) {
                // The bubble tip is shown only once per install
                if (AigcMarkHelper.bubbleTipShowed == null) {
                    AigcMarkHelper.bubbleTipShowed = AppSp.sp.getBoolean("SP_KEY_AIGC_BUBBLE_TIP_SHOWED", false)
                }
                val tipShowed = AigcMarkHelper.bubbleTipShowed
                bubblePage.showAigcBubble = tipShowed != true
                AigcMarkHelper.bubbleTipShowed = true
                AppSp.put(true, "SP_KEY_AIGC_BUBBLE_TIP_SHOWED")
                showBubble = bubblePage.showAigcBubble
            }
            if (vb.clAigcBubble.visibility != 0 && showBubble) {
                val hidePage = pageContext
                MainThread.postDelayed(3000L, DelayedPageTask(hidePage, 17))
            }
            ViewUtil.setVisibleOrGone(showBubble, vb.clAigcBubble)
            if (showBubble) {
                val highlightPage = pageContext
                val highlightRect = highlightPage.highlightRect
                val highlightLeft = markRect.left - highlightPage.highlightPadLeft
                val markTop = markRect.top
                val padVertical = highlightPage.highlightPadVertical
                highlightRect.set(
                    highlightLeft, markTop - padVertical,
                    markRect.right + highlightPage.highlightPadRight, markRect.bottom + padVertical
                )
                vb.vHightlight.setTargetRect(highlightRect)
                vb.vHightlight.setRound(pageContext.highlightRound)
                vb.vHightlight.invalidate()
                val highlightParams = vb.vHl.layoutParams as ViewGroup.MarginLayoutParams
                if (highlightParams.width.toFloat() != highlightRect.width() || highlightParams.height.toFloat() != highlightRect.height()
                    || highlightParams.leftMargin.toFloat() != highlightRect.left || highlightParams.topMargin.toFloat() != highlightRect.top
                ) {
                    highlightParams.width = highlightRect.width().toInt()
                    highlightParams.height = highlightRect.height().toInt()
                    highlightParams.leftMargin = highlightRect.left.toInt()
                    highlightParams.topMargin = highlightRect.top.toInt()
                    vb.vHl.layoutParams = highlightParams
                }
            }
        } else {
            ViewUtil.setVisibleOrGone(false, vb.clAigcBubble)
        }
    }
}
