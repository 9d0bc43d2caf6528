/*
 * Adds nothing to OrigImageAndDepthNode beyond passing the context to its constructor.
 */
package app.depth;

public final class ImportImgInfoNodeImpl extends OrigImageAndDepthNode {
    public ImportImgInfoNodeImpl(ReLensAppProcessContext context) {
        super(context);
    }
}
