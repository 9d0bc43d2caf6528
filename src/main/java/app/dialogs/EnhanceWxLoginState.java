/*
 * State for the login-consent dialog: the agreed flag behind its checkbox and a prebuilt event
 * tagged EVENT_SHAKE_TEXT.
 */
package app.dialogs;

import android.content.Context;

import app.context.AppInfo;
import app.ui.PageEventToggle;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;


public final class EnhanceWxLoginState extends PageEventToggle {

    public boolean agreed;
    public final Event event = new Event(5);

    public EnhanceWxLoginState(BasePageContext<?> context) {
        super(context);
        event.putExtraInfo("EVENT_SHAKE_TEXT", "");
    }

    @Override
    public final void activate() {
        Context appContext = AppInfo.appContext;
        // Each activation resets consent to true, so the checkbox starts checked.
        agreed = true;
        super.activate();
    }
}
