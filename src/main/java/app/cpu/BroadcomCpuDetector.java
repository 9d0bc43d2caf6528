/*
 * Supplies the Broadcom CPU table by loading broadcom.json into a field of the shared
 * ConfigLoader, so later calls reuse it while that field is non-null.
 */
package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;

import config.ConfigLoader;

public final class BroadcomCpuDetector extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans8 == null) {
            loader.cpuBeans8 = ConfigLoader.loadConfig("broadcom.json");
        }
        return loader.cpuBeans8;
    }
}
