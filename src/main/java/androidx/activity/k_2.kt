package androidx.activity

import androidx.profileinstaller.c_2
import c.e_2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import app.activityresult.contract.a_2

/**
 * Runnable whose work is chosen by `a`. Each branch casts `c` and `d` to its own types, so a
 * selector paired with other argument types throws ClassCastException in run().
 */
class k_2 : Runnable {
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val b: Int

    /**
     * Selector 2: scrolls the panel's preset list to `index` when run.
     */
    constructor(panel: BraviNorPanel, binding: PageBraviNorPanelViewBinding, index: Int) {
        a = 2
        c = panel
        d = binding
        b = index
    }

    constructor(c: Any?, b: Int, d: Any?, a: Int) {
        this.a = a
        this.c = c
        this.b = b
        this.d = d
    }

    override fun run() {
        when (a) {
            0 -> {
                // Delivers a synchronous activity result to its registered callback
                val registry = c as e_2
                val syncResult = d as a_2.a_3
                val result = syncResult.a
                // With no key mapped to request code `b`, the result is dropped without any
                // callback.
                val key = registry.a.get(b) as String?
                if (key != null) {
                    val callbackAndContract = registry.e.get(key) as e_2.a_2?
                    val callback = callbackAndContract?.a
                    // No live callback: the key leaves `g` and the result is stored in `f` under
                    // that key instead of being delivered.
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f.put(key, result)
                    } else {
                        // The callback fires only if the key was still in `d`. Removing it here
                        // means a repeat run with the same key delivers nothing unless the key is
                        // added back.
                        if (registry.d.remove(key)) {
                            callback.b(result)
                        }
                    }
                }
            }
            // Passes `b` and `d` through unchanged.
            1 -> (c as c_2.c_3).b(b, d)
            2 -> {
                val panel = c as BraviNorPanel
                val binding = d as PageBraviNorPanelViewBinding
                val rvPreset = binding.rvPreset
                panel.scrollToPosition(rvPreset, b)
            }
            3 -> {
                val node = c as ElvoLiaFirstLevelPreviewNode
                val model = d as PositionTransformModel
                // The margin is set before the position model is copied.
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
