/*
 * Shows the lens rename menu for a `LensRenameState`: it inflates the binding once, routes three
 * clicks to `onClick`, and renders the name and VIP icon in `handleEvent`. Done without VIP opens
 * the purchase page. With VIP it sets the file name from the lens id, marks the rename confirmed
 * and hides the state serially on the settings panel. Tapping the text opens the rename input
 * once.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.PageNavigator
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import checks.Checks
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuLensRenameViewBinding
import tracking.PageInfo

class LensRenameView : BaseDrateTecView<LensRenameState>() {
    var binding: PageEditThirdLevelMenuLensRenameViewBinding? = null

    /**
     * Removes the root from the container and drops the binding, so the next `createView` inflates
     * a new one; the container must be non-null when a binding exists.
     */
    override fun attachTo(container: ViewGroup?) {
        val b = binding ?: return
        container!!.removeView(b.getRoot())
        binding = null
    }

    /**
     * Returns the existing root when one is present; a new binding is inflated straight into the
     * container.
     */
    override fun createView(container: FrameLayout?): View {
        val existing = binding
        if (existing != null) {
            return existing.getRoot()
        }
        val inflated = PageEditThirdLevelMenuLensRenameViewBinding.inflate(
            LayoutInflater.from(container!!.getContext()), container, true
        )
        binding = inflated
        val b = inflated

        b.ivCancel.setOnClickListener { onClick(it) }
        b.ivDone.setOnClickListener { onClick(it) }
        b.tvContent.setOnClickListener { onClick(it) }
        return inflated.getRoot()
    }

    override fun handleEvent(extra: Event?, state: LensRenameState) {
        val s = state
        // Before inflation the binding is null and the event is ignored.
        val b = binding
        if (b != null) {
            b.tvContent.setText(s.lensName)
            b.ivVipIcon.setVisibility(if (s.isVipUnlocked) View.GONE else View.VISIBLE)
        }
    }

    fun onClick(view: View) {
        // Clicks are ignored unless both the state and the binding are present.
        val s = state ?: return
        val b = binding ?: return

        if (view == b.ivDone) {
            if (!s.isVipUnlocked) {
                val purchasePageContext = PurchasePageContext(
                    PageNavigator.Holder.instance,
                    PageInfo("用户镜头预设")
                )
                purchasePageContext.showThisPage()
            } else {
                // Example: lens id 1700 gives "1700.jpg".
                s.newFileName = s.lensId.toString() + ".jpg"
                s.renameConfirmed = true
                PanelState.refreshPreview()
                val pageNavigator = PageNavigator.Holder.instance
                // Asserts the main thread before scheduling the hide on the settings panel.
                Checks.checkMainThread()
                pageNavigator.settingsPanel.runSerially {
                    s.hide()
                }
            }
        } else if (view == b.ivCancel) {
            s.hide()
        } else if (view == b.tvContent) {
            val editor = s.renameDialogState.get()
            // The `modified` guard makes only the first tap seed `pendingText` with the page's
            // rename-state name and dispatch the SCALE event.
            if (!editor.modified) {
                editor.modified = true
                val editPageContext = editor.pageContext
                editor.pendingText = editPageContext.serviceManager.lensRenameState.lensName
                editPageContext
                    .dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
