package app.render.graph;

import app.preview2.PreviewChangeCheck;
import pool.Consumer;
import pool.Supplier2;
import preview.PreviewEvent;
import process.BaseProcessNode;
import process.CallbackNodeLink;

/**
 * Scheduling surface for graph nodes and trigger requests; postRunnable is the only method with a
 * default.
 */
public interface TaskExecutor {
    void addTrigger(TriggerRequest request);

    void enqueueTrigger(TriggerRequest request);

    void forEachNode(String nodeId, Consumer<GraphNode<?>> consumer);

    void runSerially(Runnable task);

    void processTarget(PreviewChangeCheck previewChangeCheck, TriggerRequest request, PreviewEvent event);

    boolean isRunning();

    boolean hasPending();

    void cancelTrigger(TriggerRequest request);

    boolean isInitialized();

    EglContextHolder getContextHolder();

    void removeObserver(BaseProcessNode.NodeEventReceiver observer);

    int getPendingCount();

    GraphNode<?> getNode(String nodeId);

    void postDelayed(Runnable task, int delayMillis);

    void setListener(CallbackNodeLink callback);

    void runWithTrigger(Supplier2 snapMutator, TriggerRequest request, Runnable task);

    void flush();

    void addObserver(BaseProcessNode.NodeEventReceiver observer);

    void start2();

    void visitNode(String nodeId, Consumer<GraphNode<?>> consumer);

    /**
     * Posts with zero delay and the flag false; implementations decide what the flag changes.
     */
    default void postRunnable(Runnable task) {
        postWithDelay(0, task, false);
    }

    void postWithDelay(int delay, Runnable task, boolean flag);
}
