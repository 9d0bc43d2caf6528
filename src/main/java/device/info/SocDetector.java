/*
 * Chooses a vendor-specific CpuDetector once and caches it in the static instance. detect() passes
 * up to three identifiers to DeviceUtils.chipTier in turn: the lowercased Build.HARDWARE, the
 * board platform, then the hardware name that DeviceUtils reads. It stops at the first positive
 * result. That number picks one detector class.
 */
package device.info;

import dispatch.DeviceUtils;

import app.util3.CommonUtils;

import app.cpu.AllwinnerCpuDetector;
import app.cpu.AmlogicCpuDetector;
import app.cpu.BroadcomCpuDetector;
import app.cpu.CpuDetector;
import app.cpu.HisiliconCpuDetector;
import app.cpu.MarvellCpuDetector;
import app.cpu.MediatekCpuDetector;
import app.cpu.QualcommSoc;
import app.cpu.RockchipSoc;
import app.cpu.SamsungSoc;
import app.cpu.SpreadtrumSoc;
import app.cpu.TiSoc;

import android.os.Build;

public final class SocDetector {
    public static CpuDetector instance;

    public static void detect() {
        // Once a detector is cached, later calls return at once; a null result is not cached, so
        // detection runs again on the next call.
        if (instance != null) {
            return;
        }

        int chipTier = DeviceUtils.chipTier(Build.HARDWARE.toLowerCase());
        // A result of zero or below counts as unknown and moves on to the next source; a positive
        // value from an earlier source is kept.
        if (chipTier <= 0) {
            chipTier = DeviceUtils.chipTier(CommonUtils.getBoardPlatform());
        }
        if (chipTier <= 0) {
            chipTier = DeviceUtils.chipTier(DeviceUtils.readHardwareName());
        }
        CpuDetector detector;
        switch (chipTier) {
            case 1:
                detector = new MediatekCpuDetector();
                break;
            case 2:
                detector = new RockchipSoc();
                break;
            case 3:
                detector = new QualcommSoc();
                break;
            case 4:
                detector = new SpreadtrumSoc();
                break;
            case 5:
                detector = new SamsungSoc();
                break;
            case 6:
                detector = new HisiliconCpuDetector();
                break;
            case 7:
                detector = new MarvellCpuDetector();
                break;
            case 8:
                detector = new BroadcomCpuDetector();
                break;
            case 9:
                detector = new AmlogicCpuDetector();
                break;
            case 10:
                detector = new AllwinnerCpuDetector();
                break;
            case 11:
                detector = new TiSoc();
                break;
            // Any value outside 1 to 11, including a final zero or negative tier, leaves instance
            // null.
            default:
                detector = null;
                break;
        }
        instance = detector;
    }
}
