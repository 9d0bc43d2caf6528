/*
 * Runs the result screen shown after an edit. The activity owns only the view binding and the view
 * holders, while a ResultPageContext taken from PageNavigator holds the page state. Page events
 * arrive on the main thread through the event bus. Types 1 and 2 inflate and bind the layout, type
 * 5 repeats the full refresh, and type 4 updates only the user work state. refreshViews copies
 * each delegate of the page context into its view holder, adds or removes the quit and
 * export-progress overlays, feeds the render nodes of the settings panel, and places the AIGC mark
 * and its bubble. onViewClicked turns taps into saving, sharing, page-stack navigation or
 * enhancement.
 */
package app.page.result

import nordelio.NordeLioHelper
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
import app.context.AppInfo
import util.DensityUtils
import app.context.ViewUtil
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener
import com.weltetec.depthEditor.app.page.result.ResultActivity
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.databinding.ActivityResultBinding
import com.weltetec.depthEditor.databinding.PageResultExportProgressViewBinding
import com.weltetec.depthEditor.databinding.PageResultQuitExportingDialogBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import org.greenrobot.eventbus.Subscribe
import app.eventbus.meta.OverlayViewHolder
import app.dispatch.DispatchRunnable
import device.DeviceCapability
import app.clicks.ClickDispatcher2
import app.renvovo.EnhanceGalnoDex
import app.renvovo.EnhanceLauncher
import app.renvovo.ImageLoadRequest
import app.enhance.remote.BelleDorManager
import app.watermark3.WatermarkExifModel
import resultpage.ResultQuitDialogHolder
import app.newresource.FeatureInfoHolder
import app.frame.config.FrameListConfig
import app.frame.render.ApplyParamsTask
import app.frame.render.ChangeChecker
import app.util.image.ImageSizes
import java.io.IOException
import java.util.Locale
import app.preview3.DispatchTask
import org.greenrobot.eventbus.ThreadMode
import app.navbar.BasePageActivity
import app.base.PageNavigator
import app.crop.CanvasGeometry
import app.edit.render.FlagChangedCondition
import app.export.ExportSettingModel
import dranenia.CenteredImageSpan
import app.text.TextConcat
import app.preview2.PreviewApplier
import app.preview2.PreviewChangeCheck
import util.MainThread
import app.zalvavo.VipOverlayController
import widget.UserWorkStateView

/**
 * Open so that a subclass can override bindClickListeners and onViewClicked. onCreate casts this
 * activity to ResultActivity, so an instance of any other type fails there.
 */
open class ResultPageActivity : BasePageActivity() {
    /**
     * Inflated on the first type 1 or 2 event, not in onCreate. refreshViews and onViewClicked
     * read it, so they need such an event to have come first.
     */
    lateinit var binding: ActivityResultBinding
    /**
     * Set in onCreate to the ResultPageContext registered with PageNavigator. When none is found
     * the activity finishes before this is assigned.
     */
    lateinit var pageContext: ResultPageContext

    /**
     * Holder that draws the user work state. Its state is reassigned from pageContext.ownerBinder
     * before each update, so it keeps nothing between events.
     */
    @JvmField
    val userWorkStateView = UserWorkStateView()

    /**
     * Holder for the quit-while-exporting dialog. refreshViews sets its state and its binding, and
     * a null binding means the dialog is not attached.
     */
    @JvmField
    val quitExportDialogView = ResultQuitDialogHolder()

    /**
     * Holder for the saved tip. refreshViews gives it the page's watermarkDelegate as its view
     * model on every refresh.
     */
    @JvmField
    val tutorialMaskBinder = OverlayViewHolder(2)

    /**
     * Holder for the VIP-usage overlay. refreshViews sets its trigger from statsDelegate and
     * refreshes it inside rlUsingVipContainer.
     */
    @JvmField
    val usingVipView = VipOverlayController()

