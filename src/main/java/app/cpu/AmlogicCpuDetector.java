/*
 * Supplies the Amlogic CPU table by loading amlogic.json into a field of the shared ConfigLoader,
 * so later calls reuse it while that field is non-null.
 */
package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;

import config.ConfigLoader;

public final class AmlogicCpuDetector extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans9 == null) {
            loader.cpuBeans9 = ConfigLoader.loadConfig("amlogic.json");
        }
        return loader.cpuBeans9;
    }
}
