/*
 * Runnable that pushes a captured set of render parameters onto a FrameRenderer: the frame and
 * EXIF models are copied into the owner's existing objects, while the file location and the two
 * ints are assigned directly. ChangeChecker compares these same values against the owner.
 */
package app.frame.render;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class ApplyParamsTask implements Runnable {
    public final FrameRenderer owner;
    public final FrameModel frameModel;
    public final ExifInfoBean exifInfo;
    public final FileLocation fileLocation;
    public final int frameIndex, layerIndex;

    public ApplyParamsTask(FrameRenderer owner, FrameModel frameModel, ExifInfoBean exifInfoBean, FileLocation fileLocation, int w, int h) {
        this.owner = owner;
        this.frameModel = frameModel;
        this.exifInfo = exifInfoBean;
        this.fileLocation = fileLocation;
        // The w and h arguments are stored as frameIndex and layerIndex, and run() writes them to
        // the owner's imageWidth and imageHeight.
        this.frameIndex = w;
        this.layerIndex = h;
    }

    @Override
    public void run() {
        owner.frameModel.copyValueFrom(frameModel);
        owner.exifInfo.copyValueFrom(exifInfo);

        owner.fileLocation = fileLocation;
        owner.imageWidth = frameIndex;
        owner.imageHeight = layerIndex;
    }
}
