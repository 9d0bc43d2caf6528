/*
 * Supplies the Spreadtrum CPU table from spreadtrum.json, cached in the shared ConfigLoader. It
 * derives the chip model from the hardware name and uses the maximum CPU frequency to tell apart
 * names shared by several chips.
 */
package app.cpu;

import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import config.ConfigLoader;
import dispatch.DeviceUtils;

import java.util.List;

public final class SpreadtrumSoc extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans4 == null) {
            loader.cpuBeans4 = ConfigLoader.loadConfig("spreadtrum.json");
        }
        return loader.cpuBeans4;
    }

    @Override
    public final String readDeviceModel() {
        String hardware = DeviceUtils.readHardwareName();
        if (TextUtils.isEmpty(hardware)) {
            return null;
        }
        // Lowercasing, then removing "unisoc" and all spaces, turns "Unisoc UMS512" into "ums512".
        hardware = hardware.toLowerCase().replace("unisoc", "").replaceAll(" ", "");
        int maxFreq = DeviceUtils.getMaxCpuFreq();
        if (maxFreq <= 0) {
            return hardware;
        }
        // ums512 和 ums9230可以匹配到两款以上处理器 需要通过频率区分
        if ("ums512".equals(hardware)) {
            if (maxFreq > 1950) {
                hardware = "t618";
            } else {
                hardware = "t610";
            }
        } else if ("ums9230".equals(hardware)) {
            if (maxFreq > 1900) {
                hardware = "t616";
            } else if (maxFreq > 1800) {
                hardware = "t612";
            } else {
                hardware = "t606";
            }
        }
        return hardware;
    }
}
