/*
 * Supplies the Rockchip CPU table, loading rockchip.json into the shared ConfigLoader's cpuBeans2
 * field on first use and returning that cached list afterwards.
 */
package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import config.ConfigLoader;

import java.util.List;

public final class RockchipSoc extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans2 == null) {
            loader.cpuBeans2 = ConfigLoader.loadConfig("rockchip.json");
        }
        return loader.cpuBeans2;
    }
}
