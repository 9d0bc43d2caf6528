/*
 * Runs one of five small actions, chosen by the selector a, on payloads held in c, d and b. The
 * actions are: delivering a synchronous activity result, forwarding a profile-installer
 * diagnostic, applying a span size to a preset list, or copying a position model into one of two
 * preview node types along with an integer offset. Constructors only store values, and run() casts
 * c and d to the types its branch needs, so a selector paired with other payload types fails with
 * ClassCastException.
 */
package androidx.activity

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.ProfileInstaller
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

class LayoutTaskRunnable : Runnable {
    /**
     * Branch selector read only by run(); the panel constructor sets it to 2, and the general
     * constructor takes it as an argument.
     */
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val b: Int

    /**
     * Builds a selector-2 task directly, so the binding lands in d and index in b exactly as
     * branch 2 reads them.
     */
    constructor(panel: BraviNorPanel, binding: PageBraviNorPanelViewBinding, index: Int) {
        a = 2
        c = panel
        d = binding
        b = index
    }

    /**
     * General form; note the argument order c, b, d, a, with the selector last.
     */
    constructor(c: Any?, b: Int, d: Any?, a: Int) {
        this.a = a
        this.c = c
        this.b = b
        this.d = d
    }

    override fun run() {
        when (a) {
            0 -> {
                // Delivers a synchronous activity result to the callback registered for request
                // code `b`; with no callback the registry keeps it until one is registered.
                val registry = c as ActivityResultRegistry
                val syncResult = d as ActivityResultContract.SynchronousResult<*>
                registry.dispatchResult(b, syncResult.value)
            }
            // Forwards b as the result code and d, uncast, as the data.
            1 -> (c as ProfileInstaller.DiagnosticsCallback).onResultReceived(b, d)
            2 -> {
                val panel = c as BraviNorPanel
                val binding = d as PageBraviNorPanelViewBinding
                val rvPreset = binding.rvPreset
                BraviNorPanel.applySpanSize(rvPreset, b)
            }
            3 -> {
                val node = c as ElvoLiaFirstLevelPreviewNode
                val model = d as PositionTransformModel
                node.marginTop = b
                node.positionModel.copyValueFrom(model)
            }
            else -> {
                // Every selector other than 0–3 lands here and casts `c` to
                // ElvoLiaPreviewNode.
                val parent = c as ElvoLiaPreviewNode
                val model = d as PositionTransformModel
                parent.originY = b
                parent.positionTransform.copyValueFrom(model)
            }
        }
    }
}
