package purchase;

import app.entitlement.PayRecordManager;

/**
 * Answers whether an item is paid for, from the stored pay records.
 */
public final class PurchaseManager {

    public static final class Holder {
        public static final PurchaseManager INSTANCE = new PurchaseManager();
        public static final PurchaseManager instance = INSTANCE;
    }

    public boolean isPurchased(String item) {
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(item);
    }
}
