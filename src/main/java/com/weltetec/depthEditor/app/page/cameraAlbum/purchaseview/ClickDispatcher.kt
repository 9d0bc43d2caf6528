/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor pairs a target
 * object with an integer type, and onClick casts the target to the class that type expects, then
 * forwards the click or performs a small action itself. A target that does not match its type
 * throws ClassCastException when the click happens, not when the listener is built. Cases that use
 * view!! throw if the click arrives with a null view, while cases 8, 11, 14, 16 and 27 pass the
 * nullable view on unchanged. Numbers with no case of their own, including 5, fall to the final
 * branch, which expects an IntroducePresenter.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import action.MenuAction
import android.view.View
import app.norbevo.NorbeVoMenu
import app.norbevo.NorbeVoState
import app.cyrilix.state.ElvoLiaTab
import dratetec.DrateTecMenuView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.coupon.CouponActivity
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.edit.curve.CurveEditPanel
import app.edit.lens.CustomLensMenuPage
import ralrilio.RalriLioClickHandler
import app.edit.frameCover.FrameCoverClickHandler
import frame.menu.FrameMenuView
import framesize.FrameSizePanel
import analytics2.Analytics
import intro.IntroducePresenter
import app.clicks.LensRenameView
import app.prinonex.PrinoNexPage
import app.base.PageNavigator
import watermark.WatermarkPhotoInfoMenu
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import app.surface.SurfaceRenderer
import app.watermark.FrameBgColorClickListener
import app.watermark.WatermarkDeviceClickListener
import app.watermark.WatermarkPanel
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger

