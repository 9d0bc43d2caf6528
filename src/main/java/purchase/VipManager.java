package purchase;

import app.entitlement.PayRecordManager;

/**
 * Answers whether the user holds a membership item, from the stored pay records.
 */
public final class VipManager {

    public static final class Holder {
        public static final VipManager INSTANCE = new VipManager();
        public static final VipManager instance = INSTANCE;
    }

    /** Whether the "vip" membership is held. */
    public static boolean isVip() {
        return Holder.INSTANCE.isVip("vip");
    }

    public boolean isVip(String item) {
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(item);
    }
}
