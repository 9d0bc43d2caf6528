/*
 * Reacts to purchase-state events only while active. State 0 closes the controller and refreshes
 * the dialog hub if it is idle, state 1 closes it and marks the hub dismissed, and state 3 shows
 * the hub's shake handler. close is guarded by active, so its steps run once per activation: leave
 * the login manager and dispatch the page redraw.
 */
package app.restore;

import app.events.WxLoginManager;
import app.event.PageEventPoster;
import pageevents.PageEventHub;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import billing.PurchaseState;

/**
 * 购买流程控制器。
 * 负责处理登录结果事件、协议确认状态以及弹窗的关闭。
 */
public final class PurchaseFlowController {

    public final PageEventHub dialog;
    public final PageEventPoster agreementState;
    public boolean active;
    /**
     * Flipped by the agree button in RestoreDialogHolder; a login request is only sent while this
     * is true.
     */
    public boolean agreed;

    public PurchaseFlowController(PageEventHub dialog) {
        this.dialog = dialog;
        this.agreementState = new PageEventPoster(dialog.pageContext);
    }

    public final void close() {
        if (!active) return;

        active = false;
        WxLoginManager.Holder.instance.unregister(this);
        dialog.dispatchEvent(Event.EventPresets.SCALE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseState event) {
        if (!active) return;

        int state = event.state;
        if (state == 0) {
            // Closing first clears active, so any later event is ignored.
            close();
            dialog.refreshIfIdle();
        } else if (state == 1) {
            close();
            dialog.spacingHandler.markDismissed();
        } else if (state == 3) {
            dialog.shakeHandler.show();
        }
    }
}
