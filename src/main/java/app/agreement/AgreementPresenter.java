/*
 * Holds the state of one agreement-and-login step and reacts to PurchaseState events delivered on
 * the main thread. AgreementViewHolder writes agreeChecked and expectedEventId from the user's
 * clicks. Events act only while registered is true. unregister clears that flag, detaches this
 * presenter from the WxLoginManager singleton and then dispatches the SCALE event to the page.
 */
package app.agreement;

import billing.PurchaseState;
import com.weltetec.depthEditor.app.page.Event;
import app.event.PageEventPoster;
import org.greenrobot.eventbus.Subscribe;
import app.events.WxLoginManager;
import org.greenrobot.eventbus.ThreadMode;
import pageevents.PageEventHub;
import app.toast.ToastUtils;

public final class AgreementPresenter {
    public final PageEventHub page;
    public final PageEventPoster pageHelper;

    public int expectedEventId;
    public boolean agreeChecked;
    public boolean registered;
    /** Set when the restore dialog hands on to this step (RestoreDialogHolder); nothing reads it. */
    public boolean showRequested;

    public AgreementPresenter(PageEventHub page) {
        this.page = page;
        this.pageHelper = new PageEventPoster(page.pageContext);
    }

    public final void unregister() {
        if (!registered) {
            return;
        }
        // Cleared first so that a second call, from a click or a later event, returns at once.
        registered = false;

        WxLoginManager.Holder.instance.unregister(this);

        page.dispatchEvent(Event.EventPresets.SCALE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseState state) {
        if (!registered) {
            return;
        }

        switch (state.state) {
            case 0: {
                // Only the latest login request counts: with expectedEventId 5, an event carrying
                // retryCount 4 is dropped.
                if (expectedEventId != state.retryCount) {
                    return;
                }
                unregister();
                page.refreshIfIdle();
                break;
            }
            case 1: {
                int status = ToastUtils.maxWidth;
                unregister();
                page.spacingHandler.markDismissed();
                break;
            }
            // State 2 dispatches to the page but keeps listening; state values other than 0 to 3
            // fall through and are ignored.
            case 2: {
                page.dispatchEvent(Event.EventPresets.SCALE);
                break;
            }
            case 3: {
                page.shakeHandler.show();
                break;
            }
        }
    }
}
