/*
 * Holds one submitted set of import settings and, when run, copies all six onto the owner node in
 * a single pass. Whatever the node held before is overwritten, and the node ends up sharing the
 * same FileLocation objects rather than new ones.
 */
package app.depth;

import com.prilaren.vavcomposition.utils.file.FileLocation;

/**
 * Apply step of submitImageWithOptions: when ImportChangedCheck finds a change, this writes the
 * submitted source, target, flags, tag and ratio setting into the node.
 */
public final class SelneTroHost implements Runnable {
    /**
     * The node that run writes into, fixed at construction, so every run of this instance targets
     * the same node.
     */
    public final ImportImgInfoNode owner;
    public final FileLocation sourceLocation;
    public final FileLocation targetLocation;
    public final boolean useGpuFilter;
    public final boolean useMaskFlag;
    public final String pathTag;
    public final boolean preserveRatio;

    public SelneTroHost(ImportImgInfoNode owner, FileLocation sourceLocation, FileLocation targetLocation,
                        boolean useGpuFilter, boolean useMaskFlag, String pathTag, boolean preserveRatio) {
        this.owner = owner;
        this.sourceLocation = sourceLocation;
        this.targetLocation = targetLocation;
        this.useGpuFilter = useGpuFilter;
        this.useMaskFlag = useMaskFlag;
        this.pathTag = pathTag;
        this.preserveRatio = preserveRatio;
    }

    @Override
    public void run() {
        ImportImgInfoNode node = owner;
        // The source goes to imageLocation and the target to originLocation; swapping these two
        // lines would exchange the node's image and origin.
        node.imageLocation = sourceLocation;
        node.originLocation = targetLocation;
        node.useGpuFilter = useGpuFilter;
        node.useMaskFlag = useMaskFlag;
        node.pathTag = pathTag;
        node.preserveRatio = preserveRatio;
    }
}
