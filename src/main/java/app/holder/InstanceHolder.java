/*
 * Exposes one shared, raw-typed Impl that implements the empty Marker.
 */
package app.holder;

public final class InstanceHolder<R> {
    public static final class Impl<R> implements Marker<R> { }

    public static final Impl INSTANCE = new Impl<>();
}
