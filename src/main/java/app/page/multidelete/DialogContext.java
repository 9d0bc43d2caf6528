/*
 * Holds the page and the deleteMode flag that MultipleDeleteDialog reads to decide whether its bar
 * is shown.
 */
package app.page.multidelete;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class DialogContext {
    public final BasePageContext<?> page;
    public boolean deleteMode;

    public DialogContext(BasePageContext<?> page) {
        this.page = page;
    }

}
