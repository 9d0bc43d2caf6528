/*
 * On a first install, sets SP_KEY_NEED_REPORT_STATISTICS_USER to true in AppStatusStore's
 * preferences; upgraded installs are left unchanged.
 */
package promo;

import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.serviceManager.AppStatusStore;

public final class ReportStatisticsStep extends UpgradeStep {
    @Override
    public void run() {
        if (UpgradeRunner.lastEnterVersion == -1) {

            boolean enabled = AppStatusStore.statusFlag;

            SharedPreferences preferences = AppStatusStore.preferences;
            SharedPreferences.Editor editor = preferences.edit().putBoolean("SP_KEY_NEED_REPORT_STATISTICS_USER", true);

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }

    }


    public ReportStatisticsStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
