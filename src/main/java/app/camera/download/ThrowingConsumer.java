package app.camera.download;

import pool.Consumer;

// Always fails with a NullPointerException.
public final class ThrowingConsumer<T> implements Consumer<T> {
    @Override
    public final void accept(final T t) {
        throw null;
    }
}
