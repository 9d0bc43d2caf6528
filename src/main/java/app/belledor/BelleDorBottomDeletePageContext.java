/*
 * PageEventToggle subclass holding the BelleDorPageContext that BelleDorBottomDeleteDialog reads.
 * The working constructor leaves enhanceContext null, so it must be assigned before the dialog
 * updates.
 */
package app.belledor;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext;
import app.ui.PageEventToggle;

public final class BelleDorBottomDeletePageContext extends PageEventToggle {
    public BelleDorPageContext enhanceContext;

    // Always throws.
    public BelleDorBottomDeletePageContext() {
        super(null);
        throw null;
    }

    public BelleDorBottomDeletePageContext(BasePageContext basePageContext) {
        super(basePageContext);
    }
}
