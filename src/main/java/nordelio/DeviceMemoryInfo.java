package nordelio;

import android.app.ActivityManager;
import android.content.Context;

import com.weltetec.depthEditor.app.App;

/** The device's memory, from the ActivityManager. */
public final class DeviceMemoryInfo {
    private DeviceMemoryInfo() {
    }

    private static ActivityManager.MemoryInfo read() {
        ActivityManager manager = (ActivityManager) App.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }

    /** Memory available to apps now, in bytes. */
    public static long availableMemory() {
        return read().availMem;
    }

    /** The device's total memory, in GB. */
    public static float getTotalMemoryGb() {
        return read().totalMem / (1024f * 1024f * 1024f);
    }

    public static float getTotalMemory() {
        return getTotalMemoryGb();
    }
}
