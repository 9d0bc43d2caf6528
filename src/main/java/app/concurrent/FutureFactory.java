/*
 * Builds ListenableFutures that a callback completes through a Completer handle. createFuture
 * links a Completer to a ResolvableFuture and hands the Completer to the Resolver. The future then
 * ends through setValue, setException, cancel or the Completer's finalizer. The Completer holds
 * the future strongly, but the future holds the Completer only weakly, so a dropped Completer can
 * be collected and fail the future.
 */
package app.concurrent;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureFactory {

    /**
     * tag only labels the pending future's text. setCalled records that a result was attempted,
     * even a rejected one, and finalize checks it before completing cancellationFuture.
     */
    public final static class Completer<T> {
        public Object tag;
        public ValueFuture<Void> cancellationFuture = new ValueFuture<>();
        public ResolvableFuture<T> future;
        public boolean setCalled;

        public final boolean setValue(T value) {
            boolean z;
            this.setCalled = true;
            ResolvableFuture<T> resolvableFuture = this.future;
            // A null future means a result was already delivered, the future was cancelled, or it
            // was never attached, so false is returned.
            if (resolvableFuture == null) {
                z = false;
            } else {
                // Completes the underlying future directly, storing a marker for null values.
                ResolvableFuture.FutureDescriber describer = resolvableFuture.completer;
                Object result = value == null ? AbstractFuture.NULL_VALUE : value;
                // The compare-and-set succeeds only while no result is stored, so a late value is
                // dropped and false is returned.
                if (AbstractFuture.HELPER.compareAndSet(describer, null, result)) {
                    AbstractFuture.releaseWaiters(describer);
                    z = true;
                } else {
                    z = false;
                }
            }
            // After success the links are cleared, so the tag and future can be collected and
            // finalize skips both of its steps.
            if (z) {
                this.tag = null;
                this.future = null;
                this.cancellationFuture = null;
            }
            return z;
        }

        public final boolean setException(Throwable th) {
            boolean z;
            this.setCalled = true;
            ResolvableFuture<T> resolvableFuture = this.future;
            z = resolvableFuture == null ? false : resolvableFuture.completer.setException(th);
            if (z) {
                this.tag = null;
                this.future = null;
                this.cancellationFuture = null;
            }
            return z;
        }

        /**
         * Runs when the Completer is collected. A still-pending future fails with a
         * NoStackException naming the tag. If no result was ever attempted, cancellationFuture
         * completes with null.
         */
        @Override
        public final void finalize() {
            ResolvableFuture<T> resolvableFuture = this.future;
            if (resolvableFuture != null) {
                AbstractFuture abstractFuture = resolvableFuture.completer;
                if (!abstractFuture.isDone()) {
                    abstractFuture.setException(new NoStackException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag));
                }
            }
            if (!this.setCalled) {
                ValueFuture<Void> resolvableFuture2 = this.cancellationFuture;
                if (resolvableFuture2 != null) {
                    resolvableFuture2.set(null);
                }
            }
        }
    }


    /**
     * fillInStackTrace returns the throwable unchanged, so no stack is captured and only the
     * message carries information.
     */
    public final static class NoStackException extends Throwable {
        public NoStackException(String message) {
            super(message);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }


    /**
     * Every query and listener goes to the FutureDescriber in completer, while completerRef
     * reaches back to the Completer without keeping it alive.
     */
    public final static class ResolvableFuture<T> implements ListenableFuture<T> {
        public final FutureDescriber completer = new FutureDescriber(this);
        public final WeakReference<Completer<T>> completerRef;

        public ResolvableFuture(Completer<T> completer) {
            this.completerRef = new WeakReference<>(completer);
        }

        @Override
        public void addListener(Runnable runnable, Executor executor) {
            this.completer.addListener(runnable, executor);
        }

        @Override
        public boolean cancel(boolean z) {
            Completer<T> completer = this.completerRef.get();
            // The Completer is read before cancelling. On success its links are cleared and
            // cancellationFuture completes with null.
            boolean cancel = this.completer.cancel(z);
            if (cancel && completer != null) {
                completer.tag = null;
                completer.future = null;
                completer.cancellationFuture.set(null);
            }
            return cancel;
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            return (T) this.completer.get();
        }

        @Override
        public boolean isCancelled() {
            // Cancellation is detected by the stored value's type, so a value from setValue never
            // counts as cancelled.
            return this.completer.value instanceof AbstractFuture.Cancellation;
        }

        @Override
        public boolean isDone() {
            return this.completer.isDone();
        }

        public String toString() {
            return this.completer.toString();
        }

        @Override
        public T get(long j2, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
            return (T) this.completer.get(j2, timeUnit);
        }

        /** Describes the pending state using the tag of the completer, if it is still reachable. */
        public static final class FutureDescriber extends AbstractFuture {
            public final ResolvableFuture owner;

            public FutureDescriber(ResolvableFuture owner) {
                this.owner = owner;
            }

            @Override
            public final String pendingToString() {
                Completer completer = (Completer) this.owner.completerRef.get();
                if (completer == null) {
                    return "Completer object has been garbage collected, future will fail soon";
                }
                return "tag=[" + completer.tag + "]";
            }
        }
    }

    /**
     * The tag starts as the resolver's class and is replaced by any non-null string that resolve
     * returns. An Exception from resolve fails the returned future instead of propagating; an
     * Error still escapes.
     */
    public static ResolvableFuture createFuture(Resolver resolver) {
        Completer completer = new Completer();
        ResolvableFuture resolvableFuture = new ResolvableFuture(completer);
        completer.future = resolvableFuture;
        completer.tag = resolver.getClass();
        try {
            String resolve = resolver.resolve(completer);
            if (resolve != null) {
                completer.tag = resolve;
            }
            return resolvableFuture;
        } catch (Exception e) {
            resolvableFuture.completer.setException(e);
            return resolvableFuture;
        }
    }

    /**
     * Receives the Completer and may return a tag, which then appears in the future's pending
     * description.
     */
    public interface Resolver {
        String resolve(Completer completer) throws CameraAccessExceptionCompat, DeferrableSurface.SurfaceClosedException;
    }
}
