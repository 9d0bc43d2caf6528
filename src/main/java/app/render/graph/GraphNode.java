/*
 * Contract for a render graph node. Nodes link through addChild and addParent into dependents and
 * dependencies. Each carries an id, a state, a generation and flags, and computes an OUT_TYPE
 * output in process, which reports a PipelineResult. notifyUnknownResult and notifyUnknown differ
 * only in forceNewJob. releaseOnExit asks for release with a fixed description.
 */
package app.render.graph;

import android.text.TextUtils;

import app.dispatch6.RenderParams;
import app.preview2.PreviewChangeCheck;
import java.util.Set;
import pool.Consumer;
import preview.PreviewListener;
import task.loader.LoadProgress;

/**
 * Render graph node producing OUT_TYPE; every default method here routes into requestNeedUpdate or
 * requestReleaseOrInvalidate.
 */
public interface GraphNode<OUT_TYPE extends NodeOutput<?>> {
    void requestReleaseOrInvalidate(int reqCode, String reqDesc, PreviewChangeCheck previewCheck, PreviewListener previewListener);

    /**
     * Goes through notifyWithCode, so it ends in requestNeedUpdate(0, "Unknown", false, false,
     * callback).
     */
    default void notifyUnknownResult(Consumer<LoadProgress> callback) {
        notifyWithCode(0, "Unknown", callback);
    }

    Set<GraphNode<?>> getDependents();

    void activate();

    Set<GraphNode<?>> getDependencies();

    int getState();

    String getId();

    void addChild(GraphNode<?> node);

    int getGeneration();

    void addParent(GraphNode<?> node);

    OUT_TYPE getOutput();

    boolean isAutoRelease();

    /**
     * Callers must handle both checked exceptions: CloneNotSupportedException and
     * InterruptedException.
     */
    PipelineResult process(RenderParams params) throws CloneNotSupportedException, InterruptedException;

    boolean isReady();

    void setPriority(int priority);

    void setRetained(boolean retained);

    void release();

    void resetOutput();

    /**
     * Unlike notifyUnknownResult, this passes forceNewJob as true; code 0 and message "Unknown"
     * are the same.
     */
    default void notifyUnknown(Consumer callback) {
        requestNeedUpdate(0, "Unknown", false, true, callback);
    }

    void invalidate();

    void setEnabled(boolean enabled);

    void setLocked(boolean locked);

    boolean isEnabled();

    boolean isAutoReleaseOutput();

    void runExceptionProcess();

    /**
     * Passes code 0 with a null check and a null listener, so requestReleaseOrInvalidate must accept both as null.
     */
    default void releaseOnExit() {
        requestReleaseOrInvalidate(0, "release when exit result page", null, null);
    }

    /**
     * Both clearPending and forceNewJob are false here; setting either needs a direct
     * requestNeedUpdate call.
     */
    default void notifyWithCode(int code, String message, Consumer<LoadProgress> callback) {
        requestNeedUpdate(code, message, false, false, callback);
    }

    void requestNeedUpdate(int code, String message, boolean clearPending, boolean forceNewJob, Consumer<LoadProgress> callback);

    /**
     * TextUtils.equals is null-safe and counts two null ids as equal, so the node is forwarded
     * only when its id differs from this node's. Passing this node itself never forwards.
     */
    default void forwardIfDifferent(Consumer<GraphNode> consumer, GraphNode node) {
        if (!TextUtils.equals(node.getId(), getId())) {
            consumer.accept(node);
        }
    }

    /**
     * Same signature as the top-level OutputVisitor, but a separate type, so an instance of one
     * cannot be passed where the other is expected.
     */
    public interface NodeVisitor<OUT_TYPE extends NodeOutput<?>, NODE_TYPE extends GraphNode<?>> {
        void visit(OUT_TYPE output, NODE_TYPE node);
    }
}
