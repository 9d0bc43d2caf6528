package app.wxlogin;

import app.events.WxLoginManager;

import app.event.PageEventPoster;

import billing.PurchaseState;

import org.greenrobot.eventbus.Subscribe;

import app.page.PageComponents;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for login results while registered. requestId ties a result to the last request this
 * handler issued.
 */
public final class LoginEventHandler {
    public final PageComponents page;
    public final PageEventPoster tracker;
    public int requestId;
    public boolean registered;
    public boolean pending;

    public LoginEventHandler(PageComponents page) {
        this.page = page;
        tracker = new PageEventPoster(page.context);
    }

    /**
     * Does nothing unless registered, so repeated calls are harmless.
     */
    public final void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        WxLoginManager.Holder.instance.unregister(this);
        page.context.dispatchEvent(Event.EventPresets.SCALE);
    }

    /**
     * Does nothing if already registered, so the tracker event is posted only on an actual
     * register.
     */
    public final void register() {
        if (registered) {
            return;
        }
        registered = true;
        tracker.postEvent();
        WxLoginManager.Holder.instance.register(this);
        page.context.dispatchEvent(Event.EventPresets.SCALE);
    }

    /**
     * The page's step after a successful login; each of the three login presenters calls it on
     * state 1 (their versions name it show, proceed and refresh).
     */
    public final void show() {
        // Nothing in the program shows what the page does after the login succeeds.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseState state) {
        int result = state.state;
        // Only result 0 is matched against requestId. Results 1 and 2 are handled whatever their
        // id.
        if (result == 0) {
            if (state.retryCount != requestId) { //calls not from this current instance
                return;
            }
            pending = false;
            unregister();
        } else if (result == 1) {
            pending = false;
            unregister();
            // Result 1 unregisters before showing the focus controller.
            page.focusController.show();
        } else if (result == 2) {
            // Result 2 only clears pending. The handler stays registered, so another login can be
            // requested.
            pending = false;
            page.context.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
