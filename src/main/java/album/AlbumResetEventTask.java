/*
 * Same actions as AlbumEventResetTask with the branches swapped. Kind 0 clears the loading flag,
 * resets the draft model and hides the purchase handler; any other kind dispatches SCALE.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

public final class AlbumResetEventTask implements Runnable {
    public final int kind;
    public final AlbumPageContext context;

    public AlbumResetEventTask(AlbumPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // loading框退出
                context.getLoadingFlag().set(false);
                context.getDraftModel().reset();
                context.getPurchaseHandler().hide();
                return;
            // CensorCheckCallback queues this task with kind 0, so from there only the reset
            // branch runs.
            default:
                context.dispatchEvent(Event.EventPresets.SCALE);
                return;
        }
    }
}
