/*
 * Supplies the Allwinner CPU table by loading allwinner.json into a field of the shared
 * ConfigLoader, so later calls reuse it while that field is non-null.
 */
package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;

import config.ConfigLoader;

public final class AllwinnerCpuDetector extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans10 == null) {
            loader.cpuBeans10 = ConfigLoader.loadConfig("allwinner.json");
        }
        return loader.cpuBeans10;
    }
}
