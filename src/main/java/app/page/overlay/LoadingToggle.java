/*
 * Holds a visibility flag that dispatches a SCALE event to the page only when it actually changes.
 * Repeated show or hide calls return early, so a page reading visible is notified once for each
 * change.
 */
package app.page.overlay;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * 显示/隐藏切换时通知页面刷新
 */
public final class LoadingToggle {
    public boolean visible;
    @NonNull
    public final BasePageContext<?> pageContext;

    public LoadingToggle(@NonNull final BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public final void show() {
        if (visible) {
            return;
        }

        visible = true;
        // The event is sent after the flag is set, so anything that handles it sees the new value.
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    public final void hide() {
        if (!visible) {
            return;
        }

        visible = false;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
