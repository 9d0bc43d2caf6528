/*
 * Supplier2 that returns a boxed Boolean telling whether a FrameRenderer's current parameters
 * differ from a captured set. get() is true as soon as the frame model, EXIF info, file location,
 * width or height differs; models use isTheSameAsAno, the location uses Objects.equals, and the
 * ints are compared directly.
 */
package app.frame.render;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import pool.Supplier2;

import java.util.Objects;

public final class ChangeChecker implements Supplier2 {
    public final FrameRenderer owner;
    public final FrameModel frameModel;
    public final ExifInfoBean exifInfo;
    public final FileLocation fileLocation;
    public final int frameIndex, layerIndex;

    public ChangeChecker(FrameRenderer owner, FrameModel frameModel, ExifInfoBean exifInfoBean, FileLocation fileLocation, int w, int h) {
        this.owner = owner;
        this.frameModel = frameModel;
        this.exifInfo = exifInfoBean;
        this.fileLocation = fileLocation;
        this.frameIndex = w;
        this.layerIndex = h;
    }


    @Override
    public Object get() {
        // Short-circuit order runs the model comparisons first; two null file locations count as
        // equal under Objects.equals.
        return !owner.frameModel.isTheSameAsAno(frameModel)
                || !owner.exifInfo.isTheSameAsAno(exifInfo)
                || !Objects.equals(owner.fileLocation, fileLocation)
                || owner.imageWidth != frameIndex
                || owner.imageHeight != layerIndex;
    }
}
