/*
 * A generic consumer that ignores its argument for every mode; the stored mode selects between
 * cases that all do nothing.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import pool.Consumer;

public final class EmptyEditConsumer<T> implements Consumer<T> {

    public final int mode;

    public EmptyEditConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(T t) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
