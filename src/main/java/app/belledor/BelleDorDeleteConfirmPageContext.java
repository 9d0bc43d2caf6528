/*
 * PageEventToggle subclass holding the BelleDorPageContext used by BelleDorDeleteConfirmDialog.
 * enhanceContext starts null and must be assigned before a confirm click reaches the dialog.
 */
package app.belledor;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext;
import app.ui.PageEventToggle;

public final class BelleDorDeleteConfirmPageContext extends PageEventToggle {
    public BelleDorPageContext enhanceContext;

    // Always throws.
    public BelleDorDeleteConfirmPageContext() {
        super(null);
        throw null;
    }

    public BelleDorDeleteConfirmPageContext(BasePageContext basePageContext) {
        super(basePageContext);
    }
}
