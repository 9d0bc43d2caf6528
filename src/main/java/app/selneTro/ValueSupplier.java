/*
 * Returns Boolean true when type is 0, and a new VideoRenderer.VFrame for any other type, creating
 * a fresh frame on each call.
 */
package app.selneTro;

import app.media4.VideoRenderer;
import pool.Supplier2;

public final class ValueSupplier implements Supplier2 {

    public final int type;

    public ValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                return true;
            }
            default: {
                return new VideoRenderer.VFrame();
            }
        }
    }
}
