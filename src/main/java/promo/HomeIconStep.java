/*
 * Writes SHOW_ICON_IN_HOME_PAGE as true into AppStatusStore's preferences on every run, for new
 * and existing users alike.
 */
package promo;

import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.serviceManager.AppStatusStore;

public final class HomeIconStep extends UpgradeStep {
    @Override
    public void run() {
        boolean enabled = AppStatusStore.statusFlag;
        SharedPreferences preferences = AppStatusStore.preferences;
        preferences.edit().putBoolean("SHOW_ICON_IN_HOME_PAGE", true).apply();
    }

    /**
     * UpgradeRunner builds it with the current app version code for both codes.
     */
    public HomeIconStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
