/*
 * Implements ResultCallback by casting each result to a List and handing it to the consumer given
 * at construction. A null consumer makes onResult do nothing.
 */
package app.depth.tune;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

import app.camera.tasks.DispatchingConsumer;

import pool.Consumer;

public final class ListCallbackAdapter implements ResultCallback {
    public final int mode;
    public final Consumer consumer;

    public ListCallbackAdapter(final DispatchingConsumer consumer, final int mode) {
        this.mode = mode;
        this.consumer = consumer;
    }

    @Override
    public final void onResult(final Object o) {
        final int mode = this.mode;
        final Consumer consumer = this.consumer;
        // A result that is not a List throws ClassCastException. A null result passes through to
        // the consumer as null.
        final List list = (List)o;
        // Both branches do the same thing, so mode does not change the behaviour.
        switch (mode) {
            default: {
                if (consumer != null) {
                    consumer.accept(list);
                    break;
                }
                break;
            }
            case 0: {
                if (consumer != null) {
                    consumer.accept(list);
                    break;
                }
                break;
            }
        }
    }
}
