/*
 * Marks users who had entered an earlier version by writing a boolean into ConfigManager2's MMKV
 * store; first installs, where lastEnterVersion is -1, skip the write.
 */
package promo;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;

public final class BeforeCn27UserStep extends UpgradeStep {
    @Override
    public void run() {
        if (UpgradeRunner.lastEnterVersion != -1) {
            ConfigManager2 configManager = ConfigManager2.getInstance();
            MMKV mmkv = configManager.prefs;
            mmkv.putBoolean("SP_KEY_BEFORE_CN_2_7_USER", true);
            mmkv.apply();
        }
    }

    public BeforeCn27UserStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
