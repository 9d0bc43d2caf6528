package app.render.graph;

import android.text.TextUtils;

import app.dispatch6.RenderParams;
import app.preview2.PreviewChangeCheck;
import java.util.Set;
import pool.Consumer;
import preview.PreviewEvent;
import task.loader.LoadProgress;

/**
 * Render graph node producing OUT_TYPE; every default method here routes into execute or
 * releaseWith.
 */
public interface GraphNode<OUT_TYPE extends NodeOutput<?>> {
    void releaseWith(int i, String str, PreviewChangeCheck previewChangeCheck, PreviewEvent previewEvent);

    default void notifyUnknownResult(Consumer<LoadProgress> callback) {
        notifyWithCode(0, "Unknown", callback);
    }

    Set<GraphNode<?>> getInputs();

    void activate();

    Set<GraphNode<?>> getDependencies();

    int getState();

    String getId();

    void addChild(GraphNode<?> node);

    int getGeneration();

    void removeChild(GraphNode<?> node);

    OUT_TYPE getOutput();

    boolean hasPendingWork();

    PipelineResult process(RenderParams params) throws CloneNotSupportedException, InterruptedException;

    boolean isReady();

    void setPriority(int priority);

    void setRetained(boolean retained);

    void release();

    void reset2();

    /**
     * Unlike notifyUnknownResult, this passes skipUnchanged as true; code 0 and message "Unknown"
     * are the same.
     */
    default void notifyUnknown(Consumer callback) {
        execute(0, "Unknown", false, true, callback);
    }

    void invalidate();

    void setEnabled(boolean enabled);

    void setLocked(boolean locked);

    boolean isEnabled();

    boolean isDone();

    void prepare();

    /**
     * Passes code 0 with a null check and a null event, so releaseWith must accept both as null.
     */
    default void releaseOnExit() {
        releaseWith(0, "release when exit result page", null, null);
    }

    default void notifyWithCode(int code, String message, Consumer<LoadProgress> callback) {
        execute(code, message, false, false, callback);
    }

    void execute(int code, String message, boolean force, boolean skipUnchanged, Consumer<LoadProgress> callback);

    /**
     * Forwards node only when its id differs from this node's id; TextUtils.equals treats two null
     * ids as equal, so nothing is forwarded then.
     */
    default void forwardIfDifferent(Consumer<GraphNode> consumer, GraphNode node) {
        if (!TextUtils.equals(node.getId(), getId())) {
            consumer.accept(node);
        }
    }

    public interface NodeVisitor<OUT_TYPE extends NodeOutput<?>, NODE_TYPE extends GraphNode<?>> {
        void visit(OUT_TYPE output, NODE_TYPE node);
    }
}
