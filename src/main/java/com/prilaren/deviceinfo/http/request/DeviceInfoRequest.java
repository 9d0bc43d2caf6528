/*
 * Gathers the phone's hardware and system properties into one request object whose public fields
 * are meant to be sent to a server. The static genRequest builds and fills an instance from Build
 * constants, ActivityManager, /proc/meminfo, a short-lived GL context and helper classes, then
 * calls fillBlank last. The two private key methods turn field values into a string, hash it with
 * MD5 and pass the bytes through toHexString. Numeric fields keep their -1 defaults until
 * genRequest overwrites them.
 */
package com.prilaren.deviceinfo.http.request;

import dispatch.DeviceUtils;

import app.util3.CommonUtils;

import app.asset.AssetLoader;

import app.cpu.CpuDetector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import transcode.DrawableTranscoder;

/**
 * <p>
 * 设备信息model。用于提交到服务端的请求参数。
 * <p>
 */
public class DeviceInfoRequest {

    public String appId;
    public String phoneBrand;
    public String phoneModel;
    public String phoneManufacture;
    public String product;
    public String device;
    public String board;
    public String platform;
    public String gpuModel;
    public String socManufacturerByBuild;
    public String socModelByBuild;
    public String hardware;
    public String cpuFullNameByCpuInfoFile;
    /**
     * The -1 defaults mark a value that was never measured, so it cannot be confused with a
     * measured zero such as a failed memory read.
     */
    public long memoryByMemoryInfo = -1L;
    public long memoryByMemInfoFile = -1L;
    public int cpuCoreCountByRuntime = -1;
    public int cpuCoreCountByPresentFile = -1;
    public String cpuFrequencies;
    public String supportABIs;
    public String glVersion;
    public int systemVersion = -1;

