/*
 * Reports whether a FocalLengthPreviewNode's stored state differs from a set of captured values:
 * size, focal value, crop and position. get answers true as soon as one differs, comparing the
 * focal value within an epsilon and both models through isTheSameAsAno.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import util.MathUtil;
import pool.Supplier2;

public final class FocalLengthChangeChecker implements Supplier2 {

    public final CropModel cropModel;
    public final PositionTransformModel positionModel;
    public final int targetWidth;
    public final int targetHeight;
    public final float focalLength;
    public final FocalLengthPreviewNode node;

    public FocalLengthChangeChecker(float focalLength, int width, int height, FocalLengthPreviewNode node, PositionTransformModel ptm, CropModel cm) {
        this.node = node;
        this.targetWidth = width;
        this.targetHeight = height;
        this.focalLength = focalLength;
        this.cropModel = cm;
        this.positionModel = ptm;
    }

    @Override
    public final Object get() {
        // offsetX and offsetY hold the width and height written by FocalLengthStateUpdater, so
        // they are compared with targetWidth and targetHeight.
        return node.offsetX != targetWidth || node.offsetY != targetHeight
            || !MathUtil.FloatCompare.isEqualBelowEpsilon(node.focalValue, focalLength)
            || !node.cropModel.isTheSameAsAno(cropModel)
            || !node.positionModel.isTheSameAsAno(positionModel);
    }
}
