/*
 * Flags existing users in ConfigManager2's prefs, then hands an overlay copy task to ThreadUtils
 * under the name copyOverlayResFile; first installs get the task as well.
 */
package promo;

import java.util.HashMap;

import analytics.ThreadUtils;
import app.prefs.MiscHelper;
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.AppLifecycleTask;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;

public final class CopyOverlayStep extends UpgradeStep {

    /**
     * Eight fixed pairs, filled once when the class loads, each mapping a resource name to an
     * image file name; HashMap does not keep this insertion order.
     */
    public final static HashMap<String, String> koloroFileNames = new HashMap<>();
    static {
        koloroFileNames.put("KoloroSN01", "SNO_O09.jpg");
        koloroFileNames.put("KoloroSN02", "SNO_O01.jpg");
        koloroFileNames.put("KoloroRD05", "RD_O05.jpg");
        koloroFileNames.put("KoloroRD07", "RD_O07.jpg");
        koloroFileNames.put("KoloroCF01", "CF_O01.png");
        koloroFileNames.put("KoloroCF02", "CF_O02.png");
        koloroFileNames.put("KoloroFI01", "FI01.jpg");
        koloroFileNames.put("KoloroFI04", "FI04.jpg");
    }

    @Override
    public void run() {
        if (UpgradeRunner.lastEnterVersion != -1) {
            MiscHelper.saveBoolean(ConfigManager2.getInstance().prefs, "SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK", true);
        }

        // Runs unconditionally, after the flag write for existing users.
        ThreadUtils.execute(new AppLifecycleTask(4), "copyOverlayResFile");
    }

    public CopyOverlayStep(int beforeCode, int stepCode) {
        super(beforeCode, stepCode);
    }
}
