package app.entitlement;

import app.context.DateUtils2;

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import java.util.Date;

/**
 * VIP 权限检测器。
 * 通过 PayRecordManager 判断是否为有效 VIP。
 */
public final class VipChecker extends ProFeatureChecker {

    /**
     * True only for a stored 0. A missing record reads as -1 and returns false.
     */
    public static boolean hasNeverBeenVip() {
        long expireTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip");
        return expireTime == 0;
    }

    /**
     * True when daysUntilDate returns 1 to 35 inclusive. 0, negatives and 36 or more return false.
     */
    public static boolean isEdgeCaseVip() {
        long expireTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip");
        int daysUntil = DateUtils2.daysUntilDate(new Date(expireTime));
        return 0 < daysUntil && daysUntil <= 35;
    }

    public static boolean isOldExpired() {
        long expireTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip");
        return DateUtils2.daysUntilDate(new Date(expireTime)) > 35;
    }

    /** hasNeverBeenVip under the name the purchase-status callers use (a stored 0). */
    public static boolean isVipNeverPurchased() {
        return hasNeverBeenVip();
    }

    /** isEdgeCaseVip under the name the purchase-status callers use (1 to 35 days left). */
    public static boolean isVipRecentlyExpired() {
        return isEdgeCaseVip();
    }

    /** isOldExpired under the name the purchase-status callers use (more than 35 days left). */
    public static boolean isVipExpiredLong() {
        return isOldExpired();
    }

    /**
     * The camera benefit grants VIP before pay records are read.
     */
    @Override
    public final boolean hasVip() {
        if (NewUserBenefitManager.INSTANCE.isCameraBenefitActive()) {
            return true;
        }
        return PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
    }

    public static final class VipCheckerHolder {
        public static final VipChecker INSTANCE = new VipChecker();
    }
}
