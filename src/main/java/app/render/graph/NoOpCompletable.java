/*
 * Shared singleton Completable whose complete method deliberately does nothing.
 */
package app.render.graph;

public final class NoOpCompletable implements Completable {
    public static final NoOpCompletable INSTANCE = new NoOpCompletable();

    @Override
    public final void complete() {
        // no-op
    }
}
