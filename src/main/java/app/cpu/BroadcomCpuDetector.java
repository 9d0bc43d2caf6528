package app.cpu;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;

import config.ConfigLoader;

public final class BroadcomCpuDetector extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.Holder.INSTANCE;
        // Loaded once and cached on the shared ConfigLoader, so later calls reuse the same list.
        if (loader.broadcomCpuList == null) {
            loader.broadcomCpuList = ConfigLoader.loadCpuList("broadcom.json");
        }
        return loader.broadcomCpuList;
    }
}
