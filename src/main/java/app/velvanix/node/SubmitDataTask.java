/*
 * Applies one submitted set of focus-and-lens values to the node when run: scalars are assigned
 * directly, enabled goes into enabled3, and the aperture and lens-parameter models are copied
 * field by field. Nothing is compared here, so every run overwrites all of these node fields.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

/**
 * Writes the values FocusAndLensRenderNode.submitParams hands on into the node, once
 * SubmitDataChangeCheck found them changed. The models are copied into the node's own instances.
 */
public final class SubmitDataTask implements Runnable {
    public final float intensity;
    public final int focusIndex;
    public final int lensIndex;
    public final int quality;
    public final int samples;
    public final FocusAndLensRenderNode node;
    public final ApertureModel apertureModel;
    public final LensCustomParamModel lensParams;
    public final boolean enabled;
    public final boolean dirty;

    /**
     * lensIndex precedes quality here, the reverse of SubmitDataChangeCheck; two int arguments
     * swapped at a call site compile silently.
     */
    public SubmitDataTask(float intensity, int focusIndex, int lensIndex, int quality, int samples,
                          FocusAndLensRenderNode node, ApertureModel apertureModel,
                          LensCustomParamModel lensParams, boolean enabled, boolean dirty) {
        this.intensity = intensity;
        this.focusIndex = focusIndex;
        this.lensIndex = lensIndex;
        this.quality = quality;
        this.samples = samples;
        this.node = node;
        this.apertureModel = apertureModel;
        this.lensParams = lensParams;
        this.enabled = enabled;
        this.dirty = dirty;
    }

    @Override
    public final void run() {
        final FocusAndLensRenderNode node = this.node;
        node.intensity = intensity;
        node.focusIndex = focusIndex;
        node.lensIndex = lensIndex;
        node.quality = quality;
        node.samples = samples;
        // The node's aperture and lensParams must be non-null; they keep their identity, so code
        // holding them sees the new values.
        node.aperture.copyValueFrom(apertureModel);
        node.lensParams.copyValueFrom(lensParams);
        node.enabled3 = enabled;
        node.dirty = dirty;
    }
}
