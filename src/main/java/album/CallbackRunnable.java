/*
 * Hides the given LoadingToggle when run, so the hide can be posted to the UI thread; every kind
 * value gives the same result.
 */
package album;

import app.page.overlay.LoadingToggle;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final LoadingToggle purchaseHandler;

    public CallbackRunnable(LoadingToggle purchaseHandler, int kind) {
        this.kind = kind;
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public final void run() {
        purchaseHandler.hide();
    }
}
