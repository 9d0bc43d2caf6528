/*
 * Reports whether a logo crop preview node's state has drifted from a crop model and media info
 * captured when this supplier was built.
 */
package app.render.check;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.media5.MediaInfo;
import pool.Supplier2;

import java.util.Objects;

public final class CropChangedSupplier implements Supplier2 {
    public final LogoCropPreviewNode node;
    public final CropModel cropModel;
    public final MediaInfo cropInfo;

    public CropChangedSupplier(LogoCropPreviewNode node, CropModel cropModel, MediaInfo mediaInfo) {
        this.node = node;
        this.cropModel = cropModel;
        this.cropInfo = mediaInfo;
    }

    /**
     * Returns Boolean.TRUE when the node's current cropModel is not the same as the stored one
     * according to isTheSameAsAno, or when its cropInfo differs; Objects.equals treats two nulls
     * as equal.
     */
    @Override
    public final Object get() {
        LogoCropPreviewNode node = this.node;
        CropModel cropModel = node.cropModel;
        return Boolean.valueOf(!this.cropModel.isTheSameAsAno(cropModel) || !Objects.equals(node.cropInfo, this.cropInfo));
    }
}
