/*
 * Future completed directly by set. The first call stores the value, with NULL_VALUE as a marker
 * for null, releases waiting threads and returns true. Later calls find a value stored and return
 * false.
 */
package app.concurrent;

public final class ValueFuture<V> extends AbstractFuture<V> {
    public final boolean set(V value) {
        boolean z;
        Object obj = value;
        if (value == null) {
            obj = AbstractFuture.NULL_VALUE;
        }
        if (AbstractFuture.HELPER.compareAndSet((AbstractFuture) this, (Object) null, obj)) {
            AbstractFuture.releaseWaiters((AbstractFuture) this);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean setException(Throwable th) {
        throw null;
    }
}
