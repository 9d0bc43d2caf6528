/*
 * Acts as a single click listener for many unrelated screens, where kind picks the target type and
 * the action run on each click. Most branches cast target and forward to a view model intent, a
 * controller method, or a static handler that also receives the clicked view. A few branches carry
 * their own logic: report submission, zoom stepping, the purchase SKU choice and the album preview
 * path toggle. The cast happens on every click, so kind and target must be paired when the
 * listener is created.
 */
package app.listener

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import app.listener3.MelmeMexReport
import album.AlbumActivity2
import analytics2.Analytics
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import camera.beauty.BeautyPanel
import app.camera.control.ContinuousShootController
import callback.CallbackDialog
import app.camera.topbar.CameraTopSecondAuxHolder
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.melmemex.ImageZipUploader
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DefaultSettingHelpHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetDeleteDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopIntent
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitIntent
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.ColorPanelIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrBottomMenuIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding
import app.callback2.DispatchConsumer2
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import pool.Consumer
import app.page.multidelete.MultipleDeleteDialog
import action.MenuAction
import app.branovia.BranoViaView
import app.dispatch3.FilterPanelController
import ui.cameraflash.LandscapeFlashController
import number.ValueUtils
import panel.OverlayPanel
import app.purchase2.PurchaseDialogState
import app.belneza.BelneZaView
import app.toast.ToastUtils
import app.dalnoza.DalnoZaUtils
import app.camera.watermark.WatermarkPreviewPresenter
import app.listeners3.WatermarkSettingsView

