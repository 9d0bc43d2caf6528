/*
 * Captures one submitted set of focus-and-lens values; get() compares them against the node's
 * current fields and returns Boolean true on the first mismatch. Scalars compare by value, enabled
 * against the node's enabled3, and the aperture and lens-parameter models through isTheSameAsAno.
 * A false result means writing these values would change nothing.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import pool.Supplier2;

/**
 * The change check of FocusAndLensRenderNode.submitParams: true when any submitted value differs
 * from what the node holds. Unlike SubmitDataTask, quality comes before lensIndex here.
 */
public final class SubmitDataChangeCheck implements Supplier2 {
    public final float intensity;
    public final int focusIndex;
    public final int quality;
    public final int lensIndex;
    public final int samples;
    public final FocusAndLensRenderNode node;
    public final ApertureModel apertureModel;
    public final LensCustomParamModel lensParams;
    public final boolean enabled;
    public final boolean dirty;

    /**
     * Because SubmitDataTask takes lensIndex before quality, swapped int arguments still compile
     * and would each be compared against the other node field.
     */
    public SubmitDataChangeCheck(float intensity, int focusIndex, int quality, int lensIndex, int samples,
                                 FocusAndLensRenderNode node, ApertureModel apertureModel,
                                 LensCustomParamModel lensParams, boolean enabled, boolean dirty) {
        this.intensity = intensity;
        this.focusIndex = focusIndex;
        this.quality = quality;
        this.lensIndex = lensIndex;
        this.samples = samples;
        this.node = node;
        this.apertureModel = apertureModel;
        this.lensParams = lensParams;
        this.enabled = enabled;
        this.dirty = dirty;
    }

    @Override
    public final Object get() {
        final FocusAndLensRenderNode node = this.node;
        // The || chain stops at the first difference, so the model comparisons run only when every
        // scalar matches.
        return node.intensity != intensity || node.focusIndex != focusIndex || node.quality != quality
                || node.lensIndex != lensIndex || node.samples != samples || node.enabled3 != enabled
                || node.dirty != dirty || !node.aperture.isTheSameAsAno(apertureModel)
                || !node.lensParams.isTheSameAsAno(lensParams);
    }
}
