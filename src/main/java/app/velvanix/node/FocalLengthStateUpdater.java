/*
 * Copies a captured size, focal value, position model and crop model into a FocalLengthPreviewNode
 * when run. It writes the fields that FocalLengthChangeChecker compares: width and height into
 * offsetX and offsetY, the focal value, and both models through copyValueFrom.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

public final class FocalLengthStateUpdater implements Runnable {
    public final float focalLength;
    public final CropModel cropModel;
    public final PositionTransformModel positionModel;
    public final int width;
    public final int height;
    public final FocalLengthPreviewNode node;

    public FocalLengthStateUpdater(float focal, int width, int height, FocalLengthPreviewNode node, PositionTransformModel ptm, CropModel cm) {
        this.node = node;
        this.width = width;
        this.height = height;
        this.focalLength = focal;
        this.positionModel = ptm;
        this.cropModel = cm;
    }

    @Override
    public final void run() {
        node.offsetX = width;
        node.offsetY = height;
        node.focalValue = focalLength;
        node.positionModel.copyValueFrom(positionModel);
        node.cropModel.copyValueFrom(cropModel);
    }
}
