/*
 * Routes a view click to one of many handler objects, chosen by an integer code fixed when the
 * listener is built. Each numbered branch casts target to the class that its code expects and then
 * either forwards the clicked view to that object or acts on it directly. Every branch returns
 * after it finishes. Codes outside 0–28 fall to the last branch, which treats target as a
 * DrabeRoView. The direct actions include closing or paying from the coupon page, expanding the
 * lens store, resetting the preset shop and toggling the one-click preset controller.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import android.view.View
import app.listeners3.WatermarkSettingsView
import app.editor2.CustomDeviceNameDialog
import action.MenuAction as CameraEditAction
import app.depth.mibetro.GotoSubEditCheckOverlayHolder
import app.context.AppInfo
import app.events.PayManager
import app.frame3.FrameSecondLevelMenu
import app.page.frame.FrameEffectTabs
import app.edit.lens.CustomLensMenuPage
import app.lens4.LensPanelBase
import app.lens4.LensMenuPanel
import app.page.tune.TuneTabController
import app.page.tune.FirstLevelMenuTunePage
import app.page.panel.PanelState
import app.brarimex.BrariMexPanel
import app.brarimex.BrariMexState
import app.tune2.TuneMenuView
import app.edit.whiteBalance.WhiteBalanceMenu
import app.edit.curve.CurveEditPanel
import app.clicks.LensModifyMenu
import analytics2.Analytics
import drabero.DrabeRoView
import tallator.TallaTorMenu
import util.DrmHelper
import selbenor.SelbeNorDialog
import zebra.ZebraOverlay
import com.weltetec.depthEditor.app.page.coupon.CouponTipActivity
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.PresetMenuPanel as OneClickPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolState

/**
 * Shared click listener; [type] selects which handler of [target] is called.
 */
class DispatchingClickListener(val target: Any, type: Int) : View.OnClickListener {
    /**
     * Read on every click but never reassigned, so a given listener always takes the same branch.
     */
    val type: Int = type

