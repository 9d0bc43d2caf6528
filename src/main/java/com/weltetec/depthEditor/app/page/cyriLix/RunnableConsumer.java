/*
 * A consumer that does nothing in mode 0 and, in any other mode, runs the callback held by the
 * InputTarget it receives, skipping it when that callback is null.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import pool.Consumer;
import render.filter.InputTarget;

public final class RunnableConsumer implements Consumer {

    public final int mode;

    public RunnableConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                break;
            default:
                InputTarget target3 = (InputTarget) t;
                Runnable callback = target3.callback;
                if (callback != null) {
                    callback.run();
                }
                break;
        }
    }
}
