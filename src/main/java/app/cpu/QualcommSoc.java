/*
 * Identifies Qualcomm chips for the CpuDetector base class. getCpuList lazily loads the Qualcomm
 * CPU table from qualcomm.json into a shared ConfigLoader field and reuses it. readDeviceModel
 * lowercases the hardware name and takes a chip name from the first of eight regex rules that
 * matches. It then adds a variant suffix based on the maximum CPU frequency. refineMatch works on
 * the already set matchedModel: it splits "taro" by frequency, overrides the model from the sysfs
 * soc_id for three ids, and calls matchByName after each change.
 */
package app.cpu;

import android.os.Build;
import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import config.ConfigLoader;
import dispatch.DeviceUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QualcommSoc extends CpuDetector {
    @Override
    public final List<CpuBean> getCpuList() {
        // The list is cached in the shared ConfigLoader instance's cpuBeans3 field, so
        // qualcomm.json is loaded only by the first call that finds the field null; later calls
        // return that same list.
        ConfigLoader loader = ConfigLoader.InstanceHolder.instance;
        if (loader.cpuBeans3 == null) {
            loader.cpuBeans3 = ConfigLoader.loadConfig("qualcomm.json");
        }
        return loader.cpuBeans3;
    }

    @Override
    public final void refineMatch() {
        // "taro" boards are told apart by their max CPU frequency
        int maxFreq = DeviceUtils.getMaxCpuFreq();
        // With maxFreq 2500 a "taro" model becomes sm7450ab, and with 3200 it becomes sm8475.
        // Values from 2698 through 3090 leave "taro" unchanged, and a non-positive frequency skips
        // this step.
        if (maxFreq > 0 && "taro".equals(matchedModel)) {
            if (maxFreq < 2698) {
                matchedModel = "sm7450ab";
                matchByName(matchedModel);
            } else if (maxFreq > 3090) {
                matchedModel = "sm8475";
                matchByName(matchedModel);
            }
        }
        // This sysfs step runs after the taro step, so when it assigns a model it replaces
        // whatever the frequency check chose.
        String machine = DeviceUtils.readFileViaShell("/sys/bus/soc/devices/soc0/machine");
        String soc_id = DeviceUtils.readFileViaShell("/sys/bus/soc/devices/soc0/soc_id");
        if (TextUtils.isEmpty(machine) || TextUtils.isEmpty(soc_id)) {
            return;
        }
        machine = machine.toLowerCase(Locale.US);
        // A machine name that already looks like a chip model (msm, sdm or sm prefix) is left
        // alone; only other names fall through to the soc_id lookup.
        if (machine.startsWith("msm") || machine.startsWith("sdm") || machine.startsWith("sm")) {
            return;
        }
        // Only the three listed soc_id values change the match; any other id returns without
        // calling matchByName.
        if ("239".equals(soc_id)) {
            matchedModel = "msm8939";
        } else if ("415".equals(soc_id)) {
            matchedModel = "sm8350";
        } else if ("507".equals(soc_id)) {
            matchedModel = "sm6375";
        } else {
            return;
        }
        matchByName(matchedModel);
    }

    @Override
    public final String readDeviceModel() {
        // Extract the chip model from the hardware name, then refine it by max CPU frequency
        String hardware = DeviceUtils.readHardwareName();
        if (TextUtils.isEmpty(hardware)) {
            return null;
        }
        hardware = hardware.toLowerCase(Locale.US);
        // The rules are tried in this order and the first one that finds a match supplies the
        // model, so a string that fits several rules takes the earliest. For example, "qualcomm
        // technologies, inc sm8250" matches no msm, apq or sd rule and yields "sm8250" from rule3.
        Pattern rule0 = Pattern.compile("(msm\\s*[0-9a-z]{4}(pro|sg)*)\\b");
        Pattern rule1 = Pattern.compile("(apq\\s*[0-9a-z]{4}(pro)*)\\b");
        Pattern rule2 = Pattern.compile("(sd[ma][0-9]{3}g{0,1}(plus){0,1})\\b");
        Pattern rule3 = Pattern.compile("(sm[0-9]{4}(_plus){0,1}(_ac|ac){0,1}(p)?)\\b");
        Pattern rule4 = Pattern.compile("inc\\s+([0-9]{3})\\b");
        Pattern rule5 = Pattern.compile("inc\\s+(sdm[a-z]{3,})\\b");
        Pattern rule6 = Pattern.compile("inc\\.?\\s+([a-z]{4,})\\b");
        Pattern rule7 = Pattern.compile("(qm[0-9]{3,4})\\b");
        Matcher rMsmToth = rule0.matcher(hardware);
        if (rMsmToth.find()) {
            hardware = rMsmToth.group(1);
            if (hardware != null) {
                // Spaces are removed because rule0 and rule1 allow whitespace after the prefix, so
                // "msm 8953" becomes "msm8953".
                hardware = hardware.replace(" ", "");
            }
        } else {
            Matcher rMsm = rule1.matcher(hardware);
            if (rMsm.find()) {
                hardware = rMsm.group(1);
                if (hardware != null) {
                    hardware = hardware.replace(" ", "");
                }
            } else {
                Matcher rSnapdragon = rule2.matcher(hardware);
                if (rSnapdragon.find()) {
                    hardware = rSnapdragon.group(1);
                    if (hardware != null) {
                        hardware = hardware.replace(" ", "");
                    }
                } else {
                    Matcher rSnapdragonSt = rule3.matcher(hardware);
                    if (rSnapdragonSt.find()) {
                        hardware = rSnapdragonSt.group(1);
                        if (hardware != null) {
                            hardware = hardware.replace(" ", "");
                        }
                    } else {
                        Matcher rInc = rule4.matcher(hardware);
                        if (rInc.find()) {
                            hardware = rInc.group(1);
                            if (hardware != null) {
                                hardware = hardware.replace(" ", "");
                                // A bare three-digit number after "inc" becomes an sdm name, as
                                // "660" becomes "sdm660", except "626", which is mapped to
                                // msm8953.
                                if (hardware.equals("626")) {
                                    hardware = "msm8953";
                                } else {
                                    hardware = "sdm" + hardware;
                                }
                            }
                        } else {
                            Matcher rIncSt = rule5.matcher(hardware);
                            if (rIncSt.find()) {
                                hardware = rIncSt.group(1);
                                if (hardware != null) {
                                    hardware = hardware.replace(" ", "");
                                }
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Matcher rIncWord = rule6.matcher(hardware);
                                if (rIncWord.find()) {
                                    hardware = rIncWord.group(1);
                                    if (hardware != null) {
                                        hardware = hardware.replace(" ", "");
                                    }
                                } else {
                                    Matcher rQm = rule7.matcher(hardware);
                                    if (rQm.find()) {
                                        hardware = rQm.group(1);
                                        if (hardware != null) {
                                            hardware = hardware.replace(" ", "");
                                        }
                                    } else {
                                        hardware = null;
                                    }
                                }
                            } else {
                                hardware = null;
                            }
                        }
                    }
                }
            }
        }
        if (hardware == null || hardware.isEmpty()) {
            return null;
        }

        int maxFreq = DeviceUtils.getMaxCpuFreq();
        // Without a positive frequency the extracted name is returned unrefined.
        if (maxFreq <= 0) {
            return hardware;
        }
        // The sm8250 and sm7250/lito cases return directly, while the others reassign and break.
        // For example, sm7325 with maxFreq 2500 becomes sm7325ae, and "lito" at or below 2350 is
        // returned as "lito".
        switch (hardware) {
            case "sm8250":
                if (maxFreq > 3150) {
                    return "sm8250ac";
                }
                if (maxFreq > 2920) {
                    return "sm8250ab";
                }
                break;
            case "sm7250":
            case "lito":
                if (maxFreq > 2750) {
                    return "sm7250ac";
                }
                if (maxFreq > 2350) {
                    return "sm7250ab";
                }
                break;
            case "sm7150":
                if (maxFreq > 2290) {
                    hardware = "sm7150ac";
                }
                break;
            case "sm6150":
                if (maxFreq > 2100) {
                    hardware = "sm6150ac";
                }
                break;
            case "sm4350":
                if (maxFreq > 2100) {
                    hardware = "sm4350ac";
                }
                break;
            case "msm8953":
                if (maxFreq > 2100) {
                    hardware = "msm8953pro";
                }
                break;
            case "msm8976":
                if (maxFreq > 1900) {
                    hardware = "msm8976pro";
                }
                break;
            case "sm7325":
                if (maxFreq > 2550) {
                    hardware = "sm7325af";
                } else if (maxFreq > 2450) {
                    hardware = "sm7325ae";
                }
                break;
        }
        return hardware;
    }
}
