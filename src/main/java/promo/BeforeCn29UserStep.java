/*
 * On every run, hands a coupon task built from CouponManager and a payload to the coupon manager's
 * executor, then flags existing users in ConfigManager2's MMKV store.
 */
package promo;

import com.tencent.mmkv.MMKV;

import app.beauty2.BeautyPayload;
import app.config.coupon.CouponManager;
import app.dispatch6.TaskRunnable4;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;

public final class BeforeCn29UserStep extends UpgradeStep {
    @Override
    public void run() {
        final CouponManager couponManager = CouponManager.instance;
        BeautyPayload beautyPayload = new BeautyPayload(7);

        // The task is queued before the new-user check, so first installs queue it too; when it
        // runs depends on the executor.
        TaskRunnable4 task = new TaskRunnable4(17, couponManager, beautyPayload);
        couponManager.executor.execute(task);

        if (UpgradeRunner.lastEnterVersion != -1) {
            ConfigManager2 configManager = ConfigManager2.getInstance();
            MMKV mmkv = configManager.prefs;
            mmkv.putBoolean("SP_KEY_BEFORE_CN_2_9_USER", true);
            mmkv.apply();
        }
    }

    public BeforeCn29UserStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
