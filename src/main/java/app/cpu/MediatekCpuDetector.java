/*
 * Matches MediaTek chips from mediatek.json, which is loaded once into the shared ConfigLoader.
 * After a base match, refineMatch picks a more specific variant from the alias that matched, the
 * suffix of the normalized model string, the core count and the maximum CPU frequency. It then
 * re-resolves matchedCpu with matchByName.
 */
package app.cpu;

import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.ConfigLoader;
import dispatch.DeviceUtils;

public final class MediatekCpuDetector extends CpuDetector {

    @Override
    public final List<CpuBean> getCpuList() {
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans1 == null) {
            loader.cpuBeans1 = ConfigLoader.loadConfig("mediatek.json");
        }
        return loader.cpuBeans1;
    }

    @Override
    public final void refineMatch() {
        if (TextUtils.isEmpty(matchedModel)) {
            return;
        }
        if (normalizedModel == null || normalizedModel.isEmpty()) {
            return;
        }

        int coreNum = DeviceUtils.getCpuCoreCount();
        if (coreNum <= 0) {
            return;
        }

        int freqMin = DeviceUtils.getMaxCpuFreq();
        if (freqMin <= 0) {
            return;
        }

        if ("mt6785".equals(matchedModel)) {
            if (freqMin <= 2040) {
                return;
            }
            // mt6785 above 2040 becomes mt6785v/cd only if the model ends in "u" or in "cw", "cd",
            // "ww" or "wd".
            Matcher matcher = Pattern.compile("[cw][wd]$").matcher(normalizedModel);
            if (!normalizedModel.endsWith("u") && !matcher.find()) {
                return;
            }
            matchedModel = "mt6785v/cd";
        } else if ("mt6762".equals(matchedModel)) {
            // A model ending in "62m", or a 4-core device, picks mt6761v/wab first; a frequency
            // below 1900 then overrides that with mt6762v/wb. For example, 4 cores at 2000 gives
            // mt6761v/wab, while 8 cores at 2000 changes nothing.
            boolean ru2 = false;
            if (normalizedModel.endsWith("62m") || coreNum == 4) {
                matchedModel = "mt6761v/wab";
                ru2 = true;
            }
            if (freqMin < 1900) {
                matchedModel = "mt6762v/wb";
            } else {
                if (!ru2) {
                    return;
                }
            }
        } else if ("mt6768".equals(matchedModel)) {
            if (!normalizedModel.endsWith("68g")) {
                return;
            }
            matchedModel = "mt6769v/cb";
        } else if ("mt6769".equals(matchedModel)) {
            if (normalizedModel != null && normalizedModel.endsWith("u")) {
                matchedModel = "mt6769t";
            } else if (normalizedModel != null && normalizedModel.endsWith("y")) {
                matchedModel = "mt6769z";
            } else {
                return;
            }
        } else if ("mt6833".equals(matchedModel)) {
            // mt6833 needs "/p" in the model or a model ending in "3p".
            if (!normalizedModel.contains("/p") && !normalizedModel.endsWith("3p")) {
                return;
            }
            matchedModel = "mt6833p";
        } else if ("mt6877".equals(matchedModel)) {
            // mt6877t is chosen by the "v/t" text, a trailing "t", or a frequency above 2450.
            if (normalizedModel.contains("v/t") || normalizedModel.endsWith("t") || freqMin > 2450) {
                matchedModel = "mt6877t";
            } else {
                return;
            }
        } else if ("mt6895".equals(matchedModel)) {
            // Models containing "5z/c" are left as mt6895; otherwise "5z/t", a trailing "5t", or a
            // frequency above 2810 selects mt6895z/tcza.
            if (!normalizedModel.contains("5z/c")) {
                if (normalizedModel.contains("5z/t") || normalizedModel.endsWith("5t") || freqMin > 2810) {
                    matchedModel = "mt6895z/tcza";
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if ("mt6983".equals(matchedModel)) {
            if (freqMin < 3125) {
                return;
            }
            matchedModel = "mt6983z/tcza";
        } else {
            return;
        }
        // If no bean contains the new name, matchedCpu keeps the base match while matchedModel
        // still holds the refined name.
        matchByName(matchedModel);
    }

}
