/*
 * Holds the state for a two-button dialog rendered by DialogView; the caller sets visible, and
 * only the confirm button has a callback.
 */
package dialog2;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class DialogData {
    public final BasePageContext<?> context;
    public boolean visible;
    public int titleRes;
    public int contentRes;
    public int cancelTextRes;
    public int confirmTextRes;
    public Runnable onConfirm;

    public DialogData(BasePageContext<?> context) {
        this.context = context;
    }
}
