package entitlement;

import app.entitlement.PayRecordManager;

/** Paid items as the pay-record store has them, and sign-up for its purchase events. */
public final class PurchaseManager {

    public static final class Holder {
        public static final PurchaseManager instance = new PurchaseManager();
        public static final PurchaseManager INSTANCE = instance;
    }

    private PurchaseManager() {
    }

    public boolean isPurchased(String item) {
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(item);
    }

    /** Subscribes the object to purchase events once; a second call changes nothing. */
    public void register(Object subscriber) {
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(subscriber);
    }
}
