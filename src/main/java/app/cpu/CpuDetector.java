/*
 * Matches the running device to a CpuBean from a table that each subclass supplies through
 * getCpuList(). detect() tries several identifier strings in turn: readDeviceModel(),
 * Build.HARDWARE, Build.SOC_MODEL on API 31 and above, and the board platform, and stops trying
 * once matched is set. It then always calls the refineMatch() hook, which subclasses use to narrow
 * matchedModel and look the bean up again with matchByName. If there is still no match, it falls
 * back to the GPU renderer name. Results are left in the public fields, and detect() runs only
 * once per instance.
 */
package app.cpu;

import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import java.util.List;
import java.util.regex.Pattern;

import app.util3.CommonUtils;
import dispatch.DeviceUtils;
import transcode.DrawableTranscoder;

public abstract class CpuDetector {

    public boolean detected = false;
    public boolean matched;
    public CpuBean matchedCpu;
    public String normalizedModel;
    public String matchedModel;
    public String gpuName;

    /**
     * Rewrites a renderer string so it can be substring-matched against bean.gpu entries. For
     * example, "Adreno (TM) 640" becomes "Adreno 640", "Mali-G76 MC4" becomes "Mali G76", and
     * "PowerVR Rogue GE8320" becomes "PowerVR GE8320". Null or empty input is returned unchanged,
     * and the checks run in the order adreno, mali, powervr.
     */
    public static String normalizeGpuName(String GpuName) {
        if (TextUtils.isEmpty(GpuName)) {
            return GpuName;
        }
        if (GpuName.toLowerCase().contains("adreno")) {
            return GpuName.replaceAll("\\s*\\(TM\\)\\s*", " ");
        }
        if (GpuName.toLowerCase().contains("mali")) {
            return GpuName.replaceAll("\\s*MC\\d*\\s*", "").replace("-", " ");
        }
        if (GpuName.toLowerCase().contains("powervr")) {
            try {
                if (GpuName.lastIndexOf(" ") != -1) {
                    GpuName = "PowerVR" + GpuName.substring(GpuName.lastIndexOf(" "));
                } else {
                    // With no space, the text after the last "powervr" is kept: "PowerVRGE8320"
                    // becomes "PowerVR GE8320".
                    GpuName = "PowerVR " + GpuName.substring(GpuName.toLowerCase().lastIndexOf("powervr") + "powervr".length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return GpuName;
        }
        return GpuName;
    }

    public final void detect() {
        // A second call returns at once, even when the first call found nothing, so the fields
        // keep the first run's result.
        if (detected) {
            return;
        }
        List<CpuBean> cpuList = getCpuList();

        matchModel(readDeviceModel(), cpuList);
        if (!matched) {
            matchModel(Build.HARDWARE, cpuList);
        }
        if (!matched) {
            String model = null;
            // SOC_MODEL exists only from API 31; values without any digit are discarded and become
            // null, which matchModel ignores.
            if (Build.VERSION.SDK_INT >= 31) {
                model = Build.SOC_MODEL;
                if (!Pattern.compile(".*[0-9].*").matcher(model).matches()) {
                    model = null;
                }
            }
            matchModel(model, cpuList);
        }
        if (!matched) {
            matchModel(CommonUtils.getBoardPlatform(), cpuList);
        }
        // refineMatch runs whether or not a match was found, so overrides must check matchedCpu or
        // matchedModel themselves.
        refineMatch();
        if (!matched) {
            // The GL renderer is queried only when gpuName is still empty; a value that is already
            // set is reused.
            if (TextUtils.isEmpty(gpuName)) {
                DrawableTranscoder transcoder = new DrawableTranscoder();
                transcoder.initEgl();
                gpuName = GLES20.glGetString(GLES20.GL_RENDERER);
                transcoder.releaseEgl();
            }
            String normalizedGpu = normalizeGpuName(gpuName);
            CpuBean audienceCpu = null;
            if (!TextUtils.isEmpty(normalizedGpu)) {
                List<CpuBean> beans = getCpuList();
                if (beans != null && !beans.isEmpty()) {
                    for (CpuBean bean : beans) {
                        if (bean == null) {
                            continue;
                        }
                        List<String> gpu = bean.gpu;
                        if (gpu == null || gpu.isEmpty()) {
                            continue;
                        }

                        for (String s : bean.gpu) {
                            // Case-insensitive substring test, so "Mali G76" matches an entry such
                            // as "ARM Mali G76 MP10"; the first bean with any hit wins.
                            if (s.toLowerCase().contains(normalizedGpu.toLowerCase())) {
                                audienceCpu = bean;
                                break;
                            }
                        }

                        if (audienceCpu != null) {
                            break;
                        }
                    }
                }
            }
            // The GPU fallback sets matched and matchedCpu but leaves matchedModel and
            // normalizedModel untouched.
            if (audienceCpu != null) {
                matched = true;
                matchedCpu = audienceCpu;
            }
        }
        // Set even when nothing matched, so a failed detection is not retried on this instance.
        detected = true;
    }

    /**
     * Lowercases the model and strips its spaces, then tests each '|'-separated alias of each bean
     * as a substring. Every hit records the bean, the alias and the normalized model, and scanning
     * continues, so a later partial hit overwrites an earlier one; only an exact equality returns
     * at once. For example, "MT6762V/WB" becomes "mt6762v/wb", which the alias "mt6762" matches.
     * Null or empty input changes nothing.
     */
    public final void matchModel(String model, List<CpuBean> cpuList) {
        if (TextUtils.isEmpty(model)) {
            return;
        }
        model = model.toLowerCase().replaceAll(" ", "");
        if (cpuList != null && !cpuList.isEmpty()) {
            for (CpuBean bean : cpuList) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.isEmpty(bean.model)) {
                    continue;
                }
                String[] models = bean.model.split("\\|");
                if (models == null || models.length == 0) {
                    continue;
                }
                for (String s : models) {
                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }
                    s = s.toLowerCase();
                    if (model.contains(s)) {
                        matched = true;
                        matchedCpu = bean;
                        matchedModel = s;
                        normalizedModel = model;
                        if (model.equals(s)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    public void refineMatch() {
    }

    public String readDeviceModel() {
        return DeviceUtils.readHardwareName();
    }

    /**
     * Replaces matchedCpu with the first bean whose isModelContain(name) is true and keeps the old
     * bean if none is; matched is not changed.
     */
    public final void matchByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        for (CpuBean bean : getCpuList()) {
            if (bean.isModelContain(name)) {
                matchedCpu = bean;
                break;
            }
        }
    }

    /**
     * May return null; matchModel and the GPU fallback skip a null or empty table.
     */
    public abstract List<CpuBean> getCpuList();
}