    /**
     * The cast happens only here, so a target that does not match its code throws
     * ClassCastException when the click arrives rather than when the listener is built.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (target as PurchaseView2).dismiss()
                return
            }

            1 -> {
                (target as WatermarkSettingsView).handleClick(v)
                return
            }

            2 -> {
                // Several branches call a static-style handler that takes the target and the view
                // as arguments instead of a member method.
                CustomDeviceNameDialog.onClick(target as CustomDeviceNameDialog, v)
                return
            }

            3 -> {
                val cyriLixBottomFragment = target as CyriLixBottomFragment
                val presetType = PortraitPresetEditor.PresetType.LUT
                // Ignores which view was clicked and always sends a beauty-tab click carrying the
                // LUT preset type to the fragment's view model.
                cyriLixBottomFragment.viewModel.handleMenuAction(CameraEditAction.OnUserClickBeautyTabIcon(presetType))
                return
            }

            4 -> {
                val fs = target as GotoSubEditCheckOverlayHolder
                // The clicked view is ignored; the holder's view model is always asked to hide the
                // edit dialog.
                fs.viewModel.handleMenuAction(CameraEditAction.HideEditDialog)
                return
            }

            5 -> {
                (target as BaseCameraSettingActivity).onSettingClick(v)
                return
            }

            6 -> {
                (target as SelbeNorDialog).onClick(v)
                return
            }

            7 -> {
                (target as ZebraOverlay).handleClick(v)
                return
            }

            8 -> {
                val couponTipActivity = target as CouponTipActivity
                val binding = couponTipActivity.binding
                // Matches the clicked view by identity against the two bound views; a click on any
                // other view does nothing.
                if (v === binding.ivBack) {
                    couponTipActivity.pageContext.finish()
                } else if (v === binding.llPayBtn) {
                    val pageContext = couponTipActivity.pageContext
                    val appContext = AppInfo.appContext
                    // purchaseStarted keeps a second tap from starting another purchase. It takes
                    // the return value of purchase, so a false result lets a later tap try again.
                    // With no activity, nothing happens.
                    if (!pageContext.purchaseStarted) {
                        val activity = pageContext.activity
                        if (activity != null) {
                            // Passes a fixed product id string to the shared PayManager instance.
                            pageContext.purchaseStarted = PayManager.Holder.instance.purchase(activity, "relens_monthly")
                        }
                    }
                }
                return
            }

            9 -> {
                (target as RalriLioBottomMenu2).handleClick(v)
                return
            }

            10 -> {
                val menuPanel = target as LensMenuPanel
                (menuPanel.page as LensPanelBase?)?.let {
                    val controller = it.pageContext.editPageController.cameraController
                    if (!controller.expanded) {
                        Analytics.logEvent("镜头商店页_进入")
                        Analytics.logEvent("镜头商店页_编辑页商店按钮_进入")
                        controller.expand()
                    }
                }
                return
            }

            11 -> {
                val presetPanel = target as PresetMenuPanel
                val controller = presetPanel.page as PresetPanelController
                // The controller's dirty flag is always cleared. The shop manager is reset to
                // category 0 and dispatches its event only when its own dirty flag is false, so
                // repeated taps dispatch once until something clears that flag.
                controller.dirty = false
                val appContext = AppInfo.appContext
                controller.pageContext.layerManager.presetShopManager.also {
                    if (!it.dirty) {
                        it.selectedCategory = 0
                        it.dirty = true
                        it.dispatchEvent()
                    }
                }
                return
            }

            12 -> {
                ((target as FirstLevelMenuTunePage).page as TuneTabController).selectCategory("effect")
                return
            }

            13 -> {
                val view = target as EditRgbHexView
                // Feeds the fixed key "E" to the hex view's key input, with false as the second
                // argument, whichever view was tapped.
                view.onKeyInput("E", false)
                return
            }

            14 -> {
                val selneTroMenu = target as SelneTroMenu
                (selneTroMenu.page as SelneTroPage?)?.resumeDetectionIfNeeded()
                DrmHelper.logDebug(
                    "编辑页_AI消除_智能识别_重试",
                    "action",
                    "编辑页_AI消除_智能识别_重试",
                    "GACN4_8",
                    "编辑页_AI消除_智能识别_重试: "
                )
                return
            }

            15 -> {
                val flashTunePanel = target as FlashTunePanel
                flashTunePanel.handleClick(v)
                return
            }

            16 -> {
                FrameSecondLevelMenu.onButtonClick(target as FrameSecondLevelMenu, v)
                return
            }

            17 -> {
                FrameEffectTabs.selectEffectTab(target as FrameEffectTabs, v)
                return
            }

            18 -> {
                (target as CustomLensMenuPage).onViewClick(v)
                return
            }

            19 -> {
                val oneClickPresetPanel = target as OneClickPresetPanel
                val controller = oneClickPresetPanel.page as OneClickPresetController
                // Always applies style 3, regardless of which view was clicked.
                controller.applyStyle(3)
                return
            }

            20 -> {
                val brariMexPanel = target as BrariMexPanel
                val brariMexState = brariMexPanel.page as BrariMexState
                // Acts only when mode is not already 1: it sets the mode, refreshes the preview
                // and logs an analytics action. Further taps in that mode do nothing.
                if (brariMexState.mode != 1) {
                    brariMexState.mode = 1
                    PanelState.refreshPreview()
                    Analytics.logEventAction("编辑页_美颜_液化_点击_还原")
                }
                return
            }

            21 -> {
                TuneMenuView.dispatchClick(target as TuneMenuView, v)
                return
            }

            22 -> {
                TallaTorMenu.handleClick(target as TallaTorMenu, v)
                return
            }

            23 -> {
                CurveEditPanel.handleClick(target as CurveEditPanel, v)
                return
            }

            24 -> {
                val tuneRenvoVoPage = target as TuneRenvoVoPage
                tuneRenvoVoPage.onClick(v)
                return
            }

            25 -> {
                val whiteBalanceMenu = target as WhiteBalanceMenu
                whiteBalanceMenu.onViewClick(v)
                return
            }

            26 -> {
                val lensModifyMenu = target as LensModifyMenu
                lensModifyMenu.onClick(v)
                return
            }

            27 -> {
                val cyneVelView = target as CyneVelView
                cyneVelView.onClick(v)
                return
            }

            28 -> {
                val apertureToolState = target as ApertureToolState
                // The non-null assertion throws a NullPointerException if breathLight is null when
                // the click arrives.
                val breathLightPanelController = apertureToolState.breathLight!!
                val oneClickPresetController: OneClickPresetController =
                    breathLightPanelController.pageContext.serviceManager.oneClickPresetController
                // Toggles the one-click preset controller reached through the service manager: it
                // hides the controller when visible and otherwise shows it with show2.
                if (oneClickPresetController.visible) {
                    oneClickPresetController.hide()
                } else {
                    oneClickPresetController.show2()
                }
                return
            }

            else -> {
                (target as DrabeRoView<*>).also { view ->
                    view.controller?.onItemsChanged()
                }
                return
            }
        }
    }
}
