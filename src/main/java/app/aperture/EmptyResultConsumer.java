/*
 * Accepts each load-progress update and does nothing with it; a non-LoadProgress argument still
 * fails the cast.
 */
package app.aperture;

import pool.Consumer;

import task.loader.LoadProgress;

public final class EmptyResultConsumer implements Consumer {
    public EmptyResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        LoadProgress task = (LoadProgress) obj;
    }
}
