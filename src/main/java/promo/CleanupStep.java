/*
 * Upgrade step whose behaviour depends on mode: mode 0 clears the downloaded markers of frame
 * resources whose files are missing, and any other mode flags first installs through SpHelper.
 */
package promo;

import java.io.File;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppInfo;
import assets.FrameResManager;
import assets.LayerResManager;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;
import com.tencent.mmkv.MMKV;
import util.MessageHelper;

public final class CleanupStep extends UpgradeStep {
    public final int mode;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Checks fourteen ids built from "a" and the index 1 to 14; an id whose resolved
                // layer file exists keeps its marker.
                for (int index = 1; index <= 14; index++) {
                    String frameId = MessageHelper.concatInt("a", index);
                    if (!new File(LayerResManager.SingletonHolder.INSTANCE.resolvePath(frameId)).exists()) {
                        FrameResManager frameResManager = FrameResManager.FrameResManagerHolder.INSTANCE;
                        String downloadedKey = FrameResManager.downloadedKey(frameId);
                        // The frame store must be an MMKV instance here, or the cast throws.
                        SharedPreferences.Editor editor = (MMKV) frameResManager.getKvStore();
                        editor.remove(downloadedKey).apply();
                    }
                }
                break;
            default:
                Context context = AppInfo.context;
                if (UpgradeRunner.lastEnterVersion == -1) {
                    SpHelper.putValue(true, "SP_KEY_2025_LABOUR_DAY_IS_NEW_USER");
                }
                break;
        }
    }

    /**
     * Mode 1 passes the codes 80 and 80; mode 0 and any other value pass 74 and 30.
     */
    public CleanupStep(int beforeCode) {
        super(beforeCode != 1 ? 74 : 80,
                beforeCode != 1 ? 30 : 80);

        this.mode = beforeCode;
    }
}