    /**
     * Sends every tappable control to onViewClicked, which tells them apart by identity. This runs
     * on each type 1 or 2 event, and setting a listener again replaces the earlier one, so
     * repeated calls do not stack handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onViewClicked(it) }
        binding.ivHome.setOnClickListener { onViewClicked(it) }
        binding.rlSave.setOnClickListener { onViewClicked(it) }
        binding.rlShare.setOnClickListener { onViewClicked(it) }
        binding.rlSettings.setOnClickListener { onViewClicked(it) }
        binding.rlDownloadModel.setOnClickListener { onViewClicked(it) }
        binding.rlNext.setOnClickListener { onViewClicked(it) }
        binding.rlEnhanceRecentTask.setOnClickListener { onViewClicked(it) }
        binding.tvBtUltraHd.setOnClickListener { onViewClicked(it) }
        binding.ivAiGenerate.setOnClickListener { onViewClicked(it) }
        binding.vWaterMark.setOnClickListener { onViewClicked(it) }
        binding.clAigcBubble.setOnClickListener { onViewClicked(it) }
    }

    /**
     * Dispatches a tap by comparing the view against the binding's controls, and the first match
     * wins. Navigation branches act only while this page is still in the page stack, so a tap that
     * arrives after the page was popped does nothing.
     */
    open fun onViewClicked(view: View) {
        val binding = this.binding
        val rlSave = binding.rlSave
        // Stays empty when neither an HD result nor an exported result exists, and submitTask then
        // receives the empty string.
        var path = ""
        if (view === rlSave) {
            val page = pageContext
            Analytics.logEvent("\u7f16\u8f91\u5b8c\u6210\u7387_\u5b8c\u6210\u9875_save")
            // The HD-enhanced result, when present, takes precedence over the plain exported file.
            val overlayState = page.saveDelegate
            val editedInfo = overlayState.shareManager.hdTask
            if (editedInfo != null) {
                path = editedInfo.filePath
            } else {
                val resultInfo = overlayState.exportHelper.mediaInfo
                if (resultInfo != null) {
                    path = resultInfo.filePath
                }
            }
            page.submitTask(path)
        } else if (view === binding.ivBack) {
            val page = pageContext
            if (!page.finished) {
                // While an export is running, back does not leave the page and asks the user
                // instead. Unlike the system back in onBackPressed, this path does not end an
                // active projectBridge session.
                if (page.saveDelegate.exportHelper.running) {
                    val dialogState = page.shareDelegate
                    // The quitting flag makes the request idempotent: repeated taps during an
                    // export dispatch the event only once. Once set, refreshViews inflates the
                    // quit dialog on its next run.
                    if (!dialogState.quitting) {
                        dialogState.quitting = true
                        val event = Event.EventPresets.SCALE
                        dialogState.context.dispatchEvent(event)
                    }
                } else {
                    page.onBackPressed()
                }
            }
        } else if (view === binding.ivHome) {
            val page: BasePageContext<*> = pageContext
            val pageManager = page.pageManager
            // Ignores taps from a page already removed from the stack, for example a second tap
            // during a pop.
            if (pageManager.pageStack.contains(page)) {
                // Returns to an existing home page, dropping every page above it, and hides its
                // portrait tips if they are still open. A new home page is created only when none
                // is on the stack.
                if (pageManager.hasPage(NewHomePageContext::class.java)) {
                    pageManager.popUntil(NewHomePageContext::class.java)
                    val homePage: BaseNewHomePageContext? = pageManager.findPage(NewHomePageContext::class.java)
                    if (homePage != null) {
                        val retouchTips = homePage.portraitTipsController
                        if (retouchTips.isShown()) {
                            retouchTips.hide()
                        }
                    }
                } else {
                    val manager = PageNavigator.Holder.instance
                    NewHomePageContext(manager).showThisPage()
                }
            }
        } else if (view === binding.rlShare) {
            val page = pageContext
            // Sharing needs an exported file. Without mediaInfo the tap does nothing.
            if (page.saveDelegate.exportHelper.mediaInfo != null) {
                Analytics.logEvent("\u7f16\u8f91\u5b8c\u6210\u7387_\u5b8c\u6210\u9875_share")
                val overlayState = page.saveDelegate
                val editedInfo = overlayState.shareManager.hdTask
                if (editedInfo != null) {
                    path = editedInfo.filePath
                } else {
                    val resultInfo = overlayState.exportHelper.mediaInfo
                    if (resultInfo != null) {
                        path = resultInfo.filePath
                    }
                }
                // If the result has not been saved yet, the save is started with the chosen path
                // instead of opening the share sheet.
                if (!page.resultReady) {
                    // Save first; sharing continues once the image is written
                    page.submitTask(path)
                } else {
                    val activity = page.activity
                    if (activity != null) {
                        // The formatted string takes the app name as its only argument. Locale.US
                        // keeps the formatting the same whatever the device locale.
                        val string = activity.getString(2131890373)
                        val shareText = String.format(Locale.US, string, AppInfo.getAppName()) +
                                "\nhttps://sj.qq.com/myapp/detail.htm?apkName=com.welnolix.pro.camera.cn"
                        val savedUri = page.resultUri
                        // Standard ACTION_SEND with an image stream and text, wrapped in a chooser
                        // so the user picks the target app.
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "image/*"
                        intent.putExtra("android.intent.extra.STREAM", savedUri)
                        intent.putExtra("android.intent.extra.TEXT", shareText)
                        intent.flags = 268435456
                        activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab"))
                    }
                }
            }
        } else if (view === binding.rlSettings) {
            // Logs two analytics events and opens the main bottom menu through its page state. The
            // visible change happens in refreshViews, which collapses the top bar while the main
            // menu is visible.
            val page = pageContext
            Analytics.logEvent("\u5b8c\u6210_\u8bbe\u7f6e_\u70b9\u51fb")
            Analytics.logEvent("\u5b8c\u6210\u9875_\u827a\u672f\u76f8\u6846_\u70b9\u51fb")
            page.bottomMenuState.mainMenuState.show2()
        } else if (view === binding.rlDownloadModel) {
            // The download button has no action on this page
        } else if (view === binding.rlNext) {
            val page: BasePageContext<*> = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                Analytics.logEventV("\u5b8c\u6210\u9875_\u4e0b\u4e00\u5f20")
                // In the full app mode, the chosen feature module is recorded in the shared
                // FeatureInfoHolder before leaving the page. Lite mode skips this.
                if (!AppMode.Holder.instance.isLite()) {
                    val info = FeatureInfo()
                    info.moduleId = 16000
                    FeatureInfoHolder.instance.copyFrom(info)
                }
                // Looks for a destination in a fixed order: album, then camera album, then home.
                // It pops back to the first one found and creates a fresh album page only when
                // none is on the stack.
                if (pageManager.hasPage(AlbumPageContext::class.java)) {
                    pageManager.popUntil(AlbumPageContext::class.java)
                } else if (pageManager.hasPage(CameraAlbumPageContext::class.java)) {
                    pageManager.popUntil(CameraAlbumPageContext::class.java)
                } else if (pageManager.hasPage(NewHomePageContext::class.java)) {
                    pageManager.popUntil(NewHomePageContext::class.java)
                } else {
                    val manager = PageNavigator.Holder.instance
                    AlbumPageContext(manager).showThisPage()
                }
            }
        } else if (view === binding.rlEnhanceRecentTask) {
            val page: BasePageContext<*> = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                // The request type is set on the shared ImageLoadRequest before the task page is
                // shown, so that page sees it when it opens.
                ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.type = 3
                BelleDorPageContext(pageManager, 0).showThisPage()
            }
        } else if (view === binding.tvBtUltraHd) {
            val page = pageContext
            val pageManager = page.pageManager
            if (pageManager.pageStack.contains(page)) {
                Analytics.logEventV("\u5b8c\u6210\u9875_\u8d85\u6e05\u4fee\u590d")
                val manager = PageNavigator.Holder.instance
                // Called before the navigator's settingsPanel is read here, as in refreshViews.
                MainThread.check()
                val settingItem = manager.settingsPanel.settingItem
                // The enhancement source is the settings item's output file, and it is stored on
                // the page so later steps use the same path.
                page.userImagePath = FileLocation(settingItem.outputPath3, 0).path
                // An empty output path leaves the tap with no effect.
                if (!TextUtils.isEmpty(page.userImagePath)) {
                    EnhanceGalnoDex.kvStore.putBoolean("HAS_CLICK_RESULT_PAGE_HD_BT", true)
                    ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.load(2, page.userImagePath)
                    // Goes straight to enhancement only when the VIP item is valid and the stored
                    // USE_ENHANCE_TIMES counter is above zero. Otherwise the introduction page is
                    // shown. For example, a VIP user with a counter of 0 still sees the
                    // introduction.
                    if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && EnhanceGalnoDex.kvStore.getInt("USE_ENHANCE_TIMES", 0) > 0
                    ) {
                        EnhanceLauncher.launch(page.userImagePath, false, null)
                    } else {
                        EnhanceIntroducePageContext(pageManager, 2).showThisPage()
                    }
                }
            }
        } else if (view === binding.ivAiGenerate || view === binding.vWaterMark) {
            // The AI-generate icon and the watermark share one close dialog. Its callback
            // dispatches the same SCALE preset to the page, and false is passed as its third
            // argument.
            NordeLioHelper.showCloseDialog(binding.root, { pageContext.dispatchEvent(Event.EventPresets.SCALE) }, false)
        } else if (view === binding.clAigcBubble) {
            // Taps on the bubble are consumed without an action
        }
    }

    /**
     * System back follows the same export-running rule as the back icon. When no export is running
     * it first ends an active projectBridge session, and only a back with no active session
     * reaches the page's own back handling. A finished page ignores back entirely.
     */
    final override fun onBackPressed() {
        val page = pageContext
        if (!page.finished) {
            val overlayState = page.saveDelegate
            if (overlayState.exportHelper.running) {
                val dialogState = page.shareDelegate
                if (!dialogState.quitting) {
                    dialogState.quitting = true
                    val event = Event.EventPresets.SCALE
                    dialogState.context.dispatchEvent(event)
                }
            } else {
                val aiTipState = overlayState.projectBridge
                if (aiTipState.active2) {
                    aiTipState.endSession()
                } else {
                    page.onBackPressed()
                }
            }
        }
    }

    /**
     * Attaches to a page context created earlier by the navigator. If the activity was started or
     * re-created without one, it finishes at once rather than running with no state. The layout is
     * not inflated here and waits for the page's first event.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = PageNavigator.Holder.instance.findPage(ResultPageContext::class.java)
        if (context == null) {
            finish()
            return
        }
        pageContext = context
        // Hands this activity and the saved state to the page, which then drives the view through
        // events.
        context.bindActivity(this as ResultActivity, bundle)
    }

    /**
     * Receives page events on the main thread. Types 1 and 2 build and bind the views, 4 refreshes
     * only the user work state, 5 runs a full refresh, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceiveEvent(event: Event) {
        val type = event.type
        if (type != 1 && type != 2) {
            if (type == 4) {
                // A type 4 update draws into the root view rather than rlExtraContainer, which
                // refreshViews uses for the same holder.
                val userWorkState = pageContext.ownerBinder
                val workView = userWorkStateView
                workView.state = userWorkState
                workView.update(event, binding.root)
            } else if (type == 5) {
                refreshViews(event)
            }
        } else {
            // Inflates the layout only once, so a second type 1 or 2 event reuses the existing
            // views and only refreshes them.
            if (!::binding.isInitialized) {
                binding = ActivityResultBinding.inflate(layoutInflater)
                setContentView(binding.root)
            }
            bindClickListeners()
            refreshViews(event)
            val tvDownloadAdvancedAi = binding.tvDownloadAdvancedAi
            val page = pageContext
            val activity: Context = page.activity
            // The title is built once and cached on the page context, so later events reuse the
            // same SpannableString.
            var text = page.titleText
            if (text == null) {
                val content = TextConcat.concat("[emoji]", activity.getString(2131889700))
                page.titleText = SpannableString(content)
                val iconSize = DensityUtils.dp2px(16.0f)
                // The decode limit is the product of two 16 dp sizes. If dp2px(16) returns 48, the
                // limit is 2304.
                val maxPixels = DensityUtils.dp2px(16.0f) * iconSize
                var bitmap: Bitmap? = null
                try {
                    bitmap = BitmapUtil.decodeAsset(maxPixels, "lens/emoji/edit_icon_emoji.png")
                } catch (e: IOException) {
                    // Without the icon the plain text is shown
                }
                if (bitmap != null) {
                    val imageSpan = CenteredImageSpan(activity, bitmap)
                    // Replace the "[emoji]" placeholder with the icon
                    page.titleText!!.setSpan(imageSpan, 0, 7, 17)
                }
                text = page.titleText
            }
            tvDownloadAdvancedAi.text = text
            // Only type 2 events post this follow-up task, 100 ms later on the main thread.
            if (event.type == 2) {
                MainThread.postDelayed(100L, RunnableTaskDispatcher(this, 10))
            }
        }
    }

    /**
     * Forwards the lifecycle to the page context so it can react to the screen becoming visible
     * again.
     */
    override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

    /**
     * Hides the page whenever the activity stops, which includes going to the background and not
     * only finishing.
     */
    final override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }

    /**
     * Re-applies all page state to the views for one event. It needs binding to be inflated, so it
     * is reached only after a type 1 or 2 event. Most parts are rebuilt on every call, while
     * overlays are added or removed only when their state changes.
     */
    fun refreshViews(event: Event) {
        binding.tvDebugExportTimeOverhead.visibility = View.GONE
        val quitDialogView = quitExportDialogView
        quitDialogView.state = pageContext.shareDelegate
        val root = binding.root
        val dialogState = quitDialogView.state
        // Keeps at most one quit dialog: it is removed as soon as quitting is cleared, and it is
        // inflated and attached to the root only if quitting is set and no dialog exists yet.
        if (dialogState != null) {
            if (!dialogState.quitting) {
                val dialogBinding = quitDialogView.binding
                if (dialogBinding != null) {
                    root.removeView(dialogBinding.root)
                    quitDialogView.binding = null
                }
            } else if (quitDialogView.binding == null) {
                val dialogBinding = PageResultQuitExportingDialogBinding.inflate(LayoutInflater.from(root.context), root, true)
                quitDialogView.binding = dialogBinding
                // The dialog's Quit and Stay buttons both report back through quitDialogView,
                // whose state is the page's shareDelegate.
                dialogBinding.rlQuit.setOnClickListener(OverlayClickListener(quitDialogView, 8))
                dialogBinding.rlStay.setOnClickListener(ClickDispatcher2(quitDialogView, 27))
            }
        }
        val vipView = usingVipView
        vipView.trigger = pageContext.statsDelegate
        vipView.refresh(event, binding.rlUsingVipContainer)
        // The user work state is redrawn here only when the event carries this extra key. Type 4
        // events update it separately in onReceiveEvent.
        if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_UPDATE_USER_WORK_STATE") != null) {
            val workView = userWorkStateView
            workView.state = pageContext.ownerBinder
            workView.update(event, binding.rlExtraContainer)
        }
        // With the main menu hidden, the top bar gets its fixed height and an export-dependent
        // title. Home is made INVISIBLE rather than GONE during an export, so the layout keeps its
        // space. With the menu shown, the bar is collapsed to height 0 without changing its
        // visibility.
        if (!pageContext.bottomMenuState.mainMenuState.visible) {
            binding.rlTopBar.visibility = View.VISIBLE
            val layoutParams = binding.rlTopBar.layoutParams
            layoutParams.height = resources.getDimensionPixelSize(2131165992)
            binding.rlTopBar.layoutParams = layoutParams
            binding.tvResultTitle.setText(if (pageContext.saveDelegate.exportHelper.running) 2131890052 else 2131890051)
            binding.ivHome.visibility = if (!pageContext.saveDelegate.exportHelper.running) View.VISIBLE else View.INVISIBLE
        } else {
            val layoutParams = binding.rlTopBar.layoutParams
            layoutParams.height = 0
            binding.rlTopBar.layoutParams = layoutParams
        }
        binding.rlSave.visibility = View.VISIBLE
        binding.rlSettings.visibility = View.VISIBLE
        binding.rlShare.visibility = View.VISIBLE
        binding.rlDownloadModel.visibility = View.GONE
        // Enhancement controls exist only outside lite mode. In lite mode both are made INVISIBLE,
        // so they keep their space.
        if (!AppMode.Holder.instance.isLite()) {
            val saved = pageContext.resultReady
            val taskManager = BelleDorManager.Holder.INSTANCE
            // The task list is read while holding the manager's lock, so the emptiness check is
            // consistent with code that changes tasks under the same lock.
            val empty = synchronized(taskManager) {
                taskManager.tasks.isEmpty()
            }
            // The recent-task button shows only when tasks exist and is enabled only once the
            // result is saved. The yellow dot uses INVISIBLE so the layout does not shift when it
            // appears.
            ViewUtil.setEnabledAll(saved, binding.rlEnhanceRecentTask)
            ViewUtil.setVisibleOrGone(!empty, binding.rlEnhanceRecentTask)
            ViewUtil.setVisibleOrInvisible(BelleDorManager.hasUnviewedHdResult(), binding.ivBelleDorYellowDot)
            EnhanceGalnoDex.kvStore.getBoolean("HAS_CLICK_RESULT_PAGE_HD_BT", false)
            val page = pageContext
            // The HD button is offered only for saved, not yet enhanced results below the size limit
            val showHdButton = saved && !page.applyResultReceived
                    && Math.min(page.pendingEvents.width, page.pendingEvents.height) < 6720
                    && binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToBottom() == 0
            ViewUtil.setVisibleOrGone(showHdButton, binding.clEnhanceBtContainer)
        } else {
            val views = arrayOf<View?>(binding.rlEnhanceRecentTask, binding.clEnhanceBtContainer)
            for (view in views) {
                view?.visibility = View.INVISIBLE
            }
        }
        binding.settingsBtnTutorialView.setState(pageContext.exportDelegate)
        val maskBinder = tutorialMaskBinder
        maskBinder.viewModel = pageContext.watermarkDelegate
        maskBinder.updateSavedTip(binding.root)
        binding.canvasAreaView.setState(pageContext.filterDelegate)
        val canvasAreaView = binding.canvasAreaView
        val canvasState = canvasAreaView.state
        // Nothing below runs until the canvas view has received its state from filterDelegate.
        if (canvasState != null) {
            val gestureHolder = canvasAreaView.gestureListeners
            gestureHolder.gestureView = canvasState.menuHelper
            gestureHolder.bindToLayout(event, canvasAreaView)
            val previewState = canvasAreaView.state.sizeHelper
            val previewHolder = canvasAreaView.gestureTracker
            previewHolder.frameState = previewState
            previewHolder.attachContent(canvasAreaView)
            // Type 4 events only update the user work state, so they skip resubmitting render
            // data.
            if (event.type != 4) {
                val resultPage = canvasAreaView.state.pageContext
                Log.e("GLRenderSurfaceView", "aaa: refreshWithPageState: ")
                val manager = PageNavigator.Holder.instance
                MainThread.check()
                val renderer = manager.settingsPanel
                // Render inputs are sent only when a settings panel exists, this result page is
                // the page the navigator finds for BasePageContext, and no export is running. This
                // keeps a background or exporting page from overwriting the preview.
                if (renderer != null && (manager.findPage(BasePageContext::class.java) === resultPage
                            && !resultPage.saveDelegate.exportHelper.running)
                ) {
                    val prjFile = resultPage.projectFile
                    val renderModel = prjFile.getRenderModel()
                    val resolution = ExportSettingModel.Holder.instance
                    val frameId = renderModel.getFrameModel().getFrameId()
                    val bean = FrameListConfig.getInstance().getBeanById(frameId)
                    val previewSize: IntArray
                    // Preview size depends on the layout. The main menu shown uses the medium
                    // size. With it hidden, frames other than "ORIGINAL" and the ProWatermark
                    // group use the export size, and the rest use the size limited by the export
                    // resolution.
                    if (!resultPage.bottomMenuState.mainMenuState.visible) {
                        if (!TextUtils.equals(frameId, "ORIGINAL")
                            && (bean == null || !TextUtils.equals(bean.groupId, "ProWatermark"))
                        ) {
                            previewSize = ImageSizes.getExportSize(prjFile.origFile)
                        } else {
                            val origFile = prjFile.origFile
                            previewSize = ImageSizes.getLimitedSize(resolution.resolution, origFile)
                        }
                    } else {
                        previewSize = ImageSizes.getMediumSize(prjFile.origFile)
                    }
                    val origFile = prjFile.origFile
                    // The frame node always gets the resolution-limited size, whichever preview
                    // size was chosen above.
                    val limitedSize = ImageSizes.getLimitedSize(resolution.resolution, origFile)
                    val resultInput = renderer.resultPageCropResultDecodeNode
                    resultInput.setRetained(false)
                    if (resultPage.applyResultReceived) {
                        val location = FileLocation(resultPage.reprocessFilePath, 0)
                        // The decode node gets a pixel budget of width times height. For a
                        // 3000x4000 preview that is 12,000,000. The source is the reprocessed file
                        // once an apply result has arrived, otherwise the settings item's output
                        // file.
                        resultInput.submit(previewSize[0] * previewSize[1], location)
                    } else {
                        val originInput = renderer.settingItem
                        val location = FileLocation(originInput.outputPath3, 0)
                        resultInput.submit(previewSize[0] * previewSize[1], location)
                    }
                    val exifInfo = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(renderModel.getApertureModel())
                    val hasAigcMark = NordeLioHelper.hasAigcMark(prjFile.renderModel)
                    val aigcNode = renderer.frameRenderNode
                    // Each requestAsync call under the "submitData" key pairs a condition object
                    // with the task that applies the same arguments to the node. The AIGC mark
                    // flag and the frame parameters go to the same frame node as two separate
                    // requests.
                    aigcNode.requestAsync("submitData", FlagChangedCondition(aigcNode, hasAigcMark), DispatchTask(2, aigcNode, hasAigcMark))
                    val frameModel = renderModel.getFrameModel()
                    val frameOrigFile = prjFile.origFile
                    val frameWidth = limitedSize[0]
                    val frameHeight = limitedSize[1]
                    val frameNode = renderer.frameRenderNode
                    frameNode.requestAsync(
                        "submitData",
                        ChangeChecker(frameNode, frameModel, exifInfo, frameOrigFile, frameWidth, frameHeight),
                        ApplyParamsTask(frameNode, frameModel, exifInfo, frameOrigFile, frameWidth, frameHeight)
                    )
                    // Preview placement needs the menu extents, so it is sent only while the page
                    // still has an activity.
                    if (resultPage.activity != null) {
                        val areaState = resultPage.filterDelegate
                        val topSpace = areaState.getTopMenuHeight()
                        val bottomSpace = areaState.getBottomMenuLimit()
                        Log.d("devtrace", "setParamsForResultPagePreview: " + topSpace)
                        val positionTransformModel = renderModel.getPositionTransformModel()
                        // The normal and original-image preview nodes get identical menu bounds
                        // and position transform. The graph then activates one of them: the normal
                        // preview when an exported file exists, otherwise the original image.
                        val transformNode = renderer.resultPageNormalPreviewNode
                        transformNode.requestAsync(
                            "submitData",
                            PreviewChangeCheck(transformNode, topSpace, bottomSpace, positionTransformModel, 1),
                            PreviewApplier(transformNode, topSpace, bottomSpace, positionTransformModel, 1)
                        )
                        val maskPositionTransformModel = renderModel.getPositionTransformModel()
                        val maskTransformNode = renderer.resultPageOrigImagePreviewNode
                        maskTransformNode.requestAsync(
                            "submitData",
                            PreviewChangeCheck(maskTransformNode, topSpace, bottomSpace, maskPositionTransformModel, 1),
                            PreviewApplier(maskTransformNode, topSpace, bottomSpace, maskPositionTransformModel, 1)
                        )
                        val resultInfo = resultPage.saveDelegate.exportHelper.mediaInfo
                        val renderGraph = renderer.cropTaskRunner
                        if (resultInfo != null) {
                            renderGraph.activateNode("ResultPageNormalPreviewNode")
                        } else {
                            renderGraph.activateNode("ResultPageOrigImagePreviewNode")
                        }
                    }
                }
                // A render is requested whenever a settings panel exists, even when the submission
                // above was skipped, so the current inputs are redrawn.
                MainThread.check()
                val currentRenderer = manager.settingsPanel
                if (currentRenderer != null) {
                    currentRenderer.cropTaskRunner.requestRender()
                }
            }
        }
        binding.bottomMenuContainer.setState(pageContext.bottomMenuState)
        val bottomMenuContainer = binding.bottomMenuContainer
        val menuState = bottomMenuContainer.state
        // Each menu level gets its page state and redraws for this event. The third-level pickers
        // share thirdLayer, and the fourth-level pickers share fourthLayer.
        if (menuState != null) {
            val mainMenuState = menuState.mainMenuState
            val mainMenuHolder = bottomMenuContainer.menuController
            mainMenuHolder.page = mainMenuState
            mainMenuHolder.updatePanel(event, bottomMenuContainer.baseLayer)
            val secondMenuState = bottomMenuContainer.state.secondMenuState
            val secondMenuHolder = bottomMenuContainer.menuBinder
            secondMenuHolder.page = secondMenuState
            secondMenuHolder.updatePanel(event, bottomMenuContainer.secondLayer)
            val thirdMenuState = bottomMenuContainer.state.thirdMenuState
            val thirdMenuHolder = bottomMenuContainer.thirdLevelHsvPicker
            thirdMenuHolder.page = thirdMenuState
            val thirdMenuContainer = bottomMenuContainer.thirdLayer
            thirdMenuHolder.updatePanel(event, thirdMenuContainer)
            val thirdMenuExtraState = bottomMenuContainer.state.thirdMenuExtraState
            val thirdMenuExtraHolder = bottomMenuContainer.thirdLevelSecondaryPicker
            thirdMenuExtraHolder.page = thirdMenuExtraState
            thirdMenuExtraHolder.updatePanel(event, thirdMenuContainer)
            val fourthMenuState = bottomMenuContainer.state.fourthMenuState
            val fourthMenuHolder = bottomMenuContainer.forthLevelHsvPicker
            fourthMenuHolder.page = fourthMenuState
            val fourthMenuContainer = bottomMenuContainer.fourthLayer
            fourthMenuHolder.updatePanel(event, fourthMenuContainer)
            val fourthMenuExtraState = bottomMenuContainer.state.fourthMenuExtraState
            val fourthMenuExtraHolder = bottomMenuContainer.forthLevelHsvPickerAlt
            fourthMenuExtraHolder.page = fourthMenuExtraState
            fourthMenuExtraHolder.updatePanel(event, fourthMenuContainer)
        }
        // The save delegate drives every tip and overlay holder in this layer. Each holder gets
        // its slice of state, then draws itself.
        binding.zenteRioUiLayer.setState(pageContext.saveDelegate)
        val zenteRioUiLayer = binding.zenteRioUiLayer
        val rlExtraContainer = binding.rlExtraContainer
        val overlayState = zenteRioUiLayer.state
        if (overlayState != null) {
            val tipState = overlayState.cache
            val tipHolder = zenteRioUiLayer.firstTipView
            tipHolder.listener = tipState
            tipHolder.updateView(zenteRioUiLayer)
            val loadingState = zenteRioUiLayer.state.pageModel
            val loadingHolder = zenteRioUiLayer.secondTipView
            loadingHolder.listener = loadingState
            loadingHolder.updateView(zenteRioUiLayer)
            val toastState = zenteRioUiLayer.state.navigation
            val toastHolder = zenteRioUiLayer.thirdTipView
            toastHolder.listener = toastState
            toastHolder.updateView(zenteRioUiLayer)
            val guideState = zenteRioUiLayer.state.hostStore
            val guideHolder = zenteRioUiLayer.tipPanel
            guideHolder.state = guideState
            guideHolder.refresh(event, zenteRioUiLayer)
            val alertState = zenteRioUiLayer.state.toolbox
            val alertHolder = zenteRioUiLayer.tipBubble
            alertHolder.state = alertState
            alertHolder.updateView(zenteRioUiLayer)
            val previewTipState = zenteRioUiLayer.state.shareManager
            val previewTipHolder = zenteRioUiLayer.tipAnimator
            previewTipHolder.binding = previewTipState
            previewTipHolder.refresh(event, zenteRioUiLayer)
            val exportState = zenteRioUiLayer.state.exportHelper
            val progressHolder = zenteRioUiLayer.tipController
            progressHolder.progress = exportState
            // The export progress view is inflated once, when an export starts, and removed when
            // it stops. Between those points each refresh only updates the values already shown.
            if (exportState != null) {
                if (!exportState.running) {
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
                        createdBinding.vProgress.setPaintStrokeWidth(DensityUtils.dp2px(4.0f))
                    }
                    progressHolder.binding.vProgress.setSweepAngelRatio(progressHolder.progress.progressValue)
                    val tvLoadingText = progressHolder.binding.tvLoadingText
                    val textState = progressHolder.progress
                    val stage = textState.level
                    val stage0Texts = textState.titleIds
                    val textRes: Int
                    // The loading text rotates by tickCount within the list for the current level.
                    // For example, level 0 with three titles and tickCount 7 shows entry 7 % 3 =
                    // 1. For levels other than 0 and 1, the lutLabels index is taken modulo the
                    // size of titleIds.
                    if (stage == 0) {
                        textRes = stage0Texts[textState.tickCount % stage0Texts.size]
                    } else if (stage == 1) {
                        val tipIndex = textState.tickCount
                        val stage1Texts = textState.ratioLabels
                        textRes = stage1Texts[tipIndex % stage1Texts.size]
                    } else {
                        val index = textState.tickCount % stage0Texts.size
                        textRes = textState.lutLabels[index]
                    }
                    tvLoadingText.setText(textRes)
                    val ivIcon = progressHolder.binding.ivIcon
                    val iconState = progressHolder.progress
                    val iconStage = iconState.level
                    val stageIcons = iconState.iconIds
                    // The icon index is 0 for level 0, 1 for level 1 and 2 for any other level.
                    ivIcon.setImageResource(if (iconStage == 0) stageIcons[0] else if (iconStage == 1) stageIcons[1] else stageIcons[2])
                    // Progress is a ratio that is shown as a truncated percentage. For example,
                    // 0.456 becomes 45.6, then 45, and the text is "45%".
                    progressHolder.binding.tvProgress.text = (progressHolder.progress.progressValue * 100.0f).toInt().toString() + "%"
                    val tvEstimateTime = progressHolder.binding.tvEstimateTime
                    val builder = StringBuilder()
                    val origFileMmd = progressHolder.progress.pageContext.projectFile.getOrigFileMmd()
                    val maxSide = Math.max(origFileMmd.width, origFileMmd.height)
                    val deviceLevel = DeviceCapability.instance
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
                    progressHolder.binding.tvDebugExporterProgress.visibility = View.GONE
                    progressHolder.binding.tvDebugExportTime.visibility = View.GONE
                }
            }
            // The AI tip draws into rlExtraContainer, not into the UI layer that its state comes
            // from.
            val aiTipState = zenteRioUiLayer.state.projectBridge
            val aiTipHolder = zenteRioUiLayer.tipHelper
            aiTipHolder.viewModel = aiTipState
            aiTipHolder.updateView(rlExtraContainer)
        }
        // The AIGC mark area is shown only while the page is ready to save. Otherwise only the
        // bubble is hidden, in the else branch.
        val showAigcMark = pageContext.isReadyForSave()
        ViewUtil.setVisibleOrGone(showAigcMark, binding.clAigc)
        if (showAigcMark) {
            val page = pageContext
            val width = binding.canvasAreaView.width
            val height = binding.canvasAreaView.height
            // The preview bounds are recomputed only after the canvas has been measured. Before
            // that, width and height are 0, and the stored previewBounds is used as it is.
            if (page.isReadyForSave() && width != 0 && height != 0) {
                val dalroNexState = page.saveDelegate
                var mediaInfo = dalroNexState.shareManager.hdTask
                if (mediaInfo == null) {
                    mediaInfo = dalroNexState.exportHelper.mediaInfo
                }
                if (mediaInfo != null) {
                    val displayRect = page.previewBounds
                    val areaState = page.filterDelegate
                    // The result's display aspect is fitted into the canvas band between the top
                    // menu height and the height minus the bottom menu limit. That rectangle is
                    // then mapped through the render model's position transform.
                    CanvasGeometry.fitRectToAspect(
                        displayRect, 0.0f, areaState.getTopMenuHeight().toFloat(), width.toFloat(),
                        (height - areaState.getBottomMenuLimit()).toFloat(), mediaInfo.displayWidth, mediaInfo.displayHeight
                    )
                    page.previewBounds = CanvasGeometry.transformRect(
                        page.previewBounds,
                        page.projectFile.getRenderModel().getPositionTransformModel()
                    )
                }
            }
            val displayRect = page.previewBounds
            val markRect = page.cropBounds
            val previewType = NordeLioHelper.PreviewType.ResultPage
            val previewRects = NordeLioHelper.previewRects
            if (previewRects.containsKey(previewType)) {
                // The stored rect holds the mark position as fractions of the displayed image
                val ratioRect = previewRects[previewType]!!
                // Fractions are scaled by the displayed image and offset by its origin. For a
                // display rect at (0, 200) sized 1000x800 and ratios left 0.8, top 0.9, width
                // 0.15, height 0.05, the mark spans 800..950 horizontally and 920..960 vertically.
                val markLeft = displayRect.width() * ratioRect.left + displayRect.left
                val markTop = displayRect.height() * ratioRect.top + displayRect.top
                val markWidth = displayRect.width() * ratioRect.width()
                markRect.set(markLeft, markTop, markWidth + markLeft, displayRect.height() * ratioRect.height() + markTop)
            }
            val layoutParams = binding.vWaterMark.layoutParams as ViewGroup.MarginLayoutParams
            // Layout params are written back only when size or position changed, because assigning
            // them requests a new layout pass on each refresh.
            if (layoutParams.width.toFloat() != markRect.width() || layoutParams.height.toFloat() != markRect.height()
                || layoutParams.leftMargin.toFloat() != markRect.left || layoutParams.topMargin.toFloat() != markRect.top
            ) {
                layoutParams.width = markRect.width().toInt()
                layoutParams.height = markRect.height().toInt()
                layoutParams.leftMargin = markRect.left.toInt()
                layoutParams.topMargin = markRect.top.toInt()
                binding.vWaterMark.layoutParams = layoutParams
            }
            val bubblePage = pageContext
            // Once the page's closing flag is true, it stays true for this page, and the bubble
            // keeps showing on later refreshes.
            var showBubble = bubblePage.closing
            if (!showBubble) {
                // The bubble tip is shown only once per install
                if (NordeLioHelper.bubbleTipShowed == null) {
                    NordeLioHelper.bubbleTipShowed = SpHelper.sp.getBoolean("SP_KEY_AIGC_BUBBLE_TIP_SHOWED", false)
                }
                val tipShowed = NordeLioHelper.bubbleTipShowed
                bubblePage.closing = tipShowed != true
                NordeLioHelper.bubbleTipShowed = true
                SpHelper.put(true, "SP_KEY_AIGC_BUBBLE_TIP_SHOWED")
                showBubble = bubblePage.closing
            }
            // The delayed task is posted only when the bubble changes from not visible to visible,
            // so repeated refreshes do not schedule more tasks.
            if (binding.clAigcBubble.visibility != View.VISIBLE && showBubble) {
                val hidePage = pageContext
                MainThread.postDelayed(3000L, DispatchRunnable(hidePage, 17))
            }
            ViewUtil.setVisibleOrGone(showBubble, binding.clAigcBubble)
            if (showBubble) {
                val highlightPage = pageContext
                val highlightRect = highlightPage.frameBounds
                // The highlight is the mark rect widened by statusBarHeight on the left and
                // bottomInset on the right, and by titleTop above and below. For a mark at
                // 800..950 by 920..960 with values 10, 10 and 6, it becomes 790..960 by 914..966.
                val highlightLeft = markRect.left - highlightPage.statusBarHeight
                val markTop = markRect.top
                val padVertical = highlightPage.titleTop
                highlightRect.set(
                    highlightLeft, markTop - padVertical,
                    markRect.right + highlightPage.bottomInset, markRect.bottom + padVertical
                )
                binding.vHightlight.setTargetRect(highlightRect)
                binding.vHightlight.setRound(pageContext.margin3dp)
                binding.vHightlight.invalidate()
                val highlightParams = binding.vHl.layoutParams as ViewGroup.MarginLayoutParams
                // The highlight overlay view is resized only when its rect changed, for the same
                // reason as the watermark params above.
                if (highlightParams.width.toFloat() != highlightRect.width() || highlightParams.height.toFloat() != highlightRect.height()
                    || highlightParams.leftMargin.toFloat() != highlightRect.left || highlightParams.topMargin.toFloat() != highlightRect.top
                ) {
                    highlightParams.width = highlightRect.width().toInt()
                    highlightParams.height = highlightRect.height().toInt()
                    highlightParams.leftMargin = highlightRect.left.toInt()
                    highlightParams.topMargin = highlightRect.top.toInt()
                    binding.vHl.layoutParams = highlightParams
                }
            }
        } else {
            ViewUtil.setVisibleOrGone(false, binding.clAigcBubble)
        }
    }
}
