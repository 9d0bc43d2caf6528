/*
 * Completion comes from setException, cancel or another compare-and-set through HELPER, each of
 * which must move value from null before releaseWaiters may run. Blocking gets wait on the
 * future's own monitor, and addListener takes that same monitor to choose between queueing a
 * listener and running it at once. Listeners hand their task to the given executor; get turns the
 * stored outcome into a result or an exception.
 */
package app.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future completed from outside. value is null while pending; it then holds the result
 * (NULL_VALUE for null), a Failure or a Cancellation. Only the first compare-and-set from null
 * wins; releaseWaiters then wakes the threads in get and runs the listeners.
 */
public abstract class AbstractFuture<V> implements Future<V> {
    /**
     * A null result is stored as this marker because a null value already means pending.
     */
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper HELPER = new AtomicHelper();

    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public static final class AtomicHelper {
        @SuppressWarnings("rawtypes")
        private static final AtomicReferenceFieldUpdater<AbstractFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

        /**
         * Succeeds only while value is the same object as expect, so a second completion attempt
         * fails.
         */
        public boolean compareAndSet(AbstractFuture<?> future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    public static final class Cancellation {
        public final boolean wasInterrupted;

        Cancellation(boolean wasInterrupted) {
            this.wasInterrupted = wasInterrupted;
        }
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Must run after value is set. The notifyAll needs the monitor, and the listener list is
     * copied and cleared under it so each listener runs once. The listeners then run outside the
     * lock.
     */
    public static void releaseWaiters(AbstractFuture<?> future) {
        List<Runnable> toRun;
        synchronized (future) {
            future.notifyAll();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public boolean setException(Throwable throwable) {
        // Losing the race returns false and keeps the earlier outcome; cancel after a failure, for
        // instance, changes nothing.
        if (HELPER.compareAndSet(this, null, new Failure(throwable))) {
            releaseWaiters(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (HELPER.compareAndSet(this, null, new Cancellation(mayInterruptIfRunning))) {
            releaseWaiters(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    public void addListener(Runnable runnable, Executor executor) {
        // Whether queued or run at once, the runnable itself always goes through the executor.
        Runnable listener = () -> executor.execute(runnable);
        synchronized (this) {
            // This check shares the monitor with releaseWaiters, so a listener added during
            // completion is either copied there or run here.
            if (value == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop handles spurious wakeups and a notify that arrives before value is seen.
            while (value == null) {
                wait();
            }
        }
        return getDoneValue(value);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wait uses only the remaining time. With a 2 s
        // timeout and a wake-up at 0.5 s, the next wait is about 1.5 s. A timeout of zero or less
        // on a pending future throws at once.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return getDoneValue(value);
    }

    @SuppressWarnings("unchecked")
    private V getDoneValue(Object done) throws ExecutionException {
        // A cancellation throws CancellationException, a failure is wrapped in ExecutionException,
        // and the marker becomes null.
        if (done instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (done instanceof Failure) {
            throw new ExecutionException(((Failure) done).exception);
        }
        return done == NULL_VALUE ? null : (V) done;
    }

    /** Describes a pending future in toString; null adds nothing. */
    public String pendingToString() {
        return null;
    }

    @Override
    public String toString() {
        // value is read once, so every branch describes the same state.
        Object done = value;
        String state;
        if (done == null) {
            String pending = pendingToString();
            state = pending == null ? "PENDING" : "PENDING, info=[" + pending + "]";
        } else if (done instanceof Cancellation) {
            state = "CANCELLED";
        } else if (done instanceof Failure) {
            state = "FAILURE, cause=[" + ((Failure) done).exception + "]";
        } else {
            state = "SUCCESS, result=[" + (done == NULL_VALUE ? null : done) + "]";
        }
        return super.toString() + "[status=" + state + "]";
    }
}
