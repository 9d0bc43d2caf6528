/*
 * Passes the pay helper's notifyPayment call on to the owning PayManager as a BillingEvent with
 * code 2 on its private bus.
 */
package app.events;

import billing.BillingEvent;
import network3.PayListener;

public final class PaymentRequiredListener implements PayListener {
    public final PayManager payManager;

    public PaymentRequiredListener(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public final void notifyPayment() {
        BillingEvent event = new BillingEvent(2);
        payManager.eventBus.post(event);
    }
}
