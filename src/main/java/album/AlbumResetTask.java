/*
 * Clears the album page's loading flag; with kind 0 that is all, while any other kind also resets
 * the draft model and hides the purchase handler.
 */
package album;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

public final class AlbumResetTask implements Runnable {
    public final int kind;
    public final AlbumPageContext context;

    public AlbumResetTask(AlbumPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            // OpenProjectCallback receives an instance of this class as its onDone runnable.
            case 0:
                context.getLoadingFlag().set(false);
                return;
            default:
                context.getLoadingFlag().set(false);
                context.getDraftModel().reset();
                context.getPurchaseHandler().hide();
                return;
        }
    }
}
