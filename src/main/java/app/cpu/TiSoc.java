/*
 * Supplies the TI CPU table, loading ti.json into the shared ConfigLoader's cpuBeans11 field on
 * first use and returning the cached list afterwards.
 */
package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import config.ConfigLoader;

import java.util.List;

public final class TiSoc extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans11 == null) {
            loader.cpuBeans11 = ConfigLoader.loadConfig("ti.json");
        }
        return loader.cpuBeans11;
    }
}
