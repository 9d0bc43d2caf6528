package app.zalvavo

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import org.greenrobot.eventbus.Subscribe
import app.entitlement.PurchaseEvent
import billing.PurchaseManager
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
     * False while an open menu shows none of its panels, or the aperture depth block (edit state
     * 5) is selected. Otherwise the current bottom-menu mode decides (1 aperture, 2 lens, 4 tune,
     * 8 frame, as EditModeController numbers them). If nothing decides, the current active state
     * is kept.
     */
    override fun isAvailable(): Boolean {
        val ctx = pageContext
        if (ctx is BaseEditPageContext) {
            val menuHub = ctx.serviceManager
            val apertureMenu = menuHub.colorModule
            val lensMenuShown = menuHub.filterModule.visible
            // A first-level menu is open without any of its panels
            if (lensMenuShown && !menuHub.isActiveModuleByAnyway()) {
                return false
            }
            val tuneMenuShown = menuHub.lutModule.visible
            val maskEditTab = menuHub.maskEditTab
            if (tuneMenuShown && !menuHub.isActiveModuleByAnyway()) {
                return false
            }
            if (apertureMenu.visible && apertureMenu.editState == 5) {
                return false
            }
            val currentMenu = menuHub.toneCurveModule.currentMode
            val currentHub = ctx.serviceManager
            val touchHandler = ctx.canvasArea.findActiveGesture()
            if (currentMenu == 4) {
                val toneRingMenu = menuHub.drateTecPanel
                // A non-free tone ring shows the banner even while the preview is touched.
                if (toneRingMenu.visible && !toneRingMenu.hasPurchased()) {
                    return true
                }
                // While the preview is touched the check is skipped, and the fall-through keeps
                // the banner as it is. The tune params are free when the tone ring, the slow
                // shutter and the halo (the tune banners' types 0, 1 and 2) all are.
                if (!touchHandler.gestureActive) {
                    return !(currentHub.drateTecPanel.hasPurchased() && currentHub.motionBlurMenu.isMibeTroAllowed()
                            && currentHub.glowTuneMenu.isMibeTroAllowed())
                }
            } else if (currentMenu == 1) {
                if (!touchHandler.gestureActive) {
                    return currentHub.colorModule.isApertureUnsupported
                }
            } else if (currentMenu == 2) {
                if (menuHub.customLensMenu.visible) {
                    if (!touchHandler.gestureActive) {
                        return !currentHub.customLensMenu.isUnlocked()
                    }
                } else if (!touchHandler.gestureActive) {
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
            } else if (currentMenu == 8) {
                if (!touchHandler.gestureActive) {
                    // isFrameLocked is true while the frame may be used without a purchase.
                    return !currentHub.presetModule.isFrameLocked()
                }
            } else if (maskEditTab.visible && !maskEditTab.isSaveAllowed()) {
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
