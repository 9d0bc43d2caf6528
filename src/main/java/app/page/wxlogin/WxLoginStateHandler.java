/*
 * Keeps the state of one login request sent through WxLoginManager and reacts to the PurchaseState
 * events that answer it. The dialog sets pendingRequestId and waiting when it sends a request.
 * onReceiveEvent then clears waiting and, depending on the event's state, stops listening, shows
 * the focus controller or only notifies the page. stopListening unregisters from the manager and
 * dispatches a SCALE event to the host page context.
 */
package app.page.wxlogin;

import app.events.WxLoginManager;
import app.page.PageComponents;
import app.event.PageEventPoster;
import org.greenrobot.eventbus.Subscribe;

import billing.PurchaseState;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.ThreadMode;

public final class WxLoginStateHandler {
    public boolean registered;
    public boolean waiting;
    public int pendingRequestId;
    public final PageComponents host;
    public final PageEventPoster loginSession;

    public WxLoginStateHandler(PageComponents host) {
        this.host = host;
        this.loginSession = new PageEventPoster(host.context);
    }

    public final void stopListening() {
        // The registered guard makes repeated calls harmless, so the manager is unregistered and
        // SCALE is sent once per registration.
        if (!registered) {
            return;
        }
        registered = false;
        WxLoginManager.Holder.instance.unregister(this);
        Event e = Event.EventPresets.SCALE;
        host.context.dispatchEvent(e);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveEvent(PurchaseState event) {
        // State 0 only counts when its retryCount equals the id of the request this handler sent,
        // so replies to other requests are ignored and the wait goes on.
        if (event.state == 0) {
            if (event.retryCount != pendingRequestId) {
                return;
            }
            waiting = false;
            stopListening();
        } else if (event.state == 1) {
            waiting = false;
            stopListening();
            host.focusController.show();
        } else if (event.state == 2) {
            waiting = false;
            Event e = Event.EventPresets.SCALE;
            host.context.dispatchEvent(e);
        }
    }
}
