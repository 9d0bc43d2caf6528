package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import config.ConfigLoader;

import java.util.List;

/**
 * Supplies only the Rockchip list, read from rockchip.json once and then cached.
 */
public final class RockchipSoc extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.Holder.INSTANCE;
        if (loader.rockchipCpus == null) {
            loader.rockchipCpus = ConfigLoader.loadCpuList("rockchip.json");
        }
        return loader.rockchipCpus;
    }
}
