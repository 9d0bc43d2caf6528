/*
 * Callback run after jumping to the edit page. It ignores its argument, clears the home context
 * holder's shown flag and dispatches SCALE through that holder's context. It reaches the holder
 * through the controller's home-page context.
 */
package app.jalredor;

import app.home.loading.HomeContextHolder;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditPageListener implements Function1<EditPageJumpCbData, Unit> {
    public final ContinueEditController controller;

    public EditPageListener(ContinueEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Unit invoke(EditPageJumpCbData it) {
        HomeContextHolder holder = controller.context.homeContextHolder;
        holder.shown = false;
        holder.context.dispatchEvent(Event.EventPresets.SCALE);
        return Unit.INSTANCE;
    }
}
