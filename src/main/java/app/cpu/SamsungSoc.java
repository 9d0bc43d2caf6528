/*
 * Supplies the Samsung CPU table from samsung.json, cached in the shared ConfigLoader. After
 * matching, it splits a CPU name ending in 7885 into nearby models by maximum CPU frequency.
 */
package app.cpu;

import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import config.ConfigLoader;
import dispatch.DeviceUtils;

import java.util.List;

public final class SamsungSoc extends CpuDetector {

    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans5 == null) {
            loader.cpuBeans5 = ConfigLoader.loadConfig("samsung.json");
        }
        return loader.cpuBeans5;
    }

    @Override
    public final void refineMatch() {
        if(matchedCpu == null || TextUtils.isEmpty(matchedCpu.cpuName)){
            return;
        }
        String name = matchedCpu.cpuName;
        int maxFreq = DeviceUtils.getMaxCpuFreq();
        if (maxFreq <= 0) {
            return;
        }
        // With maxFreq 1500 the model becomes exynos7884, and with 1700 it becomes exynos7904. A
        // frequency of 1800 or more keeps the 7885 match and skips matchByName.
        if(name.endsWith("7885")){
            if(maxFreq < 1600){
                matchedModel = "exynos7884";
            } else if(maxFreq < 1800){
                matchedModel = "exynos7904";
            } else {
                return;
            }
            matchByName(matchedModel);
        }
    }
}