    @JsonIgnore
    public void fillBlank() {
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }
        if (TextUtils.isEmpty(phoneBrand)) {
            phoneBrand = "";
        }
        if (TextUtils.isEmpty(phoneModel)) {
            phoneModel = "";
        }
        if (TextUtils.isEmpty(phoneManufacture)) {
            phoneManufacture = "";
        }
        if (TextUtils.isEmpty(product)) {
            product = "";
        }
        if (TextUtils.isEmpty(device)) {
            device = "";
        }
        if (TextUtils.isEmpty(board)) {
            board = "";
        }
        if (TextUtils.isEmpty(platform)) {
            platform = "";
        }
        if (TextUtils.isEmpty(gpuModel)) {
            gpuModel = "";
        }
        if (TextUtils.isEmpty(socManufacturerByBuild)) {
            socManufacturerByBuild = "";
        }
        if (TextUtils.isEmpty(socModelByBuild)) {
            socModelByBuild = "";
        }
        if (TextUtils.isEmpty(hardware)) {
            hardware = "";
        }
        if (TextUtils.isEmpty(cpuFullNameByCpuInfoFile)) {
            cpuFullNameByCpuInfoFile = "";
        }
        if (TextUtils.isEmpty(cpuFrequencies)) {
            cpuFrequencies = "";
        }
        if (TextUtils.isEmpty(supportABIs)) {
            supportABIs = "";
        }
        if (TextUtils.isEmpty(glVersion)) {
            glVersion = "";
        }
    }

    private static boolean alwaysFalse() {
        return false;
    }

    /**
     * Formats every field except appId into one fixed-layout text, hashes it with MD5 and returns
     * 32 lowercase hex characters. Any change in a single field gives a different key. The bytes
     * come from the platform default charset.
     */
    private String genKey() {
        String src = String.format(Locale.ENGLISH,
                "DeviceInfoDetail("
                        + "phoneBrand='%s', "
                        + "phoneModel='%s', "
                        + "phoneManufacture='%s', "
                        + "product='%s', "
                        + "device='%s', "
                        + "board='%s', "
                        + "platform='%s', "
                        + "gpuModel='%s', "
                        + "socManufacturerByBuild='%s', "
                        + "socModelByBuild='%s', "
                        + "hardware='%s', "
                        + "cpuFullNameByCpuInfoFile='%s', "
                        + "memoryByMemoryInfo=%d, "
                        + "memoryByMemInfoFile=%d, "
                        + "cpuCoreCountByRuntime=%d, "
                        + "cpuCoreCountByPresentFile=%d, "
                        + "cpuFrequencies='%s', "
                        + "supportABIs='%s', "
                        + "glVersion='%s', "
                        + "systemVersion=%d"
                        + ")",
                phoneBrand,
                phoneModel,
                phoneManufacture,
                product,
                device,
                board,
                platform,
                gpuModel,
                socManufacturerByBuild,
                socModelByBuild,
                hardware,
                cpuFullNameByCpuInfoFile,
                memoryByMemoryInfo,
                memoryByMemInfoFile,
                cpuCoreCountByRuntime,
                cpuCoreCountByPresentFile,
                cpuFrequencies,
                supportABIs,
                glVersion,
                systemVersion
        );
        // Stays "" if the MD5 algorithm is unavailable, so callers get an empty key rather than an
        // exception.
        String key = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");//获取md5摘要对象
            byte[] digest = instance.digest(src.getBytes());//对字符串计算摘要，返回字节数组
            key = toHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Fills a new instance field by field, then blanks any missing Strings. No instance field is
     * read here, so the call can be made at any time once AssetLoader.appContext is set.
     */
    public static DeviceInfoRequest genRequest() {
        DeviceInfoRequest req = new DeviceInfoRequest();
        req.phoneBrand = Build.BRAND;
        req.phoneModel = Build.MODEL;
        req.phoneManufacture = Build.MANUFACTURER;
        req.product = Build.PRODUCT;
        req.device = Build.DEVICE;
        req.board = Build.BOARD;
        req.platform = CommonUtils.getBoardPlatform();
        req.gpuModel = CpuDetector.normalizeGpuName(getGpuRenderer());
        // Build.SOC_MANUFACTURER and Build.SOC_MODEL exist only from API 31, so older devices
        // leave both fields null until fillBlank.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            req.socManufacturerByBuild = Build.SOC_MANUFACTURER;
            req.socModelByBuild = Build.SOC_MODEL;
        }
        req.hardware = Build.HARDWARE;
        req.cpuFullNameByCpuInfoFile = DeviceUtils.readHardwareName();

        ActivityManager am = (ActivityManager) AssetLoader.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // When the service is missing, memoryInfo keeps totalMem at 0 and memoryByMemoryInfo
        // becomes 0.
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
        }
        // totalMem is in bytes, so dividing by 1000 three times gives decimal gigabytes, e.g.
        // 7,700,000,000 bytes gives 7.7, which rounds to 8.
        req.memoryByMemoryInfo = Math.round(memoryInfo.totalMem / 1000f / 1000f / 1000f);
        // getTotalRam returns kilobytes, so two divisions by 1000 give the same scale, e.g.
        // 7,864,320 kB gives 7.86, which rounds to 8.
        req.memoryByMemInfoFile = Math.round(getTotalRam() / 1000f / 1000f);
        req.cpuCoreCountByRuntime = Runtime.getRuntime().availableProcessors();
        req.cpuCoreCountByPresentFile = DeviceUtils.getCpuCoreCount();
        // Taking the larger core count means a lower figure from either source does not drop any
        // core from the frequency list.
        req.cpuFrequencies = getFrequencies(Math.max(req.cpuCoreCountByRuntime, req.cpuCoreCountByPresentFile));
        req.supportABIs = Arrays.toString(Build.SUPPORTED_ABIS);
        ActivityManager activityManager = (ActivityManager) AssetLoader.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        int glESVersion = configurationInfo.reqGlEsVersion;
        // A reported 0 is treated as 0x10000, which prints as "1.0".
        if (glESVersion == 0) {
            glESVersion = 0x10000;
        }
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor version in the
        // low 16, e.g. 0x30002 becomes "3.2".
        req.glVersion = ((glESVersion & 0xffff0000) >> 16) + "." + (glESVersion & 0x0000ffff);
        req.systemVersion = android.os.Build.VERSION.SDK_INT;
        req.appId = AssetLoader.appContext.getPackageName();
        req.fillBlank();
        return req;
    }

    /**
     * Builds a key from the SoC fields only: the CPU name and the two Build SoC values. If all
     * three are empty it falls back to board, hardware and platform. If all six are empty it
     * returns "" without hashing.
     */
    private String gennKey() {
        if (TextUtils.isEmpty(cpuFullNameByCpuInfoFile)
                && TextUtils.isEmpty(socManufacturerByBuild)
                && TextUtils.isEmpty(socModelByBuild)
                && TextUtils.isEmpty(board)
                && TextUtils.isEmpty(hardware)
                && TextUtils.isEmpty(platform)) {
            return "";
        }
        String src = cpuFullNameByCpuInfoFile + socManufacturerByBuild + socModelByBuild;
        if (TextUtils.isEmpty(cpuFullNameByCpuInfoFile)
                && TextUtils.isEmpty(socManufacturerByBuild)
                && TextUtils.isEmpty(socModelByBuild)) {
            src = board + hardware + platform;
        }
        String key = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");//获取md5摘要对象
            byte[] digest = instance.digest(src.getBytes());//对字符串计算摘要，返回字节数组
            key = toHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Builds one entry per core index from 0 to cpuCount-1 and prints the array with
     * Arrays.toString. A core with no positive value shows as "unknown", e.g. "[1800MHz,
     * unknown]". A count of zero or less gives a plain "unknown".
     */
    private static String getFrequencies(int cpuCount) {
        if (cpuCount <= 0) {
            return "unknown";
        }
        String[] frequencies = new String[cpuCount];
        for (int i = 0; i < cpuCount; i++) {
            int cpuMaxFreq = DeviceUtils.getCpuMaxFreq(i);
            if (cpuMaxFreq <= 0) {
                frequencies[i] = "unknown";
            } else {
                frequencies[i] = cpuMaxFreq + "MHz";
            }
        }
        return Arrays.toString(frequencies);
    }

    /**
     * glGetString only returns a value while a GL context is current on the calling thread, so the
     * query sits between initEgl and releaseEgl on the same helper.
     */
    private static String getGpuRenderer() {
        DrawableTranscoder eglHelper = new DrawableTranscoder();
        eglHelper.initEgl();
        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        eglHelper.releaseEgl();
        return renderer;
    }

    /**
     * Reads only the first line of /proc/meminfo, which is the MemTotal line in kilobytes. On an
     * IOException it returns 0.
     */
    private static long getTotalRam() {
        RandomAccessFile reader = null;
        String load = "";
        long totRam = 0;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // The loop keeps the last run of digits on the line, e.g. "MemTotal: 7864320 kB" gives
            // "7864320".
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();
            totRam = (long) Double.parseDouble(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the file again when an exception skipped the close inside the try; closing an
            // already closed RandomAccessFile has no effect.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return totRam;
    }

    private String toHexString(byte[] src) {
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            // Masking with 0xff turns a signed byte into 0–255, so -1 prints as "ff" instead of a
            // negative value.
            int value = b & 0xff;
            String hex = Integer.toHexString(value);
            // Pads one-digit values to two characters, e.g. 10 becomes "0a", so an MD5 digest
            // always yields 32 characters.
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

}
