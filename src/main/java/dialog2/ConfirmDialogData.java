/*
 * Holds the state for a confirm dialog that ConfirmDialogView renders; show marks it visible and
 * dispatches a page event so the view updates, and a second show while visible does nothing.
 */
package dialog2;

import android.view.Gravity;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class ConfirmDialogData {
    public final BasePageContext<?> context;
    public boolean visible;
    public int titleRes;
    public int contentRes;
    public int gravity = Gravity.CENTER;
    public int confirmTextRes;
    public Runnable onConfirm;
    public Runnable onCancel;

    public ConfirmDialogData(BasePageContext<?> context) {
        this.context = context;
    }

    public void show() {
        if (visible) return;

        visible = true;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }
}
