/*
 * Holds whether the rename dialog is shown, which file it renames and the current text. dismiss
 * clears all three and notifies the page; calling it while hidden does nothing, so no second event
 * is sent.
 */
package app.pelretec;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class RenameState {

    public final BasePageContext<?> page;

    public boolean visible;
    public FileLocation location;
    public String text;

    public RenameState(BasePageContext<?> page) {
        this.page = page;
    }

    public final void dismiss() {
        if (!visible) {
            return;
        }
        visible = false;
        location = null;
        text = null;
        page.dispatchEvent(Event.EventPresets.SCALE);
    }

}
