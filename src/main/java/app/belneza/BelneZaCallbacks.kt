/*
 * Turns the flash-introduce overlay's listener calls into view-model actions on the owning
 * BelneZaView. It also uses the owner's hintShown flag to decide whether the compare hint
 * animation plays.
 */
package app.belneza

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.view.CompareView

class BelneZaCallbacks(private val owner: BelneZaView) : BelneZaView.BelneZaListener {

    /**
     * hintShown lives on the owner, so the 800 ms animation plays at most once per BelneZaView,
     * across rebinds.
     */
    override fun showCompareHint(compareView: CompareView) {
        if (!owner.hintShown) {
            compareView.playCompareAnimation(800L)
            owner.hintShown = true
        }
    }

    override fun onGotIt() {
        owner.viewModel.dispatch(CameraAction3.FlashIntroduceGotItAction)
    }

    override fun onFlashModeSelected(flashMode: Int) {
        owner.viewModel.dispatch(CameraAction3.FlashIntroduceUse(flashMode))
        // Selecting a mode sends the use action before the close action, so the chosen mode is
        // dispatched before the overlay closes; cancel sends only the close.
        owner.viewModel.dispatch(CameraAction3.CloseFlashIntroduceAction)
    }

    override fun onCancel() {
        owner.viewModel.dispatch(CameraAction3.CloseFlashIntroduceAction)
    }
}
