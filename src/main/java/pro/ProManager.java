package pro;

import app.entitlement.PayRecordManager;

/**
 * Answers whether the user holds the membership, from the stored pay records (the "vip" item,
 * the only one the code names).
 */
public final class ProManager {

    public static final class Holder {
        public static final ProManager INSTANCE = new ProManager();
    }

    public boolean isPro() {
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
    }
}
