/*
 * Records which project item the single-project menu targets: whether it is selected, its index
 * and its file location. It also keeps the page context, which is notified when the selection is
 * cleared.
 */
package ui.albumops;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class SinglePrjOpState {

    public final BasePageContext<?> pageContext;
    public boolean selected;
    public int index;
    public FileLocation fileLocation;

    public SinglePrjOpState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Resetting an unselected state does nothing, so the event fires once per selection; an index
     * of -1 means no item.
     */
    public final void reset() {
        if (!selected) {
            return;
        }
        selected = false;
        index = -1;
        fileLocation = null;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
