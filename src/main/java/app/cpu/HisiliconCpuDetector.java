/*
 * Matches HiSilicon chips from hisilicon.json, which is loaded once into the shared ConfigLoader.
 * The hardware name has "vendor" and spaces removed before matching. After a base match,
 * refineMatch uses the maximum CPU frequency to tell apart Kirin variants that share one table
 * entry, then re-resolves matchedCpu through matchByName.
 */
package app.cpu;

import android.os.Build;
import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;

import config.ConfigLoader;
import dispatch.DeviceUtils;

public final class HisiliconCpuDetector extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans6 == null) {
            loader.cpuBeans6 = ConfigLoader.loadConfig("hisilicon.json");
        }
        return loader.cpuBeans6;
    }

    @Override
    public final void refineMatch() {
        if (matchedCpu == null) {
            return;
        }
        String cpuName = matchedCpu.cpuName;
        if (TextUtils.isEmpty(cpuName)) {
            return;
        }
        int freqMin = DeviceUtils.getMaxCpuFreq();
        if (freqMin <= 0) {
            return;
        }
        if ("HiSilicon KIRIN950".equals(cpuName)) {
            if (freqMin <= 2400) {
                return;
            }
            matchedModel = "kirin955";
        } else if ("HiSilicon KIRIN650".equals(cpuName)) {
            if (freqMin > 2200) {
                String model = Build.MODEL;
                // For KIRIN650 above 2200, devices whose Build.MODEL starts with "WAS-" map to
                // kirin658 and all others to kirin659; from 2100 to 2200 the result is kirin655.
                if (!TextUtils.isEmpty(model) && model.startsWith("WAS-")) {
                    matchedModel = "kirin658";
                } else {
                    matchedModel = "kirin659";
                }
            } else if (freqMin >= 2100) {
                matchedModel = "kirin655";
            } else {
                return;
            }
        } else if ("HiSilicon KIRIN910".equals(cpuName)) {
            if (freqMin <= 1700) {
                return;
            }
            matchedModel = "kirin910t";
        } else if ("HiSilicon KIRIN920".equals(cpuName)) {
            if (freqMin > 1900) {
                matchedModel = "kirin928";
            } else if (freqMin > 1750) {
                matchedModel = "kirin925";
            } else {
                return;
            }
        } else if ("HiSilicon KIRIN930".equals(cpuName)) {
            //930
            if (freqMin <= 2100) {
                return;
            }
            matchedModel = "kirin935";
        } else if ("HiSilicon KIRIN9000E".equals(cpuName)) {
            // KIRIN9000E and every unlisted chip return here, keeping matchedModel and skipping
            // matchByName.
            return;
        } else {
            return;
        }
        matchByName(matchedModel);
    }

    @Override
    public final String readDeviceModel() {
        String name = DeviceUtils.readHardwareName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // For example, "Vendor Kirin 970" becomes "kirin970"; null is returned for an empty name,
        // so the first matchModel step is skipped.
        return name.toLowerCase().replace("vendor", "").replaceAll(" ", "");
    }
}
