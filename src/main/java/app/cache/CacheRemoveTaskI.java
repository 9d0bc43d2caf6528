/*
 * Runnable that removes its stored id from OverlayResManager's shared pending-id collection when
 * run.
 */
package app.cache;

public final class CacheRemoveTaskI implements Runnable {
    public final long id;

    public CacheRemoveTaskI(long id) {
        this.id = id;
    }

    @Override
    public final void run() {
        OverlayResManager.pendingIds.remove(this.id);
    }
}
