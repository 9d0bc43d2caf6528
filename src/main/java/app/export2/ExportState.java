/*
 * Holds export progress, total and an exporting flag for a page context.
 */
package app.export2;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class ExportState {
    public final BasePageContext<?> context;
    public int progress, total;
    public boolean exporting;

    public ExportState(BasePageContext<?> context) {
        this.context = context;
    }

    /**
     * Does nothing unless exporting; otherwise it clears the flag and progress, keeps total and
     * dispatches SCALE to the context.
     */
    public void cancel() {
        if (!exporting) {
            return;
        }
        exporting = false;
        progress = 0;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }
}
