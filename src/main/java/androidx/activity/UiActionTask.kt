/*
 * Runs one fixed UI or background action, chosen by taskId, against the object held in target, so
 * one Runnable class can carry many small unrelated actions. Each branch casts target to the type
 * that action needs, so a taskId paired with the wrong kind of target throws ClassCastException
 * when run() executes. Branches that find a missing binding or state leave run() through an early
 * return and do nothing else. Any taskId without its own branch falls to the final branch, which
 * expects a FrameGestureHandler.
 */
package androidx.activity

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.aperture.DepthModeController
import util.callback.ActionHandler
import java.util.concurrent.Future
import coroutine.CoroutineLauncher
import app.dispatch2.DispatchTask
import app.render3.AudioEncoder
import action.MenuAction
import app.camera.dslrintro.FilterPreviewPage
import app.dalnoza.menu.FlareMenuPage
import app.edit.frame.FrameEditPanel
import app.editor.frame.FrameGestureHandler
import app.lens4.LensPanelBase
import app.page.overlay.LoadingToggle
import pool.Pair2
import app.preview3.PreviewController
import app.dispatch7.ProgressController
import textspan.RecyclerScrollUtil
import sync.CountdownSignal
import threading.ThreadHelper
import app.depth.mibetro.ResultSavedTipHolder
import peldanor.WallSetting
import app.camera.watermark.WatermarkPreviewPresenter
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.SaveFailedCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionIcon
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PreviewAction
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.debugTestVNNUtil.DebugTestVNNUtilActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig

/**
 * target and taskId are fixed at construction, so each instance always performs the same action on
 * the same object every time it runs.
 */
