package billing;

import android.app.Activity;
import android.util.Log;

import app.entitlement.PayRecordManager;

/**
 * Purchases and their records. Paying goes through the app store, which is not part of this build:
 * a purchase started here buys nothing, and items stay unpaid until the pay-record store holds them.
 */
public final class PurchaseManager {
    public static final PurchaseManager instance = new PurchaseManager();

    public static final class Holder {
        public static final PurchaseManager instance = PurchaseManager.instance;
        public static final PurchaseManager INSTANCE = PurchaseManager.instance;
    }

    public static final class ManagerHolder {
        public static final PurchaseManager INSTANCE = PurchaseManager.instance;
    }

    private PurchaseManager() {
    }

    public boolean isPurchased(String item) {
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(item);
    }

    public boolean hasPurchased(String item) {
        return isPurchased(item);
    }

    public boolean isUnlocked(String item) {
        return isPurchased(item);
    }

    public void purchase(Activity activity, String item) {
        Log.w("PurchaseManager", "no app store in this build; " + item + " stays unpaid");
    }

    /** Subscribes the object to purchase events once; a second call changes nothing. */
    public void register(Object subscriber) {
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(subscriber);
    }
}
