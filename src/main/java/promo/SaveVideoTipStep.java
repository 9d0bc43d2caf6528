/*
 * Turns on SP_KEY_SHOW_SAVE_VIDEO_TIPS for installs that recorded an earlier version; first
 * installs get no write.
 */
package promo;

import android.content.Context;

import app.context.AppInfo;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;

public final class SaveVideoTipStep extends UpgradeStep {
    @Override
    public void run() {
        if (UpgradeRunner.lastEnterVersion != -1) {
            SpHelper.putValue(Boolean.TRUE, "SP_KEY_SHOW_SAVE_VIDEO_TIPS");
            Context context = AppInfo.context;
        }
    }

    public SaveVideoTipStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
