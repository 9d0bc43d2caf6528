/*
 * Supplier whose get returns a Boolean telling whether a LowLevelBlurNode's live settings differ
 * from a snapshot taken at construction. It returns true when the target area, the aperture model
 * or the bokeh model no longer matches the captured values.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;

import pool.Supplier2;

public final class LowLevelBlurChecker implements Supplier2 {
    public final LowLevelBlurNode owner;
    public final int targetArea;
    public final LowLevelApertureModel apertureModel;
    public final EvlaVelModel bokehModel;

    public LowLevelBlurChecker(LowLevelBlurNode owner, int targetArea, LowLevelApertureModel apertureModel, EvlaVelModel bokehModel) {
        this.owner = owner;
        this.targetArea = targetArea;
        this.apertureModel = apertureModel;
        this.bokehModel = bokehModel;
    }

    @Override
    public final Object get() {
        final LowLevelBlurNode owner = this.owner;
        // The || chain short-circuits, so the model comparisons run only when the areas are equal.
        return owner.targetArea != targetArea
                || !owner.apertureModel.isTheSameAsAno(apertureModel)
                || !owner.bokehModel.isTheSameAsAno(bokehModel);
    }
}