class ClickRouter2(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            1 -> {
                val report = target as MelmeMexReport
                // Checks run in order, so an invalid report shows its toast before the network is
                // checked, and an already sent report makes the click do nothing.
                when {
                    !report.isValid() -> {
                        ToastUtils.show(2131886195)
                    }
                    !DalnoZaUtils.isNetworkConnected() -> {
                        ToastUtils.show(2131890186)
                    }
                    !report.reportSent -> {
                        Analytics.logEvent("AI 违规内容举报_点击提交")
                        // reportSent is set before the upload or submit starts, so further clicks
                        // fall through every branch while the first request is pending.
                        report.reportSent = true
                        // With evidence, the images are zipped and sent with DispatchConsumer2
                        // kind 1 as the response consumer. Without evidence, the report is
                        // submitted directly.
                        if (report.evidence.isNotEmpty()) {
                            ImageZipUploader.zipImageAndSend(
                                report.evidence,
                                DispatchConsumer2(report, 1) as Consumer<IllegalPictureResponse?>,
                            )
                        } else {
                            report.submit()
                        }
                    }
                }
            }
            // pageContext is forced non-null, so a click with no page context throws.
            2 -> (target as AlbumActivity2).pageContext!!.onBackPressed()
            3 -> MultipleDeleteDialog.onViewClick(target as MultipleDeleteDialog, view)
            4 -> {
                val controller = target as ContinuousShootController
                controller.OnPresetClick()
            }
            5 -> {
                val panel = target as CameraBottomParamsPanel
                val state = panel.state
                // Toggles the last step between 4 and -1: a value of 4 becomes -1, and any other
                // value becomes 4.
                state.lastStepIndex = if (state.lastStepIndex == 4) -1 else 4
                // Old camera page: the lens-zoom step on the zoom helper's own members, the guide
                // refresh on the exposure holder as the ISO step does (app.ui.click.ClickDispatcher kind 6).
                state.pageContext.shootModeController.exposureController.refresh()
                state.updateZoomLevelState()
                // The current zoom is read after updateZoomLevelState. It is then stored,
                // converted by ValueUtils.convert, under the current zoomLevelIndex, before the
                // delayed update and the bottom params event go out.
                val value = state.getCurrentZoom()
                state.resetTimestamp()
                state.zoomStepMap.put(state.zoomLevelIndex, ValueUtils.convert(value))
                state.scheduleDelayedUpdate()
                state.sendBottomParamsEvent()
            }
            6 -> {
                val handler = target as LandscapeFlashController
                // This button always selects flash mode 1 and logs the event with the fixed label
                // below.
                handler.viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(1))
                val name = "自动"
                Analytics.logEvent("相机_拍照_闪光灯_" + name + "_点击")
            }
            8 -> (target as CameraTopSecondAuxHolder).viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(7))
            9 -> OverlayPanel.handleClick(target as OverlayPanel, view)
            // When action is null, the click does nothing.
            10 -> (target as CallbackDialog).action?.run()
            12 -> {
                val binding: PageCameraFilterIntroduceBinding? = (target as BranoViaView).binding
                // The pager moves forward one page only while the binding exists.
                if (binding != null) {
                    val vpLensIntroduce: ViewPager2 = binding.vpLensIntroduce
                    vpLensIntroduce.currentItem = vpLensIntroduce.currentItem + 1
                }
            }
            13 -> FilterPanelController.onViewClick(target as FilterPanelController, view)
            14 -> VipResourcePreviewOverlay.handleClick(target as VipResourcePreviewOverlay, view)
            15 -> WatermarkPreviewPresenter.handleClick(target as WatermarkPreviewPresenter, view)
            16 -> {
                val fragment = target as DslrBottomAreaFragment
                fragment.dslrViewModel.dispatch(DslrBottomMenuIntent.MenuClick)
            }
            17 -> {
                val fragment2 = target as DslrBottomParamsFragment
                fragment2.viewModel.handleBottomBarAction(DslrParamsIntents.ParamsPanelClick)
            }
            18 -> (target as BeautyPanel).viewModel.dispatch(BeautyIntent.PanelClick)
            19 -> (target as ChristmasPromotionController).onClick(view)
            20 -> (target as DefaultSettingHelpHolder).viewModel.dispatch(ColorPanelIntent.HelpClick)
            21 -> {
                val adapter = target as BelneZaView.FlashModeAdapter
                // When no listener is set, the cancel is skipped.
                adapter.listener?.onCancel()
            }
            22 -> (target as NewYearPromotionDialog).onClick(view)
            23 -> (target as BeautyPalettePanel).viewModel.dispatch(PortraitIntent.PaletteClick)
            // viewModel is forced non-null, so this throws if the dialog has no view model.
            24 -> (target as PresetDeleteDialog).viewModel!!.handlePresetAction(BraviNorAction.CancelDeletePresetAction)
            25 -> (target as DslrTopAreaFragment).viewModel.dispatch(CameraTopIntent.RestoreClick)
            26 -> {
                val dialogState = target as PurchaseDialogState
                // pendingSku stays relens_forever_2 even when the b variant is the one checked
                // below.
                dialogState.pendingSku = "relens_forever_2"
                // Variant "b" is only used when every one of these flags allows it
                if (dialogState.abTestA && dialogState.abTestLoaded && !dialogState.promoActive &&
                    !dialogState.monthlyButtonWaiting && !dialogState.yearlyButtonWaiting &&
                    !dialogState.foreverButtonWaiting
                ) {
                    dialogState.checkPurchaseStatus("relens_forever_b")
                } else {
                    dialogState.checkPurchaseStatus("relens_forever_2")
                }
                // The purchase state is sent only after the status check has been started for the
                // chosen SKU.
                dialogState.sendPurchaseState()
            }
            27 -> {
                val presenter = target as CameraAlbumPreviewPresenter
                // An empty media list makes the click a no-op, which avoids indexing into it.
                if (presenter.mediaList.size != 0) {
                    val bean = presenter.mediaList[presenter.currentIndex]
                    // Flipping the flag picks the path. For example, if useNoEffectPath was false,
                    // it becomes true and the bean switches to noEffectPath; clicking again
                    // restores originalEffectPath.
                    bean.setUseNoEffectPath(!bean.useNoEffectPath())
                    if (!bean.useNoEffectPath()) {
                        bean.setPath(bean.originalEffectPath)
                    } else {
                        bean.setPath(bean.noEffectPath)
                    }
                    // Only the page already held in resourceMap for the current index is reloaded;
                    // without an entry, the new path is stored but not shown yet.
                    presenter.resourceMap[presenter.currentIndex]?.loadImage()
                }
            }
            28 -> (target as WatermarkSettingsView).handleClick(view)
            else -> (target as CyriLixBottomFragment).viewModel.handleMenuAction(
                MenuAction.OnUserClickBeautyTabIcon(PortraitPresetEditor.PresetType.SHAPE),
            )
        }
    }
}
