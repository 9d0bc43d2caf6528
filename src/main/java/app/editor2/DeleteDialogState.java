/*
 * Mutable state shared with the delete dialog: whether it is open, and what to run on
 * confirmation.
 */
package app.editor2;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class DeleteDialogState {
    public final BasePageContext<?> context;
    public boolean confirmed;
    public Runnable onConfirm;

    public DeleteDialogState(BasePageContext<?> context) {
        this.context = context;
    }
}
