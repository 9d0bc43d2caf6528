/*
 * A Supplier2 whose get() yields a boxed Boolean that tells whether a RalriLioPreviewNode has
 * moved away from the values given at construction. It is true when the node's magnifier model or
 * position transform model is not the same as the held one (per isTheSameAsAno), or when the
 * node's dirty flag differs from expectedFlag.
 */
package depth.fix;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModel;

import pool.Supplier2;

public final class PositionChangeChecker implements Supplier2 {
    public final RalriLioPreviewNode node;
    public final RalriLioMagnifierModel magnifierModel;
    public final PositionTransformModel positionTransformModel;
    public final boolean expectedFlag;

    public PositionChangeChecker(RalriLioPreviewNode node, RalriLioMagnifierModel magnifierModel, PositionTransformModel positionTransformModel, boolean expectedFlag) {
        this.node = node;
        this.magnifierModel = magnifierModel;
        this.positionTransformModel = positionTransformModel;
        this.expectedFlag = expectedFlag;
    }

    @Override
    public Object get() {
        // The three checks are evaluated left to right, and evaluation stops at the first
        // difference found.
        return !node.magnifierModel.isTheSameAsAno(magnifierModel) ||
                !node.positionTransformModel.isTheSameAsAno(positionTransformModel) ||
                node.dirty != expectedFlag;
    }
}
