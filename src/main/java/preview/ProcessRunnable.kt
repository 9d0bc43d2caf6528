package preview

import android.util.Log
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorEditor

/**
 * kind picks the branch: 0 expects a BaseSurfacePreviewNode, any other value a SkinColorEditor. A
 * mismatched target fails the cast.
 */
class ProcessRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val node = target as BaseSurfacePreviewNode<*, *>
                // The snapshot is cached before the surface check, so it refreshes even when there
                // is no surface.
                node.cachedSnapshot = node.source.snapshot

                if (node.surface == null) {
                    return
                }
                try {
                    if (node.pipeline == null) {
                        // A first build needs no release, so it returns straight away.
                        node.initPipeline()
                        return
                    }

                    // Rebuild the pipeline only when the surface or its size changed.
                    if (node.lastSurface === node.surface &&
                        node.lastWidth == node.width &&
                        node.lastHeight == node.height
                    ) {
                        return
                    }

                    node.releasePipeline()
                    node.initPipeline()
                } catch (t: Throwable) {
                    Log.e("BaseSurfacePreviewNode", "initBeforeProcess: ", t)
                    // After a failure the pipeline is released, so the next run rebuilds it from
                    // scratch.
                    node.releasePipeline()
                }
            }

            else -> {
                val editor = target as SkinColorEditor
                // The preview is updated before the colour list is told to rebuild.
                PanelState.refreshPreview()
                editor.notifyListUpdate()
            }
        }
    }
}
