/*
 * Holds one page context, and each postEvent call dispatches the SCALE preset event to it, with no
 * other effect.
 */
package app.event;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class PageEventPoster {
    public final BasePageContext<?> pageContext;

    public PageEventPoster(BasePageContext<?> basePageContext) {
        this.pageContext = basePageContext;
    }

    public final void postEvent() {
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
