/*
 * Runnable that writes a captured target area, aperture model and bokeh model into a
 * LowLevelBlurNode, where its next process call reads them. The models are copied with
 * copyValueFrom, so the node keeps its own instances.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;

public final class LowLevelBlurUpdater implements Runnable {
    public final LowLevelBlurNode owner;
    public final int targetArea;
    public final LowLevelApertureModel apertureModel;
    public final EvlaVelModel bokehModel;

    public LowLevelBlurUpdater(LowLevelBlurNode owner, int targetArea, LowLevelApertureModel apertureModel, EvlaVelModel bokehModel) {
        this.owner = owner;
        this.targetArea = targetArea;
        this.apertureModel = apertureModel;
        this.bokehModel = bokehModel;
    }

    @Override
    public final void run() {
        final LowLevelBlurNode owner = this.owner;
        // The area is assigned directly, while both models are copied value by value into the
        // node's existing objects.
        owner.targetArea = targetArea;
        owner.apertureModel.copyValueFrom(apertureModel);
        owner.bokehModel.copyValueFrom(bokehModel);
    }
}