class UiActionTask(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            1 -> {
                val future = target as Future<*>
                future.cancel(true)
            }

            2 -> {
                val controller = target as ProgressController
                controller.update()
            }

            3 -> {
                val signal = target as CountdownSignal
                // Decrements the pending count; completes at zero, records an error below zero.
                synchronized(signal.lock) {
                    // A closed signal is left untouched. Worked numbers: remaining 2 becomes 1 and
                    // returns; 1 becomes 0 and completes; 0 becomes -1 and stores an
                    // IllegalStateException as the failure instead of completing.
                    if (!signal.closed) {
                        signal.remaining--
                        if (signal.remaining > 0) {
                            return
                        }
                        if (signal.remaining < 0L) {
                            val e = IllegalStateException()
                            // The lock is already held here, and JVM monitors are reentrant, so
                            // this inner block does not block.
                            synchronized(signal.lock) {
                                signal.failure = e
                            }
                        } else {
                            signal.complete()
                        }
                    }
                }
            }

            4 -> {
                (target as LoadingToggle).hide()
            }

            // Deletes the recipe currently selected in the preset panel and broadcasts the change;
            // with no selection the branch returns before anything is removed.
            5 -> {
                val context = target as CameraPageContext
                val controller = context.shootModeController.presetPanelView
                val selectedRecipe = controller.selectedRecipe ?: return
                CameraRecipeManager.removeRecipe(selectedRecipe)
                CameraRecipeManager.sendRecipeEvent()
                // Clears the preset ids to -1, -1 only when the selected recipe is the one
                // recorded in recipeId, so the panel does not keep pointing at a deleted recipe;
                // refresh then runs in either case.
                if (controller.selectedRecipe!!.id == controller.recipeId) {
                    controller.setPresetIds(-1, -1)
                }
                controller.refresh()
            }

            6 -> {
                val panel = target as BraviNorPanel
                val adapter = panel.recipeAdapter
                if (adapter != null) {
                    val list = adapter
                    // Rebuilds the recipe list only when an adapter exists; the view model is then
                    // required to be non-null.
                    val controller = panel.viewModel!!
                    list.submitList(controller.buildRecipeList())
                }
            }

            7 -> {
                val presenter = target as WatermarkPreviewPresenter
                // Fits the texture view inside the container while keeping the media's aspect
                // ratio, with presenter.sessionId used as the available width.
                val binding = presenter.binding ?: return
                val height = binding.rlContainer.height
                val params = presenter.textureView.layoutParams as RelativeLayout.LayoutParams
                val viewHeight = height.toFloat()
                val viewWidth = presenter.sessionId.toFloat()
                val imageRatio = presenter.mediaInfo.height * 1.0f / presenter.mediaInfo.width
                // Example with container height 1000 and sessionId 600: media 1920 wide by 1080
                // high gives ratio 0.5625, below 1000/600 = 1.667, so height becomes 337, width
                // 600 and topMargin 331. Media 1080 wide by 1920 high gives ratio 1.778, so width
                // becomes 562, leftMargin 19, height 1000 and topMargin 0.
                if (imageRatio > viewHeight * 1.0f / viewWidth) {
                    val widthPx = (viewHeight / imageRatio).toInt()
                    params.width = widthPx
                    params.height = height
                    params.leftMargin = (presenter.sessionId - widthPx) / 2
                } else {
                    params.height = (viewWidth * imageRatio).toInt()
                    params.width = presenter.sessionId
                }
                // Applies in both branches; it is 0 whenever the height fills the container.
                params.topMargin = (height - params.height) / 2
                presenter.textureView.layoutParams = params
            }

            8 -> {
                val fragment = target as PortraitCameraAreaFragment
                // The coroutine runs on the main dispatcher inside the fragment's lifecycleScope,
                // so it is cancelled once that lifecycle is destroyed.
                CoroutineLauncher.launch(
                    fragment.lifecycleScope,
                    Dispatchers.Main,
                    { SaveFailedCoroutine(fragment)() },
                    2
                )
            }

            9 -> {
                val page = target as FilterPreviewPage
                page.viewModel.dispatchStyleSettingAction(PreviewAction.PreviewEmptyAction)
            }

            10 -> {
                val promotionIcon = target as NationalDayPromotionIcon
                val binding = promotionIcon.binding ?: return
                // The countdown text is refreshed only while a binding exists and an update timer
                // is still set.
                if (promotionIcon.updateTimer != null) {
                    binding.tvTimeLeft.setText(PromotionConfig.getPromotionCountdown())
                }
            }

            11 -> {
                val manager = target as CameraMediaManager
                CameraMediaManager.load(manager)
            }

            12 -> {
                val encoder = target as AudioEncoder
                // A prepared encoder is released at once; otherwise only the releasePending flag
                // is set and no release happens here.
                if (encoder.isPrepared.get()) {
                    Log.e("TAG", "onDetached: 444")
                    encoder.release()
                } else {
                    encoder.releasePending = true
                }
            }

            13 -> {
                val controller = target as AlbumPreviewController
                // position is read before any clamping. Example: index 5 with 3 items moves the
                // pager to item 2, stores 2, and the counter shows min(6, 3) = "3 / 3". With an
                // empty list the index becomes -1 and the counter reads "0 / 0".
                val position = controller.state!!.currentIndex
                val list = controller.state!!.mediaList
                if (position >= list.size) {
                    controller.binding!!.viewPager.setCurrentItem(list.size - 1, false)
                    controller.state!!.currentIndex = list.size - 1
                }
                if (controller.state!!.mediaList.isNotEmpty()) {
                    val binding = controller.binding
                    binding?.viewPager?.setCurrentItem(controller.state!!.currentIndex, false)
                }
                controller.binding!!.tvCount.setText((position + 1).coerceAtMost(list.size).toString() + " / " + list.size)
                controller.bindCurrentItem()
            }

            14 -> {
                val controller2 = target as AlbumPreviewController2
                // pageContext must be a CameraAlbumPageContext or the cast throws; the loading
                // state is hidden before the timer is scheduled.
                val context = controller2.pageContext as CameraAlbumPageContext
                context.loadingState.hide()
                val context2 = controller2.pageContext
                context2.timerController.schedule()
            }

            15 -> {
                val handler = target as ActionHandler
                // Wraps the handler in a DispatchTask with code 25 and hands it to ThreadHelper
                // instead of calling the handler directly.
                val task = DispatchTask(handler, 25)
                ThreadHelper.post(task)
            }

            16 -> {
                val listener = target as PreviewController.ProgressListener
                listener.javaClass
            }

            17 -> {
                val holder = target as ResultSavedTipHolder
                holder.viewModel.handleMenuAction(MenuAction.Exit(true))
            }

            19 -> {
                val activity = target as DebugTestVNNUtilActivity
                // Skips the UI change once the activity is finishing or destroyed, where touching
                // its views is no longer meaningful.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.setWaitScreen(false)
                }
            }

            20 -> {
                val controller = target as DepthModeController
                // The purchase helper is dismissed when the aperture is supported and shown with
                // argument 5 when it is not.
                if (!controller.isApertureUnsupported) {
                    controller.pageContext.purchaseHelper.dismiss()
                } else {
                    controller.pageContext.purchaseHelper.show(5)
                }
            }

            21 -> {
                val panel = target as LensPanelBase
                panel.renderModel.lensId
                panel.rebuildLensItems()
            }

            22 -> {
                val page = target as SelneTroPage
                page.applyLanvaVo()
            }

            23 -> {
                val panel = target as FrameEditPanel
                // Without a binding there is no color list to scroll, so the branch stops.
                if (panel.binding == null) {
                    return
                }
                val state = panel.state
                val styleKey = state.styleKey
                var index = -1
                // Only a style key that is a color string can match a list entry; it is looked up
                // as Pair2(1, colorInt) in colorListData.
                if (FrameModelHelper.isColorStr(styleKey)) {
                    val colorInt = FrameModelHelper.colorHexStrToColorInt(styleKey)
                    index = state.colorListData.indexOf(Pair2(1, colorInt))
                }
                // An index of -1, from a non-color key or a color missing from the list, leaves
                // the scroll position unchanged.
                if (index >= 0) {
                    RecyclerScrollUtil.scrollToCenter(panel.binding!!.rvColorList, index)
                }
            }

            24 -> (target as BeautyPresetPanel).scrollToSelectedMode()
            25 -> (target as FlareMenuPage).reloadFlareList()
            26 -> {
                val tab = target as MaskEditTab
                val maskInfo = tab.currentMaskInfo
                // The page's one step for a mask info: store its thumbnail path and queue the
                // thumbnail export (applyMaskInfo exists nowhere).
                tab.pageContext.refreshMaskThumbnail(maskInfo)
            }

            27 -> (target as WallSetting).applyColor()

            else -> {
                // Every taskId not matched above, including any unlisted value, lands here, so
                // target must then be a FrameGestureHandler.
                val handler = target as FrameGestureHandler
                val binding = handler.contentBinding ?: return
                // The layout is applied before the edit board is hidden and the gesture view is
                // told to cancel its event; without a content binding none of these steps run.
                handler.applyEditAreaLayout()
                binding.editAreaBoard.visibility = View.INVISIBLE
                binding.gestureControlView.setCancelEvent(true)
            }
        }
    }
}
