/*
 * Tracks one login attempt for the dialog. EventBus delivers PurchaseState events on the main
 * thread, and each handled state clears loginPending and decides whether to stay registered with
 * WxLoginManager. requestId ties a state 0 reply to the request AntiLostClickHandler sent.
 */
package app.vipdialog;

import app.event.PageEventPoster;
import app.events.WxLoginManager;
import org.greenrobot.eventbus.Subscribe;
import app.page.PageComponents;
import billing.PurchaseState;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the 防丢失 feature.
 */
public final class    AntiLostPresenter {

    public final PageComponents owner;
    public final PageEventPoster loginHelper;
    public boolean loginPending;
    public int requestId;
    public boolean registered;

    public AntiLostPresenter(final PageComponents owner) {
        this.owner = owner;
        loginHelper = new PageEventPoster(owner.context);
    }

    /**
     * The registered flag makes repeat calls do nothing, and each real unregister also dispatches
     * SCALE to the page context.
     */
    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        WxLoginManager.Holder.instance.unregister(this);
        owner.context.dispatchEvent(Event.EventPresets.SCALE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(final PurchaseState state) {
        final int evt = state.state;

        if (evt == 0) {
            // A state 0 reply carrying another request id is ignored and leaves the pending login
            // in place.
            if (state.retryCount != requestId) return;
            loginPending = false;

            unregister();
            return;
        }

        // State 1 ends the session like state 0 but without the id check, then shows the focus
        // controller.
        if (evt == 1) {
            loginPending = false;

            unregister();

            owner.focusController.show();
            return;
        }

        // State 2 clears the pending flag but stays registered, so the login button can send a new
        // request. Any other state is ignored.
        if (evt == 2) {
            loginPending = false;
            owner.context.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
