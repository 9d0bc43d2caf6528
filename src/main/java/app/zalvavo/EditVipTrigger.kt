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
            val lensMenuShown = menuHub.lensMenu.shown
            val noisePanel = menuHub.noisePanel
            val flarePanel = menuHub.flarePanel
            val grainPanel = menuHub.grainPanel
            val vignettePanel = menuHub.vignettePanel
            val distortionPanel = menuHub.distortionPanel
            val dispersionPanel = menuHub.dispersionPanel
            val lightSpotPanel = menuHub.lightSpotPanel
            val bokehColorPanel = menuHub.bokehColorPanel
            val bokehShapePanel = menuHub.bokehShapePanel
            val depthPanel = menuHub.depthPanel
            val focalLengthPanel = menuHub.focalLengthPanel
            // A first-level menu is open without any of its panels
            if (lensMenuShown && !focalLengthPanel.shown && !depthPanel.shown && !bokehShapePanel.shown && !bokehColorPanel.shown && !lightSpotPanel.shown && !dispersionPanel.shown && !distortionPanel.shown && !vignettePanel.shown && !grainPanel.shown
                && !flarePanel.shown && !noisePanel.shown) {
                return false
            }
            // The lens shop and lens history menus follow the same rule as the lens menu.
            if ((menuHub.lensShopMenu.shown || menuHub.lensHistoryMenu.shown) && !focalLengthPanel.shown && !depthPanel.shown && !bokehShapePanel.shown && !bokehColorPanel.shown && !lightSpotPanel.shown && !dispersionPanel.shown && !distortionPanel.shown && !vignettePanel.shown
                && !grainPanel.shown && !flarePanel.shown && !noisePanel.shown) {
                return false
            }
            val tuneMenuShown = menuHub.tuneMenu.shown
            val maskEditTab = menuHub.maskEditTab
            if (tuneMenuShown && !menuHub.hslPanel.shown && !menuHub.curvePanel.shown && !menuHub.toneRingPanel.shown && !menuHub.whiteBalancePanel.shown && !menuHub.splitTonePanel.shown && !menuHub.exposurePanel.shown && !menuHub.contrastPanel.shown && !menuHub.saturationPanel.shown
                && !menuHub.highlightPanel.shown && !menuHub.shadowPanel.shown && !menuHub.temperaturePanel.shown && !menuHub.tintPanel.shown && !menuHub.sharpenPanel.shown && !menuHub.clarityPanel.shown && !menuHub.fadePanel.shown && !menuHub.slowShutterPanel.shown
                && !menuHub.haloPanel.shown && !maskEditTab.shown && !menuHub.texturePanel.shown && !menuHub.dehazePanel.shown && !menuHub.brightnessPanel.shown) {
                return false
            }
            val popupManager = ctx.popupManager
            if (popupManager.guidePopup.showing || popupManager.tipPopup.showing) {
                return false
            }
            if (apertureMenu.shown && apertureMenu.selectedType == 5) {
                return false
            }
            val currentMenu = menuHub.menuState.currentMenu
            val currentHub = ctx.serviceManager
            val previewLayer = ctx.previewLayer
            if (currentMenu == 8) {
                val toneRingMenu = menuHub.toneRingMenu
                // A non-free tone ring shows the banner even while the preview is touched.
                if (toneRingMenu.shown && !toneRingMenu.isFree()) {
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
                if (menuHub.customLensPanel.shown) {
                    if (!previewLayer.touchHandler.isTouching()) {
                        return !currentHub.customLensPanel.isFree()
                    }
                } else if (!previewLayer.touchHandler.isTouching()) {
                    val lensId = ctx.editModel.lensId
                    val unlocked: Boolean
                    if (LensListConfig.INSTANCE.isVipLens(lensId)) {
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
            } else if (maskEditTab.shown && !maskEditTab.isMaskFree() && !maskEditTab.isAdjustFree()) {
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
