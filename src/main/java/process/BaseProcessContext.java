/*
 * Runs a graph of processing nodes on one worker HandlerThread while all requests come in on the
 * thread that built the context, the owner thread. Nodes are registered by id before start, and
 * addLink wires parent and child on both nodes and stores the link under its (fromId, toId) pair.
 * Every request is posted as a Message whose what is a code from nextCode, or 0, and whose obj is
 * a Runnable that MessageHandler runs on the worker. On the worker, runNodeProcessing resets a
 * node, feeds it its inputs through the stored links, processes it, records the result in the
 * DependencyTracker and hands progress back to the owner thread. The required order is: construct
 * on a Looper thread, register nodes, start, post requests, then stop; after stop every checked
 * call throws.
 */
package process;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import androidx.camera.camera2.internal.compat.SmallTaskRunnable;

import app.dispatch.DispatchRunnable;
import app.dispatch6.MultiTaskRunnable;
import app.dispatch6.MultiTaskRunnable2;
import app.dispatch6.RenderParams;
import app.dispatch6.SwitchTask;
import app.dispatch6.TaskRunnable3;
import app.enhance.actions.ActionRunnable;
import app.func.Utils2;
import app.preview2.PreviewChangeCheck;
import app.render.graph.EglContextHolder;
import app.render.graph.GraphNode;
import app.render.graph.OutputVisitor;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import app.render.graph.TriggerRequest;

import gl.util.GlUtil;
import cancel.CancelException;

import com.weltetec.depthEditor.app.page.melmemex.TermsConsumer;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SwitchConsumer;

import org.greenrobot.eventbus.EventBus;

import pool.Consumer;
import pool.Supplier2;

import preview.PreviewListener;

import task.loader.DependencyTracker;
import task.loader.LoadProgress;

