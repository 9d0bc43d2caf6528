package preview;

/**
 * Listener handed with a release-or-invalidate request of a render-graph node
 * (GraphNode.requestReleaseOrInvalidate) to the context's processTarget; the request's task runs
 * it once the walk is done. Callers may pass none.
 */
public interface PreviewListener extends Runnable {
}
