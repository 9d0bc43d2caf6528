package app.zalvavo

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import org.greenrobot.eventbus.Subscribe
import app.entitlement.PurchaseEvent
import entitlement.PurchaseManager
import app.render.lens.LensListConfig
import org.greenrobot.eventbus.ThreadMode

class EditVipTrigger : BaseVipTrigger {
    constructor(context: BasePageContext<*>) : super(context)

    override fun onShow() {
        PurchaseManager.Holder.INSTANCE.register(this)
    }

    override fun onHide() {
        PurchaseManager.Holder.INSTANCE.register(this)
    }

    /**
     * False while an open menu shows none of its panels, a guide or tip popup is showing, or
     * aperture type 5 is selected. Otherwise the current menu decides. If nothing decides, the
     * current active state is kept.
     */
    override fun isAvailable(): Boolean {
        val ctx = pageContext
        if (ctx is BaseEditPageContext) {
            val menuHub = ctx.serviceManager
            val apertureMenu = menuHub.apertureMenu
            val lensMenuShown = menuHub.lensMenu.visible
            val noisePanel = menuHub.denoiseMenuState
            val flarePanel = menuHub.flareMenuPage
            val grainPanel = menuHub.grainTunePage
            val vignettePanel = menuHub.vignetteTunePage
            val distortionPanel = menuHub.distortionPanel
            val dispersionPanel = menuHub.dispersionTunePage
            val lightSpotPanel = menuHub.lightSpotPanel
            val bokehColorPanel = menuHub.bokehColorPanel
            val bokehShapePanel = menuHub.bokehShapePanel
            val depthPanel = menuHub.depthPanel
            val focalLengthPanel = menuHub.focalLengthPanel
            // A first-level menu is open without any of its panels
            if (lensMenuShown && !focalLengthPanel.visible && !depthPanel.visible && !bokehShapePanel.visible && !bokehColorPanel.visible && !lightSpotPanel.visible && !dispersionPanel.visible && !distortionPanel.visible && !vignettePanel.visible && !grainPanel.visible
                && !flarePanel.visible && !noisePanel.visible) {
                return false
            }
            // The lens shop and lens history menus follow the same rule as the lens menu.
            if ((menuHub.lensShopMenu.visible || menuHub.lensHistoryMenu.visible) && !focalLengthPanel.visible && !depthPanel.visible && !bokehShapePanel.visible && !bokehColorPanel.visible && !lightSpotPanel.visible && !dispersionPanel.visible && !distortionPanel.visible && !vignettePanel.visible
                && !grainPanel.visible && !flarePanel.visible && !noisePanel.visible) {
                return false
            }
            val tuneMenuShown = menuHub.tuneMenu.visible
            val maskEditTab = menuHub.maskEditTab
            if (tuneMenuShown && !menuHub.tuneHslPage.visible && !menuHub.curveEditTab.visible && !menuHub.toneRingPanel.visible && !menuHub.whiteBalancePage.visible && !menuHub.splitTonePanel.visible && !menuHub.exposurePanel.visible && !menuHub.contrastPanel.visible && !menuHub.saturationPanel.visible
                && !menuHub.highlightPanel.visible && !menuHub.shadowPanel.visible && !menuHub.temperaturePanel.visible && !menuHub.tintPanel.visible && !menuHub.sharpenPanel.visible && !menuHub.clarityPanel.visible && !menuHub.fadePanel.visible && !menuHub.slowShutterPanel.visible
                && !menuHub.haloPanel.visible && !maskEditTab.visible && !menuHub.texturePanel.visible && !menuHub.dehazePanel.visible && !menuHub.brightnessPanel.visible) {
                return false
            }
            val popupManager = ctx.popupManager
            if (popupManager.guidePopup.showing || popupManager.tipPopup.showing) {
                return false
            }
            if (apertureMenu.visible && apertureMenu.selectedType == 5) {
                return false
            }
            val currentMenu = menuHub.menuState.currentMenu
            val currentHub = ctx.serviceManager
            val previewLayer = ctx.previewLayer
            if (currentMenu == 8) {
                val toneRingMenu = menuHub.toneRingMenu
                // A non-free tone ring shows the banner even while the preview is touched.
                if (toneRingMenu.visible && !toneRingMenu.isFree()) {
                    return true
                }
                // While the preview is touched the check is skipped, and the fall-through keeps
                // the banner as it is.
                if (!previewLayer.touchHandler.isTouching()) {
                    return !currentHub.tuneParams.isFree()
                }
            } else if (currentMenu == 1) {
                if (!previewLayer.touchHandler.isTouching()) {
                    return currentHub.apertureMenu.isUsingVipEffect()
                }
            } else if (currentMenu == 2) {
                if (menuHub.customLensMenu.visible) {
                    if (!previewLayer.touchHandler.isTouching()) {
                        return !currentHub.customLensMenu.isFree()
                    }
                } else if (!previewLayer.touchHandler.isTouching()) {
                    val lensId = ctx.renderModel.lensId
                    val unlocked: Boolean
                    if (LensListConfig.INSTANCE.isProLensById(lensId)) {
                        // A VIP lens counts as unlocked while the new-user benefit is active.
                        // Otherwise only a "vip" purchase unlocks it.
                        unlocked = if (!NewUserBenefitManager.isCameraBenefitActive()) {
                            PurchaseManager.Holder.INSTANCE.isPurchased("vip")
                        } else {
                            true
                        }
                    } else {
                        unlocked = true
                    }
                    return !unlocked
                }
            } else if (currentMenu == 9) {
                if (!previewLayer.touchHandler.isTouching()) {
                    return currentHub.frameMenu.isUsingVipFrame()
                }
            } else if (maskEditTab.visible && !maskEditTab.isMaskFree() && !maskEditTab.isAdjustFree()) {
                return true
            }
        }
        return active
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: PurchaseEvent?) {
        // A purchase event hides the banner only once the benefit is active or "vip" is owned.
        // Other purchases leave it shown.
        if (NewUserBenefitManager.isCameraBenefitActive() || PurchaseManager.Holder.INSTANCE.isPurchased("vip")) {
            dismiss()
        }
    }
}
