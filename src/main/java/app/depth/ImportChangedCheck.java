/*
 * Reports whether a submitImageWithOptions request differs from the ImportImgInfoNode's current
 * state, comparing both locations, the GPU filter and mask flags, and the path tag.
 */
package app.depth;

import android.text.TextUtils;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

import pool.Supplier2;

public final class ImportChangedCheck implements Supplier2 {
    public final ImportImgInfoNode owner;
    public final FileLocation targetLocation;
    public final FileLocation sourceLocation;
    public final boolean useCache;
    public final String pathTag;
    public final boolean flagValue;

    public ImportChangedCheck(ImportImgInfoNode owner, FileLocation sourceLocation, FileLocation targetLocation, boolean useCache, String pathTag, boolean flagValue) {
        this.owner = owner;
        this.sourceLocation = sourceLocation;
        this.targetLocation = targetLocation;
        this.useCache = useCache;
        this.pathTag = pathTag;
        this.flagValue = flagValue;
    }

    @Override
    public final Object get() {
        ImportImgInfoNode outer = owner;
        FileLocation imageLocation = sourceLocation;
        FileLocation originLocation = targetLocation;
        // Objects.equals treats two nulls as equal, so a null location differs only from a
        // non-null one.
        if (!Objects.equals(outer.imageLocation, imageLocation)
                || !Objects.equals(outer.originLocation, originLocation)) {
            return true;
        }
        boolean useMask = useCache;
        // useCache carries the useGpuFilter argument and flagValue carries the useMaskFlag one,
        // matching the fields they are compared with.
        String targetPathTag = pathTag;
        boolean useMaskFlag = flagValue;
        // The preserveRatio argument is not part of this check.
        return outer.useGpuFilter != useMask
                || !TextUtils.equals(targetPathTag, outer.pathTag)
                || outer.useMaskFlag != useMaskFlag;
    }
}
