/*
 * Album-page runnable whose action depends on kind. Kind 0 dispatches the SCALE event; any other
 * value clears the loading flag, resets the draft model and hides the purchase handler.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

public final class AlbumEventResetTask implements Runnable {
    public final int kind;
    public final AlbumPageContext context;

    public AlbumEventResetTask(AlbumPageContext context, int kind) {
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
                context.getDraftModel().reset();
                context.getPurchaseHandler().hide();
                return;
        }
    }
}