// Shared click listener; [type] selects which handler of [target] receives the click.
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            // The cast only checks that the target is a VipPurchaseController; the page that opens
            // does not use it.
            0 -> { this.target as VipPurchaseController
                WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage()
            }
            1 -> { val listener = this.target as FrameBgColorClickListener
                listener.onColorClick(view!!)
            }
            2 -> { val listener = this.target as WatermarkDeviceClickListener
                listener.onDeviceClick(view!!)
            }
            3 -> { val panel = this.target as WatermarkPanel
                panel.onPanelClick(view!!)
            }
            4 -> { val fragment = this.target as CyriLixBottomFragment
                fragment.viewModel.handleMenuAction(MenuAction.OnUserClickMagicTab(ElvoLiaTab.ADJUST))
            }
            6 -> { val controller = this.target as VideoBitrateController
                // Only a real change writes: if the stored mode is already 3, nothing is saved and
                // no notification is sent, so repeated taps do nothing. The value is applied to
                // the store before the controller is notified.
                if (VideoBitrateController.bitrateStore.getInt("SP_KEY_BITRATE_MODE", 0) != 3) {
                    VideoBitrateController.bitrateStore.putInt("SP_KEY_BITRATE_MODE", 3)
                    VideoBitrateController.bitrateStore.apply()
                    controller.notifyModeChanged()
                }
            }
            7 -> { val activity = this.target as CouponActivity
                activity.onViewClick(view!!)
            }
            8 -> BottomMenuView.handleClick(this.target as BottomMenuView, view)
            9 -> { val menu = this.target as RalriLioBottomMenu2
                menu.handleClick(view!!)
            }
            10 -> { val handler = this.target as RalriLioClickHandler
                handler.handleClick(view!!)
            }
            11 -> FrameMenuView.onClick(this.target as FrameMenuView, view)
            12 -> { val hexView = this.target as EditRgbHexView
                // Acts as one keypad key: each click feeds the character 5 to the hex view.
                hexView.onKeyInput("5", false)
            }
            // The safe call means a menu with no page ignores the click; otherwise the paint size
            // is set to 1.
            13 -> { val menu = this.target as SelneTroMenu
                (menu.page as SelneTroPage?)?.setPaintSize(1)
            }
            14 -> FrameCoverClickHandler.onClick(this.target as FrameCoverClickHandler, view)
            15 -> { val menu = this.target as WatermarkPhotoInfoMenu
                menu.onViewClicked(view!!)
            }
            16 -> FrameSizePanel.onButtonClick(this.target as FrameSizePanel, view)
            17 -> (this.target as CustomLensMenuPage).onViewClick(view!!)
            18 -> { val page = this.target as PrinoNexPage
                page.onClick(view!!)
            }
            // The non-null cast on page throws if page is null or not a BodyEditState. The
            // parameter id is set before the analytics message is logged.
            19 -> { val menu = this.target as PortraitBodyPanel
                (menu.page as BodyEditState).setCurrentParamId(892)
                SurfaceRenderer.logMessage("长脖", "name", "编辑页_人像_美体_点击_手动_", "长脖", "action")
            }
            // As in the neighbouring cases, page must already be the expected editor type, or the
            // cast throws before any selection happens.
            20 -> { val menu = this.target as BeautyPresetPanel
                (menu.page as PortraitPresetEditor).selectPresetType(PortraitPresetEditor.PresetType.SHAPE)
            }
            21 -> { val menu = this.target as PortraitShapeMenu
                (menu.page as FaceSelectModel).selectShapeType(FaceSelectModel.ShapeType.EYES)
            }
            22 -> { val menu = this.target as NorbeVoMenu
                (menu.page as NorbeVoState).commitEdit()
            }
            23 -> CurveEditPanel.handleClick(this.target as CurveEditPanel, view!!)
            24 -> DrateTecMenuView.onCategoryButtonClick(this.target as DrateTecMenuView, view!!)
            25 -> { val renameView = this.target as LensRenameView
                renameView.onClick(view!!)
            }
            // When HSL tuning is active, this canvas tool button toggles the magnifier. Otherwise,
            // if the active gesture allows preview, it toggles the original image. With neither
            // condition true, the click does nothing.
            26 -> { val gestureView = this.target as CanvasToolBtnsController
                // pageState!! throws if the controller has no page state.
                val pageState = gestureView.pageState!!
                val pageContext = pageState.pageContext
                val gestureManager = pageContext.canvasArea
                if (gestureManager.hslMagnifierState.isTuneHslActive()) {
                    val hslMagnifier = gestureManager.hslMagnifierState
                    Analytics.logEvent("调色_HSL_吸管_点击")
                    if (hslMagnifier.visible) {
                        hslMagnifier.hideHistogram()
                    } else {
                        // On the opening path, any leftover bitmap held by Analytics is recycled
                        // and cleared, and the magnifier starts at the centre. For example,
                        // areaWidth 1080 and imageHeight 1440 give a touch point of (540, 720).
                        hslMagnifier.visible = true
                        Analytics.bitmap?.let {
                            it.recycle()
                            Analytics.bitmap = null
                        }
                        hslMagnifier.touchX = hslMagnifier.areaWidth / 2.0f
                        hslMagnifier.touchY = hslMagnifier.imageHeight / 2.0f
                        // The stored flag is read and then cleared. So if it was true, the
                        // histogram shows on this opening only, and later openings start without
                        // it until something sets the flag true again.
                        hslMagnifier.showHistogram = SpHelper.spStore.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
                        SpHelper.putValue(false, "SP_KEY_SHOW_HISTOGRAM_VIEW")
                        hslMagnifier.updateMagnifier()
                        hslMagnifier.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    // Runs after both branches, so hiding sends one SCALE event and showing sends
                    // two.
                    hslMagnifier.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                } else if (gestureManager.findActiveGesture().isPreviewEnabled) {
                    // Each click flips whether the original image shows.
                    val gestureService = gestureManager.findActiveGesture()
                    gestureService.displayOrigImage = !gestureService.displayOrigImage
                    GestureViewService.sendDefaultEvent()
                }
            }
            27 -> TopMenuView.handleClick(this.target as TopMenuView, view)
            else -> { val presenter = this.target as IntroducePresenter<*, *>
                // Every type without a case above lands here. With no binding, the click is ignored.
                val binding = presenter.binding
                // Moves the intro pager forward one page from its current item.
                if (binding != null) binding.vpLensIntroduce.setCurrentItem(binding.vpLensIntroduce.currentItem + 1)
            }
        }
    }
}