import util.StringConcatHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public abstract class BaseProcessContext implements TaskExecutor {

    /**
     * A new bus from EventBus.builder() rather than the default instance, so NodeEventReceiver
     * subscriptions made through addObserver belong to this context only.
     */
    public final EventBus eventBus;

    public final String name;

    public final EglContextHolder environment;

    /**
     * Captured in the constructor; checkCreateThread compares the calling thread against it, so
     * every registration and request must come from this thread.
     */
    public final Thread ownerThread;

    /**
     * Null until start runs; checkWorkerThread compares the current thread against it.
     */
    public HandlerThread thread;

    /**
     * Null until start, so any postTask or postReplacing before start fails on the null handler.
     */
    public MessageHandler handler;

    /**
     * Bound to the owner thread's Looper; runSerially and postResult use it to send work back from
     * the worker.
     */
    public final Handler mainHandler;

    /**
     * Keyed by nodeId; registerNode fills it and refuses duplicate ids and any call after start.
     */
    public final HashMap<String, GraphNode<?>> nodes = new HashMap<>();

    /**
     * Keyed by Pair.create(fromId, toId); deliverInputs builds the same pair to find the link for
     * each dependency edge, and Pair compares its two members by equals.
     */
    public final HashMap<Pair<String, String>, OutputVisitor> links = new HashMap<>();

    /**
     * True from the end of start until stop; the request methods call checkInitialized and throw
     * while it is false.
     */
    public boolean initialized;

    /**
     * Set once by stop and never cleared, so a context cannot be started again.
     */
    public boolean quit;

    /**
     * Next code that nextCode hands out; it starts at 1 because 0 is the shared default code.
     * postTask and postReplacing accept only codes in [0, sequence).
     */
    public int sequence = 1;

    /**
     * Volatile because it is read on the worker; visitNode and forEachNode reset it to false when
     * they end, and runNodeProcessing turns it into a CancelException after a node has processed.
     */
    public volatile boolean abortRequested;

    public boolean debug;

    public BaseProcessContext(String name, EglContextHolder contextHolder) {
        this.environment = contextHolder;

        this.ownerThread = Thread.currentThread();
        // A Looper is required because mainHandler posts results back to this thread; a plain
        // thread without one throws here.
        final Looper looper = Looper.myLooper();
        if (looper == null)
            throw new UnsupportedOperationException("??? " + Thread.currentThread());
        this.mainHandler = new Handler(looper);
        this.name = name;

        EventBus defaultBus = EventBus.getDefault();
        eventBus = EventBus.builder().build();
    }

    /**
     * Wraps any Throwable, including Errors, in the checked ProcessException so that
     * runNodeProcessing handles every reset failure in one catch clause.
     */
    public static void resetNodeOutput(GraphNode<?> node) throws ProcessException {
        try {
            node.resetOutput();
        } catch (Throwable e) {
            throw new ProcessException(e);
        }
    }

    /**
     * For each enabled dependency, looks up the link stored for the edge dependency→node and lets
     * it copy that dependency's output into the node; disabled dependencies pass nothing. A
     * dependency with no stored link would give a null visitor and a NullPointerException.
     */
    public final void deliverInputs(GraphNode<?> node) {
        Set<? extends GraphNode<?>> dependencies = node.getDependencies();
        String toId = node.getId();
        for (GraphNode<?> graphNode : dependencies) {
            if (!graphNode.isEnabled()) {
                continue;
            }

            String fromId = graphNode.getId();
            OutputVisitor outputVisitor = links.get(Pair.create(fromId, toId));
            outputVisitor.visit(graphNode.getOutput(), node);
        }
    }

    /**
     * Marks the node ready, attaches the result already stored in the tracker to its output,
     * raises its priority to getGeneration and posts the tracker's progress to the owner thread.
     * The tracker must hold a state for the id before this is called, which is why
     * runNodeProcessing calls setState first.
     */
    public final void finishNode(GraphNode<?> node, DependencyTracker dependencyTracker) {
        node.activate();

        String id = node.getId();
        PipelineResult output = dependencyTracker.states.get(id);
        if (output == null) {
            throw new IllegalStateException("should not reach here.");
        }
        node.getOutput().addVisitor(output);

        final int vs = node.getGeneration();
        node.setPriority(vs);

        // The progress is computed on the worker and handed to postResult, which delivers it on
        // the owner thread.
        LoadProgress progress = dependencyTracker.computeProgress();
        postResult(progress);
    }

    /**
     * Invalidates a node at most once per tracker: the first call records the id in
     * tracker.enabled and later calls return at once. A disabled node is left alone, but it must
     * not be ready at this point.
     */
    public final void runNodeInvalidateOutput(GraphNode<?> node, DependencyTracker dependencyTracker) {
        if (debug) Log.e("BaseProcessContext", "runNodeInvalidateOutput: " + node.getId());

        if (dependencyTracker.isEnabled(node.getId())) {
            // 已经执行完毕的逻辑分支
            return;
        }
        String id = node.getId();
        dependencyTracker.enabled.put(id, Boolean.TRUE);

        if (!node.isEnabled()) {
            // 禁用的不处理
            if (node.isReady()) {
                throw new IllegalStateException("???");
            }
            return;
        }

        node.invalidate();
    }

    /**
     * Passes the node's dependencies twice through Utils2.forEach: first each wrapped in a
     * SwitchConsumer built with this context and onNode, then each given to onNode directly.
     */
    public final void visitInputs(Consumer<GraphNode<?>> onNode, GraphNode<?> node) {
        Set<? extends GraphNode<?>> dependencies = node.getDependencies();
        Utils2.forEach(dependencies, new SwitchConsumer(1, this, onNode));
        Utils2.forEach(dependencies, onNode);
    }

    @Override
    public final void checkCreateThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new RuntimeException("???");
        }
    }

    public final void checkNotQuit() {
        if (quit) {
            throw new IllegalStateException("???");
        }
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("???");
        }
    }

    @Override
    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public final EglContextHolder getContextHolder() {
        return environment;
    }

    /**
     * Does nothing if already started and throws after stop. The worker thread is started before
     * the MessageHandler is built on its Looper, and the handler must exist before postTask. The
     * DispatchRunnable is queued under code 0 before anything else, so it runs on the worker ahead
     * of any later request. initNodes runs while initialized is still false, so subclasses can
     * call registerNode from it.
     */
    public final void start() {
        checkNotQuit();
        checkCreateThread();
        if (initialized)
            return;

        thread = new HandlerThread(name);
        thread.start();
        handler = new MessageHandler(thread.getLooper());

        EglContextHolder environment2 = environment;
        Objects.requireNonNull(environment2);
        postTask(0, new DispatchRunnable(environment2, 29), false);
        initNodes();
        initialized = true;
    }

    /**
     * Does nothing if never started. The task is given a copy of the node map, so later changes to
     * nodes on the owner thread do not reach it. quitSafely lets messages already due, including
     * the one just posted, run before the loop ends. Setting quit makes every later check call
     * throw.
     */
    public final void stop() {
        checkNotQuit();
        checkCreateThread();
        if (!initialized)
            return;

        // Snapshot taken on the owner thread before the worker runs the posted task.
        HashMap<String, GraphNode<?>> nodesCopy = new HashMap<>(nodes);
        postTask(0, new MultiTaskRunnable(20, this, nodesCopy), false);

        thread.quitSafely();
        initialized = false;
        quit = true;
    }

    @Override
    public final boolean isQuit() {
        return quit;
    }

    @Override
    public final void removeObserver(BaseProcessNode.NodeEventReceiver sub) {
        checkNotQuit();
        checkCreateThread();

        eventBus.unregister(sub);
    }

    @Override
    public final void addObserver(BaseProcessNode.NodeEventReceiver sub) {
        checkNotQuit();
        checkCreateThread();

        EventBus bus = eventBus;
        // Registers the receiver only once, so repeated addObserver calls with the same object are
        // allowed.
        if (!bus.isRegistered(sub)) {
            bus.register(sub);
        }
    }

    /**
     * Codes come out as 1, 2, 3… in order; each becomes a message what that postTask accepts and
     * that clearCurrent or postReplacing can later remove.
     */
    @Override
    public final int nextCode() {
        checkCreateThread();
        return sequence++;
    }

    /**
     * Both ids must already be registered. The edge is recorded on both nodes before the link is
     * stored, and adding the same pair a second time throws in addChild before the map is touched.
     */
    @Override
    public final void addLink(CallbackNodeLink nodeLink) {
        checkNotQuit();
        checkCreateThread();

        String fromId = nodeLink.fromId;
        GraphNode<?> from = getNode(fromId);
        if (from == null)
            throw new IllegalStateException(StringConcatHelper.concat("???", fromId));

        String toId = nodeLink.toId;
        GraphNode<?> to = getNode(toId);
        if (to == null)
            throw new IllegalStateException(StringConcatHelper.concat("??? ", toId));

        from.addChild(to);
        to.addParent(from);

        links.put(Pair.create(fromId, toId), nodeLink);
    }

    @Override
    public final GraphNode<?> getNode(String id) {
        return nodes.get(id);
    }

    /**
     * Runs the task on the owner thread; once quit is set the task is dropped with only a debug
     * log.
     */
    @Override
    public final void runSerially(Runnable runnable) {
        if (quit) {
            if (debug) Log.e("BaseProcessContext", "runInCreateThread: abandoned, msg quit");
            return;
        }

        mainHandler.post(runnable);
    }

    @Override
    public final void checkWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new RuntimeException("??? " + handler);
        }
    }

    /**
     * Visits the nodes feeding nodeUUID: for each direct dependency it first runs visitInputs,
     * then hands every direct dependency to onNode, and finally the node itself. Example: if A
     * depends on B and C, the calls are visitInputs(B) and visitInputs(C), then onNode on B and C
     * in set order, then onNode(A). The finally clause clears abortRequested even when a consumer
     * throws, including the NullPointerException from an unknown id.
     */
    @Override
    public final void visitNode(String nodeUUID, Consumer<GraphNode<?>> onNode) {
        long currentTimeMillis = System.currentTimeMillis();
        if (debug) Log.e("BaseProcessContext", "traverseToNode:" + nodeUUID + "===================================================\n");

        GraphNode<?> node = getNode(nodeUUID);
        try {
            Collection<? extends GraphNode<?>> dependencies = node.getDependencies();
            for (GraphNode<?> inputNode : dependencies) {
                visitInputs(onNode, inputNode);
            }

            Utils2.forEach(dependencies, onNode);
            onNode.accept(node);
        } finally {
            // reset
            abortRequested = false;
            if (debug) Log.e("BaseProcessContext", "traverseToNode: ----------------------------------------------" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    /**
     * Visits the nodes fed by nodeUUID: each direct dependent goes through a TermsConsumer built
     * with this context and onNode, then again through onNode, and the start node comes last.
     * abortRequested is cleared in finally as in visitNode.
     */
    @Override
    public final void forEachNode(String nodeUUID, Consumer<? super GraphNode<?>> onNode) {
        long currentTimeMillis = System.currentTimeMillis();
        if (debug) Log.e("BaseProcessContext", "traverseFromNode:" + nodeUUID + "============================\n");

        GraphNode<?> node = getNode(nodeUUID);
        try {
            Set<? extends GraphNode<?>> dependents = node.getDependents();
            Utils2.forEach(dependents, new TermsConsumer(7, this, onNode));
            Utils2.forEach(dependents, onNode);

            onNode.accept(node);
        } finally {
            // reset
            abortRequested = false;
            if (debug) Log.e("BaseProcessContext", "traverseFromNode: ----------------------------" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    /**
     * Only type 1 requests are accepted. The caller's cause code becomes the message what, so with
     * clearUnRun set, pending update requests that use the same code are dropped before this one
     * is queued. Passing clearUnRun with code 0 throws in postTask.
     */
    @Override
    public final void requestUpdate(TriggerRequest triggerRequest) {
        checkNotQuit();
        checkCreateThread();

        checkInitialized();

        if (triggerRequest.triggerType != 1) {
            throw new IllegalArgumentException("???");
        }

        int userTriggerCauseCode = triggerRequest.userTriggerCauseCode;
        boolean clearUnRun = triggerRequest.clearUnRun;
        postTask(userTriggerCauseCode, new TaskRunnable3(this, 9, triggerRequest.triggerNodeId, triggerRequest), clearUnRun);
    }

    /**
     * Each trigger method accepts one fixed type: 5 here, 3 in runWithTrigger, 6 in enqueueTrigger
     * and 7 in addTrigger. All four queue under code 0, which cannot be cleared.
     */
    @Override
    public final void processTarget(PreviewChangeCheck previewCheck, TriggerRequest triggerRequest, PreviewListener previewListener) {
        checkNotQuit();
        checkCreateThread();

        checkInitialized();

        if (triggerRequest.triggerType != 5) {
            throw new IllegalArgumentException("???");
        }

        postTask(0, new MultiTaskRunnable2(7, this, previewCheck, triggerRequest, previewListener), false);
    }

    @Override
    public final void runWithTrigger(Supplier2 task, TriggerRequest triggerRequest, Runnable onFinish) {
        checkNotQuit();
        checkCreateThread();

        checkInitialized();

        if (triggerRequest.triggerType != 3) {
            throw new IllegalArgumentException("???");
        }

        postTask(0, new SwitchTask(5, this, task, triggerRequest, onFinish), false);
    }

    @Override
    public final void enqueueTrigger(TriggerRequest triggerRequest) {
        checkNotQuit();
        checkCreateThread();

        checkInitialized();

        if (triggerRequest.triggerType != 6)
            throw new IllegalArgumentException("???");

        postTask(0, new ActionRunnable(7, this, triggerRequest), false);
    }

    @Override
    public final void addTrigger(TriggerRequest triggerRequest) {
        checkNotQuit();
        checkCreateThread();

        checkInitialized();

        if (triggerRequest.triggerType != 7)
            throw new IllegalArgumentException("???");

        postTask(0, new SmallTaskRunnable(26, this, triggerRequest), false);
    }

    public final void logTriggerEnd() {
        if (debug) Log.e("BaseProcessContext", "logTriggerEnd: -----------------------------------------------------");
    }

    public final void logRequest(TriggerRequest triggerRequest) {
        if (debug) Log.e("BaseProcessContext", "===============================================================\n" + triggerRequest);
    }

    /**
     * Progress built on the worker reaches the owner thread through runSerially, so it is lost
     * once quit is set.
     */
    public final void postResult(LoadProgress result) {
        runSerially(new ActionRunnable(8, this, result));
    }

    /**
     * Unlike postTask, this always removes pending messages with the code first, including code 0,
     * so only the newest task for that code stays queued.
     */
    @Override
    public final void postReplacing(Runnable task, int code) {
        checkNotQuit();
        checkCreateThread();

        // Example: with sequence at 3, the codes 0, 1 and 2 pass, while 3 or -1 throw, since they
        // were never handed out by nextCode.
        if (code >= sequence || code < 0)
            throw new IllegalArgumentException("??? 防呆， 请检查code是否由本对象生成");
        handler.removeMessages(code);

        Message message = handler.obtainMessage(code);
        message.obj = task;
        handler.sendMessage(message);
    }

    @Override
    public final void postTask(int code, Runnable runnable, boolean clearCurrent) {
        checkNotQuit();
        checkCreateThread();

        if (code >= sequence || code < 0)
            throw new IllegalArgumentException("??? 防呆， 请检查code是否由本对象生成");

        // Code 0 is shared by the start, stop and trigger tasks, so clearing it would drop
        // unrelated work; that is why it is refused.
        if (clearCurrent) {
            if (code == 0)
                throw new IllegalArgumentException("默认的code不允许清除。");
            handler.removeMessages(code);
        }

        Message message = handler.obtainMessage(code);
        message.obj = runnable;
        handler.sendMessage(message);
    }

    /**
     * Only before start finishes, which includes calls from initNodes; a second node with the same
     * nodeId throws instead of replacing the first.
     */
    public final void registerNode(BaseProcessNode<?> node) {
        checkNotQuit();
        checkCreateThread();

        if (initialized)
            throw new IllegalStateException("???");

        String id = node.nodeId;
        GraphNode<?> node1 = nodes.get(id);
        if (node1 != null)
            throw new IllegalStateException("???");
        nodes.put(id, node);
    }

    /**
     * May only be called from the worker; abortRequested is read here across threads, which is why
     * the field is volatile.
     */
    @Override
    public final boolean isAbortRequested() {
        checkWorkerThread();
        return abortRequested;
    }

    /**
     * Runs one node on the worker: reset output, set priority 0, deliver inputs, process, record
     * the result in the tracker. Result code 1 keeps the output and any other code clears it.
     * Result code 2 also runs runExceptionProcess before finishNode. A ProcessException records a
     * failure. A CancelException is rethrown only if an abort is still requested, otherwise it
     * ends the node without finishNode. Any other exception records a failure if the exception
     * process already ran; if not, it records a pending state and tries runExceptionProcess plus
     * finishNode, recording a failure if that also throws.
     */
    public final void runNodeProcessing(GraphNode<?> graphNode, DependencyTracker tracker) {
        if (graphNode.isReady()) {
            throw new IllegalStateException("should not reach here.");
        }

        String id = graphNode.getId();
        boolean presented = false;
        try {
            GlUtil.mark("aaa");
            resetNodeOutput(graphNode);
            GlUtil.mark("bbb");

            graphNode.setPriority(0);
            deliverInputs(graphNode);

            long currentTimeMillis = System.currentTimeMillis();
            PipelineResult result = graphNode.process(new RenderParams(5, this, tracker));
            if (debug) Log.e("BaseProcessContext", "runNodeProcessing: runProcess: " + id + " cost:" + (System.currentTimeMillis() - currentTimeMillis));
            GlUtil.mark("ccc");
            tracker.setState(id, result);
            if (result.code != 1) {
                resetNodeOutput(graphNode);
                GlUtil.mark("ddd");
            }

            // stop here if an abort was requested
            checkWorkerThread();
            // The abort check comes after the result is stored, so the tracker keeps the state,
            // but finishNode and progress are skipped.
            if (abortRequested) {
                throw new CancelException();
            }

            // presented is set before runExceptionProcess runs, so if that call throws, the
            // general catch records a failure instead of running the exception process a second
            // time.
            if (result.code == 2) {
                presented = true;
                if (debug) Log.e("BaseProcessContext", "runNodeProcessing: runExceptionProcess: " + id);
                graphNode.runExceptionProcess();
                GlUtil.mark("eee");
                presented = true;
            }

            finishNode(graphNode, tracker);
        } catch (BaseProcessContext.ProcessException e) {
            Log.e("BaseProcessContext", "runNodeProcessing: ", e);
            PipelineResult result = PipelineResult.PipelineResultFactory.createFailure(e);
            tracker.setState(id, result);
        } catch (CancelException e) {
            checkWorkerThread();
            if (abortRequested) {
                throw new CancelException();
            }
        } catch (Exception e) {
            Log.e("BaseProcessContext", "runNode1111: ", e);
            try {
                if (presented) {
                    PipelineResult result = PipelineResult.PipelineResultFactory.createFailure(e);
                    tracker.setState(id, result);
                    resetNodeOutput(graphNode);
                    GlUtil.mark("fff");
                } else {
                    // A pending state is stored first so that finishNode finds a state for the id
                    // if runExceptionProcess succeeds.
                    PipelineResult result = PipelineResult.PipelineResultFactory.createPending();
                    tracker.setState(id, result);
                    try {
                        graphNode.runExceptionProcess();
                        finishNode(graphNode, tracker);
                    } catch (Exception e1) {
                        Log.e("BaseProcessContext", "runNode: ", e1);
                        result = PipelineResult.PipelineResultFactory.createFailure(e1);
                        tracker.setState(id, result);
                        resetNodeOutput(graphNode);
                        GlUtil.mark("ggg");
                    }
                }
            } catch (BaseProcessContext.ProcessException e1) {
                Log.e("BaseProcessContext", "runNodeProcessing: ", e1);
                PipelineResult result = PipelineResult.PipelineResultFactory.createFailure(e1);
                tracker.setState(id, result);
            }
        }
    }

    /**
     * Called from start on the owner thread before initialized is set, so this is where subclasses
     * register their nodes.
     */
    public abstract void initNodes();

    /**
     * For each dependency of graphNode that is marked auto-release or auto-release-output, acts
     * only when every one of its dependents is recorded as enabled in the tracker. autoRelease
     * wins and releases the whole node; otherwise only its output is reset. Example: if B feeds A
     * and C and only A has been handled, B is kept; once C is also handled, B is released. A reset
     * failure is rethrown unchecked.
     */
    public final void autoReleaseNodes(GraphNode<?> graphNode, DependencyTracker tracker) {
        Set<? extends GraphNode<?>> dependencies = graphNode.getDependencies();
        // 自動釋放
        Outer: for (GraphNode<?> node : dependencies) {
            boolean autoRelease = node.isAutoRelease();
            boolean autoReleaseOutput = node.isAutoReleaseOutput();
            if (autoRelease || autoReleaseOutput) {
                Set<? extends GraphNode<?>> dependents = node.getDependents();
                for (GraphNode<?> dependent : dependents) {
                    if (!tracker.isEnabled(dependent.getId())) {
                        continue Outer;
                    }
                }

                if (autoRelease) {
                    GlUtil.mark("autoReleasePre");
                    Log.d("zmbest", "node auto release : " + node.getId());
                    Log.e("BaseProcessContext", "node auto release : " + node.getId());
                    node.release();
                    GlUtil.mark("autoReleasePost");
                } else if (autoReleaseOutput) {
                    try {
                        GlUtil.mark("autoReleaseOutputPre");
                        if (debug) Log.e("BaseProcessContext", "node output auto release: " + node.getId());
                        resetNodeOutput(node);
                        GlUtil.mark("autoReleaseOutputPost");
                    } catch (ProcessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * Checked wrapper used by resetNodeOutput so that runNodeProcessing can tell reset failures
     * apart from other exceptions.
     */
    public static final class ProcessException extends Exception {
        public ProcessException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Runs whatever Runnable a message carries on the worker Looper. Messages whose obj is not a
     * Runnable are ignored.
     */
    public static final class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Exceptions from a task are logged and swallowed, so one failing task does not end
            // the worker loop; later messages still run.
            try {
                Object obj = msg.obj;
                if (obj instanceof Runnable) {
                    ((Runnable) obj).run();
                    msg.obj = null;
                }
            } catch (Exception e) {
                Log.e("BaseProcessContext", "handleMessage: ", e);
            }
        }
    }
}
