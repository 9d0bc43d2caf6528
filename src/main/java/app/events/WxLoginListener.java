/*
 * Turns WeChat login helper callbacks into events on the WxLoginManager bus. Login results become
 * PurchaseState with state 0 for success, 1 for failure, 2 for cancel and 3 after logout. Logout
 * results become BillingResultCode 0 for success and 1 for failure.
 */
package app.events;

import com.weltetec.wechat.login.IWxLogin;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import billing.BillingResultCode;
import billing.PurchaseState;

public final class WxLoginListener implements IWxLogin {
    public final WxLoginManager loginManager;

    public WxLoginListener(WxLoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public final void onWxLoginAfterLogout() {
        // Passes 0 as the third argument instead of taking a number from nextSequence.
        this.loginManager.eventBus.post(new PurchaseState(3, false, 0));
    }

    @Override
    public final void onWxLoginCancel(boolean restored) {
        WxLoginManager manager = this.loginManager;
        // Each cancel and each failure takes a fresh number, so successive reports carry 1, 2, 3
        // and so on.
        manager.eventBus.post(new PurchaseState(2, restored, WxLoginManager.nextSequence()));
    }

    @Override
    public final void onWxLoginFail(boolean restored) {
        WxLoginManager manager = this.loginManager;
        manager.eventBus.post(new PurchaseState(1, restored, WxLoginManager.nextSequence()));
    }

    @Override
    public final void onWxLoginSuccess(boolean restored, int retryCount, List<String> pendingGoodsIds) {
        EventBus eventBus = this.loginManager.eventBus;
        // Success uses the no-argument constructor and sets its fields, so it takes no sequence
        // number.
        PurchaseState purchaseState = new PurchaseState();
        purchaseState.state = 0;
        purchaseState.restored = restored;
        // On success the state carries the helper's retryCount.
        purchaseState.retryCount = retryCount;
        purchaseState.pendingGoodsIds = pendingGoodsIds;
        eventBus.post(purchaseState);
    }

    @Override
    public final void onWxLogoutFail() {
        this.loginManager.eventBus.post(new BillingResultCode(1));
    }

    @Override
    public final void onWxLogoutSuccess() {
        this.loginManager.eventBus.post(new BillingResultCode(0));
    }
}
