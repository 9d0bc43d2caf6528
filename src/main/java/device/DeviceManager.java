package device;

import android.content.res.Resources;

public final class DeviceManager {
    /** Screens whose smallest side is at least 600dp count as tablets. */
    public boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static final class Holder {
        public static final DeviceManager INSTANCE = new DeviceManager();
    }
}
