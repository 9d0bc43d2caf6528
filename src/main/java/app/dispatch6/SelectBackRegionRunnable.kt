package app.dispatch6

import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import app.zendatia.ZendaTiaAnimator
import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * The model download's answer for the background region: once the model is there the menu switches
 * to region type 2 and syncs its mask, as the subject (1) and sky (3) answers do; either way the
 * preview refreshes.
 */
class SelectBackRegionRunnable(val menu: BaseTuneMenu) : ZendaTiaAnimator.FileLocationListener {
    override fun onLocationReady(location: FileLocation?) {
        if (location != null) {
            menu.setRegionType(2)
            menu.syncMaskSelection()
        }
        PanelState.refreshPreview()
    }
}
