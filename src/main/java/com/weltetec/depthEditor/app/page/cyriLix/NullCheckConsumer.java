/*
 * A consumer whose accept ignores its argument whatever mode it was built with, so it serves
 * wherever a callback is required.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import pool.Consumer;

public final class NullCheckConsumer implements Consumer {

    public final int mode;

    public NullCheckConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
