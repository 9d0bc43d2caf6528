/*
 * Mode 0 marks existing users in the coupon manager's preferences; any other mode marks first
 * installs through SpHelper.
 */
package promo;

import app.config.coupon.CouponManager;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;

public final class MarkOldUserStep extends UpgradeStep {
    public final int mode;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // -1 means no earlier version was stored, so only upgraded installs get
                // SP_KEY_OLD_USER.
                if (UpgradeRunner.lastEnterVersion != -1) {
                    CouponManager couponManager = CouponManager.instance;
                    couponManager.prefs.edit().putBoolean("SP_KEY_OLD_USER", true).apply();
                }
                return;
            default:
                if (UpgradeRunner.lastEnterVersion == -1) {
                    SpHelper.putValue(true, "SP_KEY_PORTRAIT_NEW_USER_IN_CN86");
                }
                return;
        }
    }

    /**
     * Mode 1 passes 143 and 86; mode 0 and any other value pass 85 and 36.
     */
    public MarkOldUserStep(int beforeCode) {
        super(beforeCode != 1 ? 85 : 143,
                beforeCode != 1 ? 36 : 86);

        this.mode = beforeCode;
    }
}
