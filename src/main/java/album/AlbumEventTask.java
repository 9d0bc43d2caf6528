/*
 * Album-page runnable keyed by kind: 0 dispatches SCALE, and any other value clears the loading
 * flag and then hides the purchase handler.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

import app.context.ThreadUtil;

public final class AlbumEventTask implements Runnable {
    public final int kind;
    public final AlbumPageContext context;

    public AlbumEventTask(AlbumPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                context.dispatchEvent(Event.EventPresets.SCALE);
                return;
            default:
                context.getLoadingFlag().set(false);
                // Unlike the flag clear, the hide is handed to ThreadUtil.runOnUiThread wrapped in
                // a CallbackRunnable.
                ThreadUtil.runOnUiThread(new CallbackRunnable(context.getPurchaseHandler(), 0));
                return;
        }
    }
}
