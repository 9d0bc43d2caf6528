/*
 * Decides once per process, when the class loads, whether the user is new, and builds the ordered
 * list of upgrade steps. The static block reads the previously stored version, records
 * KEY_IS_NEW_USER from it, and then overwrites the stored version with 105. Steps read
 * lastEnterVersion later, so they see the value from before that overwrite.
 */
package promo;

import java.util.LinkedList;

import app.context.AppInfo;
import util2.KeyValueStore;

public final class UpgradeRunner {
    public static final LinkedList<UpgradeStep> steps;
    /**
     * -1 means no stored version, either because the key is absent or because the store was not
     * ready; steps treat -1 as a first install.
     */
    public static int lastEnterVersion;

    static {
        lastEnterVersion = -1;
        steps = new LinkedList<>();

        KeyValueStore keyValueStore = KeyValueStore.getInstance();
        // This read must come before the write below; swapping the order would make every install
        // read 105 and look like an existing user.
        lastEnterVersion = !keyValueStore.isReady() ? -1 : keyValueStore.prefs.getInt("lastTimeEnterVersion", -1);
        // Any value at or below -1 counts as new: a fresh install writes true, and an upgrade from
        // a stored 90 writes false.
        if (lastEnterVersion <= -1) {
            KeyValueStore newUserStore = KeyValueStore.getInstance();
            if (newUserStore.isReady()) {
                newUserStore.prefs.putBoolean("KEY_IS_NEW_USER", true);
            }
        } else {
            KeyValueStore oldUserStore = KeyValueStore.getInstance();
            if (oldUserStore.isReady()) {
                oldUserStore.prefs.putBoolean("KEY_IS_NEW_USER", false);
            }
        }
        // Each write checks isReady on its own. When the store is not ready nothing is written, so
        // the next launch again sees -1.
        KeyValueStore versionStore = KeyValueStore.getInstance();
        if (versionStore.isReady()) {
            versionStore.prefs.putInt("lastTimeEnterVersion", 105);
        }

        // The LinkedList keeps steps in insertion order. Mode-based steps choose their codes in
        // their constructors; for example, CleanupStep(0) gives 74 and 30, and CleanupStep(1)
        // gives 80 and 80.
        steps.add(new CommonNewUserFlag(0));
        steps.add(new CleanupStep(0));
        steps.add(new RemoveWatermarkAbTest(0));
        steps.add(new MarkOldUserStep(0));
        steps.add(new CopyOverlayStep(90, 38));
        steps.add(new BeforeCn27UserStep(90, 39));
        steps.add(new LegacyCn28Flag(1));
        steps.add(new ServiceInitStep(100, 36));
        steps.add(new BeforeCn29UserStep(105, 45));
        steps.add(new NewUserAfterCn35Step(115, 53));
        steps.add(new ReportStatisticsStep(115, 54));
        steps.add(new HomeIconStep(AppInfo.getVersionCode(), AppInfo.getVersionCode()));
        steps.add(new SaveVideoTipStep(119, 58));
        steps.add(new WorkbenchExtractFlag(123, 59));
        steps.add(new CommonNewUserFlag(1));
        steps.add(new HistogramTipStep(0));
        steps.add(new LegacyCn28Flag(0));
        steps.add(new NationalDayFlagReset(129, 65));
        steps.add(new HistogramTipStep(1));
        steps.add(new NewYearPromoFlag(130, 70));
        steps.add(new NewUserActivation(129, 71));
        steps.add(new CleanupStep(1));
        steps.add(new RemoveWatermarkAbTest(1));
        steps.add(new MarkOldUserStep(1));
        steps.add(new CameraModeAbTest(145, 88));
        steps.add(new SpringFestivalFlag(1));
        steps.add(new LabourDayFlag(1));
        steps.add(new SpringFestivalFlag(0));
        steps.add(new LabourDayFlag(0));
    }
}
