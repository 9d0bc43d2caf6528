/*
 * Snapshot of a load: a fixed state code and request, plus counts, result and error that the
 * tracker fills in after construction. The codes run from PROCESSING (3) to TIMEOUT (8), and every
 * one except PROCESSING is terminal.
 */
package task.loader;

import app.render.graph.Completable;
import app.render.graph.TriggerRequest;

/**
 * 加载进度
 */
public final class LoadProgress {

    public final int state;
    public final TriggerRequest spec;
    public int total;
    public int completed;
    public Completable result;
    public Exception error;

    public LoadProgress(int state, TriggerRequest spec) {
        this.state = state;
        this.spec = spec;
    }

    /**
     * 用于获取加载产生的数据
     */
    @SuppressWarnings("unchecked")
    public final <T extends Completable> T getResult(Class<T> c) {
        // PENDING counts as ready too; c.cast throws ClassCastException when result is of another
        // type.
        if (!isReady()) {
            throw new IllegalStateException("???");
        }
        return c.cast(result);
    }

    public final boolean isTerminal() {
        return isReady() || isCancelled() || state == ERROR || state == TIMEOUT;
    }

    public final boolean isCancelled() {
        return state == CANCELED;
    }

    /** An error or a timeout ended the load; a cancel is no failure. */
    public final boolean isFailed() {
        return state == ERROR || state == TIMEOUT;
    }

    public final boolean isReady() {
        return state == READY || state == PENDING;
    }

    /* Loading state */
    static final int READY = 4;
    static final int PENDING = 5;
    static final int CANCELED = 6;
    static final int ERROR = 7;
    static final int TIMEOUT = 8;

    static final int PROCESSING = 3;
}
