/*
 * Base for one graph node. It holds its parents and children by id in two maps and keeps the
 * readiness, enable and auto-release flags that the context reads while processing. Threading and
 * scheduling go through the TaskExecutor: edge maps change only on the creating thread, and state
 * flags are read and written on the worker. The request methods build TriggerRequests with the
 * type number that the matching context method checks (1, 3, 5, 6 or 7). requestNeedUpdate also
 * subscribes a NodeEventReceiver that passes matching progress events to the caller.
 */
package process;

import android.util.Log;

import dispatch.TaskRunnable;
import app.preview2.PreviewChangeCheck;
import app.render.graph.GraphNode;
import app.render.graph.NodeOutput;
import app.render.graph.TaskExecutor;
import app.render.graph.TriggerRequest;

import com.weltetec.depthEditor.app.page.cyriLix.render.FlagSetterTask;
import com.weltetec.depthEditor.app.page.vip.DeferredLayoutTask;

import org.greenrobot.eventbus.Subscribe;

import pool.Consumer;
import pool.Supplier2;

import preview.PreviewListener;

import task.loader.LoadProgress;

import util.MiscHelpers;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseProcessNode<OutType extends NodeOutput<?>> implements GraphNode<OutType>{

    public final TaskExecutor context;
    public final String nodeId;

    /**
     * Parents of this node, filled by addParent when the context links another node into it;
     * getDependencies returns a copy of these values.
     */
    public final HashMap<String, GraphNode<?>> inputs = new HashMap<>();
    /**
     * Children of this node, filled by addChild; getDependents returns a copy of these values.
     */
    public final HashMap<String, GraphNode<?>> outputs = new HashMap<>();
    /**
     * True after activate and false after invalidate or resetOutput; isReady reports it, and
     * runNodeProcessing refuses to run a node that is already ready.
     */
    public volatile boolean executing;
    /**
     * Defaults to false; when true, autoReleaseNodes releases the whole node once all its
     * dependents are handled.
     */
    public boolean autoRelease;
    public boolean enabled = true;
    /**
     * Kept between 0 and getGeneration by setPriority; the context sets it to 0 before processing
     * and to the generation after finishing.
     */
    public int order = 0;

    /**
     * Defaults to true, so unless changed, autoReleaseNodes resets this node's output once all its
     * dependents are handled.
     */
    public boolean autoReleaseOutput = true;

    public BaseProcessNode(TaskExecutor context, String nodeUUID) {
        this.context = context;
        this.nodeId = nodeUUID;
    }

    public abstract OutType createOutput();

    public abstract void onRelease();

    @Override
    public final void setRetained(boolean retained) {
        context.checkCreateThread();

        context.postRunnable(new FlagSetterTask(this, retained, 1));
    }

    @Override
    public final void setLocked(boolean locked) {
        context.checkCreateThread();

        context.postRunnable(new DeferredLayoutTask(1, this, locked));
    }

    /**
     * Worker only: the output is released and the node invalidated before the subclass hook runs.
     */
    @Override
    public final void release() {
        context.checkWorkerThread();
        resetOutput();
        onRelease();
    }

    /**
     * The default throws, so a processing result of code 2, or a processing exception, ends in a
     * failure state unless a subclass overrides this.
     */
    @Override
    public void runExceptionProcess() {
        context.checkWorkerThread();
        throw new UnsupportedOperationException("override this method if need. " + nodeId);
    }

    /**
     * Releases the object returned by getOutput and then invalidates, so after a reset the node is
     * never ready.
     */
    @Override
    public final void resetOutput() {
        context.checkWorkerThread();
        getOutput().release();
        invalidate();
    }

    @Override
    public final void invalidate() {
        context.checkWorkerThread();
        if (!executing) {
            return;
        }

        executing = false;
    }

    @Override
    public final void activate() {
        context.checkWorkerThread();
        executing = true;
    }

    @Override
    public final String getId() {
        return nodeId;
    }

    /**
     * Refuses a second child with the same id instead of replacing it; addLink relies on this to
     * reject duplicate links.
     */
    @Override
    public final void addChild(GraphNode<?> node) {
        context.checkCreateThread();

        if (outputs.containsKey(node.getId())) {
            throw new IllegalStateException("??? 已经添加过了 " + node);
        }

        outputs.put(node.getId(), node);
    }

    @Override
    public final void addParent(GraphNode<?> node) {
        context.checkCreateThread();

        if (inputs.containsKey(node.getId())) {
            throw new IllegalStateException("??? 已经添加过了 " + node);
        }

        inputs.put(node.getId(), node);
    }

    public final void removeInput(String id) {
        context.checkCreateThread();

        GraphNode<?> remove = inputs.remove(id);
    }

    public final void removeOutput(String id) {
        context.checkCreateThread();

        GraphNode<?> remove = outputs.remove(id);
    }

    /**
     * Empties only this node's parent map, with no thread check; the child maps of the former
     * parents are not touched.
     */
    public final void clearInputs() {
        Set<? extends GraphNode<?>> inputs2;
        inputs2 = new HashSet<>(inputs.values());
        inputs.clear();
    }

    public final void traverseGraph(Consumer<GraphNode<?>> consumer) {
        context.visitNode(nodeId, consumer);
    }

    @Override
    public final boolean isEnabled() {
        context.checkWorkerThread();
        return enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        context.checkWorkerThread();
        this.enabled = enabled;
    }

    // Reasons that currently hold the node off; it renders while none is held.
    public final Set<String> renderOffReasons = new HashSet<>();

    /**
     * The node is enabled only while no reason is held. Example: turning off "a" and then "b"
     * disables it, turning "a" back on leaves it disabled, and turning "b" back on enables it
     * again. The same reason counts once. Unlike setEnabled, this has no worker-thread check and
     * overwrites enabled directly.
     */
    public final void setRenderEnabled(String reason, boolean flag) {
        if (flag) renderOffReasons.remove(reason); else renderOffReasons.add(reason);
        this.enabled = renderOffReasons.isEmpty();
    }

    @Override
    public final boolean isAutoReleaseOutput() {
        context.checkWorkerThread();
        return autoReleaseOutput;
    }

    @Override
    public final boolean isAutoRelease() {
        context.checkWorkerThread();
        return autoRelease;
    }

    @Override
    public final boolean isReady() {
        context.checkWorkerThread();
        return executing;
    }

    @Override
    public final int getState() {
        return order;
    }

    /**
     * With the default generation of 1, only 0 and 1 are accepted; 2 or -1 throw.
     */
    @Override
    public final void setPriority(int order) {
        int generation = getGeneration();
        if (order < 0 || order > generation) {
            throw new IllegalArgumentException(MiscHelpers.concatWithInts("??? ", generation, " ", order));
        }

        this.order = order;
    }

    @Override
    public int getGeneration() {
        return 1;
    }

    /**
     * Returns an unmodifiable copy, so later changes to the map do not show through and callers
     * cannot change the edges.
     */
    @Override
    public final Set<GraphNode<?>> getDependencies() {
        Collection<GraphNode<?>> values = inputs.values();
        return Collections.unmodifiableSet(new HashSet<>(values));
    }

    @Override
    public final Set<GraphNode<?>> getDependents() {
        Collection<GraphNode<?>> values = outputs.values();
        return Collections.unmodifiableSet(new HashSet<>(values));
    }

    /**
     * Builds a type 3 request under code 0 and queues the task through runWithTrigger.
     */
    public final void requestAsync(String taskDesc, Supplier2 task, Runnable onFinish) {
        TriggerRequest triggerRequest = new TriggerRequest(nodeId, 3);
        triggerRequest.userTriggerCauseCode = 0;
        triggerRequest.userTriggerCauseDesc = taskDesc;
        context.runWithTrigger(task, triggerRequest, onFinish);
    }

    /**
     * release=true sends a type 6 request through enqueueTrigger; otherwise a type 7 request goes
     * through addTrigger. Both use code 0 and must be called on the creating thread.
     */
    public final void requestReleaseOrInvalidate(String cause, boolean release) {
        String uuid = this.nodeId;
        TaskExecutor executor = this.context;

        if (release) {
            executor.checkCreateThread();
            TriggerRequest triggerRequest = new TriggerRequest(uuid, 6);
            triggerRequest.userTriggerCauseCode = 0;
            triggerRequest.userTriggerCauseDesc = cause;
            executor.enqueueTrigger(triggerRequest);
        } else {
            executor.checkCreateThread();
            TriggerRequest triggerRequest = new TriggerRequest(uuid, 7);
            triggerRequest.userTriggerCauseCode = 0;
            triggerRequest.userTriggerCauseDesc = cause;
            executor.addTrigger(triggerRequest);
        }
    }

    /**
     * The receiver is subscribed before the type 1 request is queued, and the TaskRunnable is
     * posted afterwards with the same receiver. Passing clearPending with reqCode 0 throws in
     * postTask, because code 0 cannot be cleared.
     */
    @Override
    public final void requestNeedUpdate(int reqCode, String reqDesc, boolean clearPending, boolean forceNewJob, Consumer<LoadProgress> onFinish) {

        // 1. in main thread
        TriggerRequest triggerRequest = new TriggerRequest(nodeId, 1);
        triggerRequest.userTriggerCauseCode = reqCode;
        triggerRequest.userTriggerCauseDesc = reqDesc;
        triggerRequest.clearUnRun = clearPending;
        triggerRequest.requireTempOutput = forceNewJob;

        NodeEventReceiver nodeEventReceiver = new NodeEventReceiver(triggerRequest, onFinish);
        TaskExecutor executor = context;
        executor.addObserver(nodeEventReceiver);
        executor.requestUpdate(triggerRequest);
        executor.postRunnable(new TaskRunnable(29, executor, nodeEventReceiver));
    }

    /**
     * Builds a type 5 request with the caller's code and description; the context queues it under
     * code 0, whatever reqCode is.
     */
    @Override
    public final void requestReleaseOrInvalidate(int reqCode, String reqDesc, PreviewChangeCheck previewCheck, PreviewListener previewListener) {
        Log.d("BaseProcessNode", "reqReleaseIf: ");

        TriggerRequest triggerRequest = new TriggerRequest(nodeId, 5);
        triggerRequest.userTriggerCauseCode = reqCode;
        triggerRequest.userTriggerCauseDesc = reqDesc;
        context.processTarget(previewCheck, triggerRequest, previewListener);
    }

    @Override
    public final OutType getOutput() {
        context.checkWorkerThread();
        return createOutput();
    }

    /**
     * Makes fromNode a parent of this node. The visitor is wrapped in a CallbackNodeLink, and
     * addLink records the edge on both nodes and stores the link.
     */
    public final void linkFrom(BaseProcessNode fromNode, GraphNode.NodeVisitor outputVisitor) {
        context.checkCreateThread();

        String fromId = fromNode.nodeId;
        String toId = nodeId;

        context.addLink(new CallbackNodeLink(fromId, toId, outputVisitor));
    }

    /**
     * Subscriber that forwards only the LoadProgress events created for its own request. Matching
     * is by reference, so an equal but different TriggerRequest does not match. With POSTING mode
     * the callback runs on the thread that posts the event, and a null callback is skipped.
     */
    public static final class NodeEventReceiver {
        public final TriggerRequest request;

        public final Consumer<LoadProgress> callback;

        public NodeEventReceiver(TriggerRequest request, Consumer<LoadProgress> callback) {
            this.request = request;
            this.callback = callback;
        }

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onReceiveEvent(LoadProgress result) {
            if (result.spec != request) {
                return;
            }

            Consumer<LoadProgress> callback2 = callback;
            if (callback2 != null) {
                callback2.accept(result);
            }
        }
    }
}
