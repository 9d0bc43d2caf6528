/*
 * For installs with a recorded earlier version, it reads CouponManager.instance and writes
 * nothing; first installs skip even that.
 */
package promo;

import app.config.coupon.CouponManager;

public final class ServiceInitStep extends UpgradeStep {
    @Override
    public void run() {
        if (UpgradeRunner.lastEnterVersion != -1) {
            CouponManager couponManager = CouponManager.instance;
        }
    }

    public ServiceInitStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
