package preview;

/**
 * Listener handed with a release-or-invalidate request of a render-graph node
 * (GraphNode.requestReleaseOrInvalidate) to the context's processTarget; the callers pass none
 * or hand it on unchanged.
 */
public interface PreviewListener {
}
