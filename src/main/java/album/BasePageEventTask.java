/*
 * Dispatches the SCALE event on the album page context each time it runs, whatever kind it was
 * built with.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

public final class BasePageEventTask implements Runnable {
    public final int kind;
    public final AlbumPageContext context;

    public BasePageEventTask(AlbumPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        context.dispatchEvent(Event.EventPresets.SCALE);
    }
}
