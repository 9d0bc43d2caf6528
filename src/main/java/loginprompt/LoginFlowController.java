/*
 * Handles purchase state events for the login prompt on the main thread while registered, and
 * unregisters from WxLoginManager when the flow ends. The agreed flag is toggled by the dialog
 * holder and checked before a login request.
 */
package loginprompt;

import app.events.WxLoginManager;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pageevents.PageEventHub;

import app.event.PageEventPoster;

import billing.PurchaseState;

import app.toast.ToastUtils;

/**
 * Receives login flow events for the login prompt dialog while registered.
 */
public final class LoginFlowController {

    public final PageEventHub host;
    public final PageEventPoster eventHandler;
    public boolean agreed;
    public boolean registered;

    public LoginFlowController(PageEventHub host) {
        this.host = host;
        this.eventHandler = new PageEventPoster(host.pageContext);
    }

    /**
     * The registered guard makes repeated calls safe: the manager unregister and the SCALE event
     * happen once per registration.
     */
    public final void unregister() {
        if (!registered) return;
        registered = false;

        WxLoginManager.Holder.instance.unregister(LoginFlowController.this);
        host.dispatchEvent(Event.EventPresets.SCALE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseState ev) {
        // Events received after unregistering are ignored.
        if (!registered) {
            return;
        }
        switch (ev.state) {
            case 0: {
                // State 0 ends the flow and refreshes the page if idle.
                unregister();
                host.refreshIfIdle();
                break;
            }
            case 1: {
                int adjustHeight = ToastUtils.maxWidth;
                unregister();
                // State 1 ends the flow and marks the spacing handler dismissed; states 2 and 3
                // keep the registration.
                host.spacingHandler.markDismissed();
                break;
            }
            case 2: {
                host.dispatchEvent(Event.EventPresets.SCALE);
                break;
            }
            case 3: {
                host.shakeHandler.show();
                break;
            }
        }
    }
}
