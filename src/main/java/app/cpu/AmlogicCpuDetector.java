package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;

import config.ConfigLoader;

public final class AmlogicCpuDetector extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.Holder.INSTANCE;
        // Loaded once and cached on the shared ConfigLoader, so later calls reuse the same list.
        if (loader.amlogicCpuList == null) {
            loader.amlogicCpuList = ConfigLoader.loadCpuList("amlogic.json");
        }
        return loader.amlogicCpuList;
    }
}
