/*
 * Tracks whether the page's login prompt is active and reacts to purchase-state events while it
 * is. register and unregister each return early if the router is already in the requested state,
 * so repeated calls have no effect; each real change updates the login manager's registration and
 * posts the SCALE preset to the page hub. While disabled, onReceiveEvent ignores everything. For
 * states 0, 1 and 3 it turns the router off before calling one of the page's handlers.
 */
package app.agreement2;

import app.context.AppInfo;
import app.event.PageEventPoster;
import app.events.WxLoginManager;
import org.greenrobot.eventbus.Subscribe;
import app.toast.ToastUtils;
import torlaRex.PageTaskRunnable;
import billing.PurchaseState;
import android.content.Context;
import com.weltetec.depthEditor.app.page.Event;
import org.greenrobot.eventbus.ThreadMode;
import pageevents.PageEventHub;

public final class PageEventRouter {
    public final PageEventHub page;
    public final PageEventPoster helper;

    /**
     * True from register until unregister; the dialog's login and help-link clicks and every
     * purchase-state event are ignored while it is false.
     */
    public boolean enabled;
    /**
     * Serves as the agreement checkbox: each register sets it to true, the dialog's agree button
     * flips it, and login is refused while it is false.
     */
    public boolean attached;

    public PageEventRouter(PageEventHub page) {
        this.page = page;
        this.helper = new PageEventPoster(page.pageContext);
    }

    public final void unregister() {
        if (!enabled) {
            return;
        }

        enabled = false;
        WxLoginManager.Holder.instance.unregister(this);
        post(Event.EventPresets.SCALE);
    }

    /** Hides the router: it stops listening for the WeChat login. */
    public final void hide() {
        unregister();
    }

    public final void post(Event event) {
        page.dispatchEvent(event);
    }

    public final void register() {
        if (enabled) {
            return;
        }
        enabled = true;
        Context context = AppInfo.context;
        attached = true;
        helper.postEvent();

        final WxLoginManager loginManager = WxLoginManager.Holder.instance;
        loginManager.register(this);

        post(Event.EventPresets.SCALE);
    }

    /**
     * The MAIN thread mode delivers the event on the Android main thread, so the page handlers
     * below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseState state) {
        if (!enabled) {
            return;
        }

        final int theState = state.state;
        // State 2 leaves the router enabled and only reposts SCALE; any value other than 0 to 3
        // does nothing.
        if (theState == 0) {
            this.unregister();
            page.alignHandler.start(new PageTaskRunnable(this, 16));
        } else if (theState == 1) {
            int maxWidth = ToastUtils.maxWidth;
            this.unregister();
            page.spacingHandler.markDismissed();
        } else if (theState == 2) {
            post(Event.EventPresets.SCALE);
        } else if (theState == 3) {
            this.unregister();
            page.shakeHandler.show();
        }
    }
}
