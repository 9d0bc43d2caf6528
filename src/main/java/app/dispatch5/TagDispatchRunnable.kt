/*
 * Carries out one of many small camera, editor and config-loading actions on an untyped target,
 * picking the action by an integer kind so that one Runnable type can be posted to handlers and
 * threads. run casts target to the type that the chosen branch expects, so a target that does not
 * match its kind throws ClassCastException. Several branches do part of the work here and then
 * post another runnable (DispatchRunnable, TaskRunnable2, TaskRunnable, MultiTaskRunnable2) to
 * carry on elsewhere. The file-reading branches hand their results on that way instead of
 * returning them. The only state is the two constructor values, and no branch changes them.
 */
package app.dispatch5

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.context.AssetHelper
import app.context.ThreadUtil
import app.dispatch3.FilterPanelController
import app.dispatch3.ReverseBottomTranslationListener
import app.dispatch3.TaskRunnable2
import app.dispatch6.DispatchRunnable
import app.dispatch6.MultiTaskRunnable2
import app.toast.ToastUtils
import app.beauty.presets.TaskRunnable
import app.beauty.presets.TuneHSLConfigRepository
import app.camera.control.ContinuousShootController
import app.camera.guide.CameraGuideController
import app.commonui.SavedTipDialog
import app.filterbutton.FilterButtonOverlay
import app.filterbutton.PanelAnimationListener
import app.filterbutton.ShowEndListener
import app.editor.PortraitMenuState
import app.page.tune.TuneTabController
import app.preview4.PreviewDisplayView
import app.base.PageNavigator
import page.edit.portrait.BitmapLoadTask
import album.AlbumActivity2
import analytics.ThreadUtils
import util2.FileUtils2
import util2.JsonUtils
import util.MainThread
import app.helper.UiHelper
import zaltalin.BeautyIntroducePanel
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.ColorJsonBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL._2ndLMenuTuneHSLParamsTabConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import java.io.File

/**
 * Runs one of several small tasks on [target], chosen by [kind].
 */
class TagDispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    /**
     * Each branch casts target on its own; every kind without a branch of its own, including 1
     * through 4 and negative values, falls to the else branch and must carry a MakeupPenPanel.
     */
    override fun run() { when (kind) { 0 -> (target as Toolbar).showOverflowMenu()
    
        5 -> {
            val dialog = target as SavedTipDialog
            // The dialog is touched only while its context is still alive. dismissAction runs only
            // after this call has dismissed a showing dialog, so a dialog that was already closed
            // does not run it.
            if (!UiHelper.isContextGone(dialog.context)) { if (dialog.isShowing) { dialog.dismiss(); val dismissAction = dialog.dismissAction; if (dismissAction != null) { dismissAction.run() } } }
        
        }
    
        6 -> { val activity = target as AlbumActivity2
            // Fully qualified because the imported DispatchRunnable is the app.dispatch6 class;
            // this posts the same-package app.dispatch5 class with kind 3 to the main thread.
            ThreadUtil.postOnMain(app.dispatch5.DispatchRunnable(activity, 3))
        }
    
        // pageContext is cast to BaseEditPageContext to reach the service manager, so this kind
        // works only with an edit page context.
        7 -> { val loader = target as DepthAnalysisLoader
        (loader.pageContext as BaseEditPageContext).serviceManager.toneCurveModule.switchMode(4) }
    
        8 -> { val controller = target as ContinuousShootController
            // Both fields are reset before bottomMenuEvent is called, so the event sees the
            // preview as not ready and a zero shot count.
            controller.previewReady = false
            controller.shotCount = 0
            controller.bottomMenuEvent() }
    
        9 -> { val state = (target as CameraBottomParamsPanel).state
            // The lock is cleared first so that the event sent next carries the unlocked white
            // balance.
            state.whiteBalanceLocked = false
            state.sendBottomParamsEvent() }
    
        10 -> { val guide = target as CameraGuideController
        guide.revealPreviousPage() }
    
        11 -> {
            val panel = target as BraviNorPanel
            val adapter = panel.recipeAdapter
            // The list is rebuilt only when an adapter exists. viewModel is force-unwrapped and
            // throws if it is null at that point.
            if (adapter != null) { adapter.submitList(panel.viewModel!!.buildRecipeList()) }
        }
    
        12 -> { val overlay = target as FilterButtonOverlay
        // Returns from run when the binding is already gone, so nothing is animated.
        val bindingValue = overlay.binding ?: return
            // Places the panel relative to the top of the bottom bar. For example, top 1000 and
            // height 200 give 1000 - 200 * 0.48108107 / 2 = 951.89.
            val translationY = bindingValue.clBottomBar.top - bindingValue.clManualMode.height * 0.48108107f / 2f
            // The view is made visible before the animator starts, so the update listener moves a
            // view that is already showing.
            bindingValue.clManualMode.setVisibility(View.VISIBLE)
            val animator = ValueAnimator.ofFloat(0f, 1f).apply { duration = 300L }
            // The animator runs a fraction from 0 to 1 over 300 ms; PanelAnimationListener gets
            // the computed offset and ShowEndListener gets the end of the animation.
            animator.addUpdateListener(PanelAnimationListener(overlay, translationY, 0))
            animator.addListener(ShowEndListener(overlay))
            animator.start() }
    
        13 -> { val controller = target as FilterPanelController
        val bindingValue = controller.binding ?: return
            val translationY = bindingValue.clBottom.height.toFloat()
            // The panel starts shifted down by its own height (a height of 400 gives 400) and is
            // made visible there. ReverseBottomTranslationListener gets that same offset for the
            // 200 ms animation.
            bindingValue.clBottom.setTranslationY(translationY)
            bindingValue.clBottom.setVisibility(View.VISIBLE)
            ValueAnimator.ofFloat(0f, 1f).apply { duration = 200L }
                .also { it.addUpdateListener(ReverseBottomTranslationListener(controller, translationY)) }
                .start() }
    
        14 -> { val list = target as List<*>
            // Serializes the list to JSON at a fixed path under the app's files directory, in
            // config/camera/filter.
            FileUtils2.writeFile(
                JsonUtils.toJson(list),
                "${App.context.filesDir.absolutePath}/config/camera/filter/camera_preset_model_config_change.json"
            ) }
    
        15 -> { val menuFragment = target as CameraBottomMenuFragment
        val binding = menuFragment.binding
            val tvShootCount = binding.tvShootCount
            // Hides the shot counter view and resets the fragment's count to zero together, so the
            // view and the field stay in step.
            tvShootCount.setVisibility(View.GONE)
            menuFragment.shootCount = 0 }
    
        16 -> (target as CameraAreaFragment2).dispatchContainerBounds()
    
        17 -> (target as BeautyIntroducePanel).viewModel.dispatch(CameraAction3.Default)
    
        18 -> { val overlay = target as SpringFestivalPromotionOverlay
        run { val overlayBinding = overlay.binding;
            // run is inline, so this return leaves the whole run method. The countdown text is
            // skipped once the binding or the update timer has been cleared.
            if (overlayBinding == null || overlay.updateTimer == null) return
            overlayBinding.tvTimeLeft.setText(SpringFestivalPromo.discountCountdownText) };
        }
    
        19 -> { val guideController = target as com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
        val viewModel = guideController.viewModel
            viewModel.dispatch(CameraAction3.GoBackEvent) }
    
        20 -> { val topMenu = target as CameraTopMenuFragment
        topMenu.animateRecordDot() }
    
        21 -> { val viewModel = target as CameraViewModel2
        val manager = CameraMediaManager.getInstance()
            val visibleList = manager.getUsefulPhotos()
            // Sends the first useful photo as the thumbnail, or null when the manager reports
            // none.
            if (visibleList.isEmpty()) { viewModel.dispatchEvent(CameraBottomMenuEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(null)) } else { viewModel.dispatchEvent(CameraBottomMenuEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(visibleList[0])) } }
    
        22 -> { val presenter = target as CameraAlbumPreviewPresenter
        // Posts the app.dispatch6 DispatchRunnable with kind 18 after a delay of 300 ms.
        ThreadUtil.postDelayed(300L, DispatchRunnable(presenter, 18)) }
    
        23 -> { val view = target as PreviewDisplayView;
            val player = view.player
            // The position is reported only while a player exists and is playing, and only when a
            // listener is set.
            if (player != null && player.isPlaying) { val listener = view.listener; if (listener != null) { listener.onPositionChanged(player.currentPosition) } }
            // Reposts view.updateTask every 30 ms, whether or not playback is running. The polling
            // stops only when the view has no handler.
            view.handler?.postDelayed(view.updateTask, 30L) }
    
        24 -> { val menuState = target as PortraitMenuState
        val context = menuState.context
            // The loading indicator is hidden before the toast, so the message does not appear
            // over a spinner.
            context.layerManager.loadingToggle.hide()
            ToastUtils.show(2131887357) }
    
        25 -> { val task = target as BitmapLoadTask
        val editPageContext = task.panel.getPageContext()
            editPageContext.layerManager.loadingToggle.hide()
            ToastUtils.show(2131888969) }
    
        26 -> { val tabController = target as TuneTabController
        val pageContext = tabController.editContext
            val prefs = tabController.historyPrefs
            // The flag is written with apply, so the write finishes in the background.
            prefs.edit()
                .putBoolean("SP_KEY_HAS_CLICK_AUTO_TONE_TAB", true)
                .apply()
            val retouchPage = pageContext.serviceManager.solvoVexPage
            // show2 is called only when the page is not already visible.
            if (!retouchPage.visible) {
                retouchPage.show2()
            } }
    
        27 -> { val removePage = target as SelneTroPage
        // Marks detection as removed and sets applyId to the page's pendingTag.
        removePage.selneTroModel.isDetectRemoved = true
            removePage.selneTroModel.applyId = removePage.pendingTag }
    
        28 -> { val repository = target as TuneHSLConfigRepository
        // Does nothing once the repository reports it is loaded. This branch never sets that flag
        // itself.
        if (!repository.loaded) {
                val configPath = "${PageNavigator.Holder.instance.application.filesDir}${File.separator}config/second_level_menu_tune_hsl_params_tab_list_config.json"
                var configJson: String? = null
                try {
                    // A copy in the files directory takes priority; when it is missing or empty,
                    // the bundled asset of the same relative path is read instead.
                    if (File(configPath).exists()) {
                        configJson = FileUtils2.readFile(configPath)
                    }
                    if (TextUtils.isEmpty(configJson)) {
                        val configStream = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_hsl_params_tab_list_config.json")
                        configJson = FileUtils2.readStream(configStream)
                        configStream.close()
                    }
                    val tabMap = HashMap<String, _2ndLMenuTuneBaseParamsTabConfigModel>()
                    val tabList = JSON.parseArray(configJson, _2ndLMenuTuneHSLParamsTabConfigModel::class.java)
                    // Keys tabs by paramKey; when two tabs share a key, the later one in the array
                    // stays in the map.
                    tabList.forEach { model -> tabMap[model.paramKey] = model }
                    // On success, the parsed list and the map go to the repository through
                    // TaskRunnable2 with kind 4.
                    ThreadUtils.post(TaskRunnable2(repository, tabList, tabMap, 4))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, from reading the files or from parsing, is reported to the
                    // repository through TaskRunnable with kind 1 in place of a result.
                    ThreadUtils.post(TaskRunnable(repository, 1))
                }
            } }
    
        else -> { val panel = target as MakeupPenPanel
            // Each of the three assets is read the same way. A null stream passes null to
            // fromJson, and the nullable cast lets a null list through.
            val skinColors = AssetHelper.INSTANCE.open2("edit/makeup/rls_makeup_pen_skin_colors.json")
            val colorList = JsonUtils.fromJson(ArrayList::class.java, if (skinColors != null) FileUtils2.readStream(skinColors) else null, ColorJsonBean::class.java) as ArrayList<*>?
            val makeupColors = AssetHelper.INSTANCE.open2("edit/makeup/rls_makeup_pen_makeup_colors.json")
            val makeupColorList = JsonUtils.fromJson(ArrayList::class.java, if (makeupColors != null) FileUtils2.readStream(makeupColors) else null, ColorJsonBean::class.java) as ArrayList<*>?
            val contourColors = AssetHelper.INSTANCE.open2("edit/makeup/rls_makeup_pen_contour_colors.json")
            val contourColorList = JsonUtils.fromJson(ArrayList::class.java, if (contourColors != null) FileUtils2.readStream(contourColors) else null, ColorJsonBean::class.java) as ArrayList<*>?
            MainThread.post(MultiTaskRunnable2(5, panel, colorList, makeupColorList, contourColorList)) } } } }
