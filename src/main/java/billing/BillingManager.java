package billing;

import app.entitlement.PayRecordManager;

/** Whether an item is paid for, as the pay-record store on the device has it. */
public final class BillingManager {
    public static final BillingManager instance = new BillingManager();

    public static final class Holder {
        public static final BillingManager instance = BillingManager.instance;
        public static final BillingManager INSTANCE = BillingManager.instance;
    }

    private BillingManager() {
    }

    /** True only while the store holds an unexpired record of the item. */
    public boolean isItemValid(String item) {
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(item);
    }

    public boolean isPurchased(String item) {
        return isItemValid(item);
    }
}
