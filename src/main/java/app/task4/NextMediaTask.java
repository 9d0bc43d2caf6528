/*
 * Continues a list export after an item finishes through the exporter's video path. It is stored
 * as the exporter's onSuccess and asks the exporter to start the item after its own index, or to
 * finish if that index is past the end.
 */
package app.task4;

import pool.Consumer;

import java.util.List;

public final class NextMediaTask implements Runnable {
    public final List mediaList;
    public final int index;
    public final Consumer progressCallback;
    public final Runnable onFinish;
    public final Runnable onFailure;
    public final MediaExporter exporter;

    public NextMediaTask(int nextIndex, Consumer consumer, MediaExporter exporter, Runnable runnable, Runnable runnable2, List list) {
        this.exporter = exporter;
        this.mediaList = list;
        this.index = nextIndex;
        this.progressCallback = consumer;
        this.onFinish = runnable;
        this.onFailure = runnable2;
    }

    @Override
    public void run() {
        exporter.exportFrom(index + 1, progressCallback, onFinish, onFailure, mediaList);
    }
}
