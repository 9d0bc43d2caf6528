/*
 * Stores NEW_USER_AFTER_CN_3_5 as true through SpHelper only when no earlier version was recorded,
 * which is the case on a first install.
 */
package promo;

import com.weltetec.depthEditor.app.serviceManager.SpHelper;

public final class NewUserAfterCn35Step extends UpgradeStep {
    @Override
    public void run() {
        if (UpgradeRunner.lastEnterVersion == -1) {
            SpHelper.putValue(true, "NEW_USER_AFTER_CN_3_5");
        }
    }

    public NewUserAfterCn35Step(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
