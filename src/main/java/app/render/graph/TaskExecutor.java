/*
 * Contract for the graph's executor. Trigger requests enter through addTrigger, enqueueTrigger,
 * requestUpdate, processTarget or runWithTrigger. Nodes are looked up by id, observers and
 * callback links are registered, and work is posted with an int code. getContextHolder exposes the
 * EGL state, and checkCreateThread and checkWorkerThread are the thread checks.
 */
package app.render.graph;

import app.preview2.PreviewChangeCheck;
import pool.Consumer;
import pool.Supplier2;
import preview.PreviewListener;
import process.BaseProcessNode;
import process.CallbackNodeLink;

public interface TaskExecutor {
    void addTrigger(TriggerRequest request);

    void enqueueTrigger(TriggerRequest request);

    /**
     * Accepts Consumer<? super GraphNode<?>>, so a Consumer<Object> also fits; visitNode below
     * accepts only Consumer<GraphNode<?>>.
     */
    void forEachNode(String nodeId, Consumer<? super GraphNode<?>> consumer);

    void runSerially(Runnable task);

    void processTarget(PreviewChangeCheck previewChangeCheck, TriggerRequest request, PreviewListener listener);

    boolean isQuit();

    boolean isAbortRequested();

    void requestUpdate(TriggerRequest request);

    boolean isInitialized();

    EglContextHolder getContextHolder();

    void removeObserver(BaseProcessNode.NodeEventReceiver observer);

    int nextCode();

    GraphNode<?> getNode(String nodeId);

    void postReplacing(Runnable task, int code);

    void addLink(CallbackNodeLink nodeLink);

    void runWithTrigger(Supplier2 snapMutator, TriggerRequest request, Runnable task);

    void checkCreateThread();

    void addObserver(BaseProcessNode.NodeEventReceiver observer);

    void checkWorkerThread();

    void visitNode(String nodeId, Consumer<GraphNode<?>> consumer);

    /**
     * Posts with the shared code 0, clearing nothing.
     */
    default void postRunnable(Runnable task) {
        postTask(0, task, false);
    }

    void postTask(int code, Runnable task, boolean clearCurrent);
}
