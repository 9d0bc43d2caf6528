/*
 * Ranks the device into a performance level from 1 to 6 from its total RAM and its chip name. RAM
 * is read once through ActivityManager, rounded up to whole gigabytes and cached in
 * DisplayUtil.cachedValue. The chip name comes from the last line of /proc/cpuinfo when that line
 * mentions Hardware, and otherwise from Build.HARDWARE. The name is checked against the
 * HardwareWhitelist lists only when RAM is 4 GB or more.
 */
package app.device;

import app.context.DisplayUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import app.dispatch6.CommonUtils;

public final class CpuLevelDetector {

    public static int getCpuLevel() {
        String hardware = "";
        // total memory in GB, cached after the first lookup
        int fastHashCode = DisplayUtil.cachedValue;
        // A cached 0 marks a failed lookup, so the lookup is retried on every call.
        if (fastHashCode <= 0) {
            try {
                ActivityManager am = (ActivityManager) CommonUtils.baseContext
                        .getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // Bytes become GiB, rounded up: 3,900,000,000 bytes is about 3.63, which gives 4.
                float aboutGbyte = ((float) mi.totalMem) / (1024 * 1024 * 1024);
                fastHashCode = (int) Math.ceil(aboutGbyte);
            } catch (Exception e) {
                e.printStackTrace();
                fastHashCode = 0;
            }
            DisplayUtil.cachedValue = fastHashCode;
        }
        int level = fastHashCode == 0 ? 1 : fastHashCode;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line, hardwareStr = "";
            while ((line = reader.readLine()) != null) {
                hardwareStr = line;
            }
            if (hardwareStr.contains("Hardware")) {
                // Limit 2 keeps everything after the first colon-plus-whitespace, so commas and
                // spaces inside the chip name stay intact.
                String[] chips = hardwareStr.split(":\\s+", 2);
                hardware = chips[1];
            } else {
                hardware = Build.HARDWARE;
            }
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
            hardware = Build.HARDWARE;
        } catch (IOException exc) {
            exc.printStackTrace();
            hardware = Build.HARDWARE;
        }
        // 1 GB, or an unknown size, gives 1, and 2 or 3 GB gives 2. From 4 GB: a high-end chip
        // gives 6, and a mid-range chip with 6 GB or more, or any chip with 8 GB or more, gives 5.
        // Otherwise 4 GB gives 3 and 5 to 7 GB give 4.
        if (level <= 1) {
            return 1;
        }
        if (level < 4) {
            return 2;
        }
        if (HardwareWhitelist.matchesAny(hardware, HardwareWhitelist.highEndChips)) {
            return 6;
        } else {
            if ((HardwareWhitelist.matchesAny(hardware, HardwareWhitelist.midRangeChips) && level >= 6) || level >= 8) {
                return 5;
            } else if (level == 4) {
                return 3;
            } else {
                return 4;
            }
        }
    }

}
