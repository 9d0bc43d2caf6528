/*
 * Captures a mask and alpha location and reports, as a Boolean, whether the node's current files
 * differ from them. Objects.equals treats two nulls as equal, so a change from null to null counts
 * as no change.
 */
package app.selneTro;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

import pool.Supplier2;

public final class TuneRegionChangeSupplier implements Supplier2 {

    public final TuneRegionMaskNode node;
    public final FileLocation maskFile;
    public final FileLocation alphaFile;

    public TuneRegionChangeSupplier(TuneRegionMaskNode node, FileLocation maskFile, FileLocation alphaFile) {
        this.node = node;
        this.maskFile = maskFile;
        this.alphaFile = alphaFile;
    }

    @Override
    public final Object get() {
        return !Objects.equals(node.maskFile, maskFile) || !Objects.equals(node.alphaFile, this.alphaFile);
    }
}
