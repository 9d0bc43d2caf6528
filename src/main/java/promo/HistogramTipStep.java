/*
 * Sets the histogram view preference for first installs, with the branch chosen by mode.
 */
package promo;

import android.content.Context;

import app.context.AppInfo;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;

public final class HistogramTipStep extends UpgradeStep {
    public final int mode;

    @Override
    public void run() {
        // Mode 0 writes nothing. Any other mode stores false for SP_KEY_SHOW_HISTOGRAM_VIEW when
        // lastEnterVersion is -1.
        switch (this.mode) {
            case 0:
                if (UpgradeRunner.lastEnterVersion == -1) {
                    Context context = AppInfo.context;
                }
                break;
            default:
                if (UpgradeRunner.lastEnterVersion == -1) {
                    SpHelper.putValue(false, "SP_KEY_SHOW_HISTOGRAM_VIEW");
                }
                break;
        }
    }

    /**
     * Mode 1 passes 129 and 66, and every other mode passes 100 and 63.
     */
    public HistogramTipStep(int mode) {
        super(mode != 1 ? 100 : 129,
                mode != 1 ? 63 : 66);

        this.mode = mode;
    }
}
