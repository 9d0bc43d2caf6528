/*
 * Reads JSON configuration either from a bundled asset or from a file path, fetching both through
 * EncryptShaderUtil. It deserializes the text with the shared JsonMapperHolder mapper into the
 * type named by the caller's TypeReference. Each loader first turns off FAIL_ON_UNKNOWN_PROPERTIES
 * on that shared mapper, so extra JSON fields are ignored, and the mapper keeps that setting for
 * any later user. Every failure is logged and returned as null. loadConfig narrows the asset
 * loader to lists of CpuBean, and InstanceHolder supplies one shared instance.
 */
package config;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilaren.deviceinfo.cpu.CpuBean;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.File;
import java.util.List;

import network2.JsonMapperHolder;

public final class ConfigLoader {
    public List<CpuBean> cpuBeans1;

    public List<CpuBean> cpuBeans2;
    public List<CpuBean> cpuBeans3;
    public List<CpuBean> cpuBeans4;
    public List<CpuBean> cpuBeans5;
    public List<CpuBean> cpuBeans6;
    public List<CpuBean> cpuBeans7;
    public List<CpuBean> cpuBeans8;
    public List<CpuBean> cpuBeans9;
    public List<CpuBean> cpuBeans10;
    public List<CpuBean> cpuBeans11;


    public static Object loadAssetConfig(String path, TypeReference reference) {
        try {
            String configString = EncryptShaderUtil.instance.getShaderStringFromAsset(path);

            ObjectMapper objectMapper = JsonMapperHolder.mapper;
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);
            return objectMapper.readValue(configString, reference);

        } catch (Exception e) {
            Log.e("ConfigManager", "loadAssetConfig: ", e);
        }
        return null;
    }

    /**
     * Returns null without logging when no file exists at the path or when the decoded text is
     * empty. The bytes are turned into a String with the platform default charset.
     */
    public static Object loadLocalConfig(String path, TypeReference reference) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }

            EncryptShaderUtil util = EncryptShaderUtil.instance;
            byte[] bin = util.getBinFromFullPath(path);
            String configString = new String(bin);
            if (!TextUtils.isEmpty(configString)) {
                ObjectMapper mapper = JsonMapperHolder.mapper;
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                return mapper.readValue(configString, reference);
            }
        } catch (Exception e) {
            Log.e("ConfigManager", "loadLocalConfig: ", e);
        }
        return null;
    }


    /**
     * The argument is an asset path, not bean data. The result is a raw List of CpuBean, or null
     * when loading or parsing fails.
     */
    public static List loadConfig(String cpuBeans) {
        return (List) loadAssetConfig(cpuBeans,
                new TypeReference<List<CpuBean>>() {
                });
    }

    /**
     * Singleton holder
     */
    public static final class InstanceHolder {
        public static final ConfigLoader instance = new ConfigLoader();
    }
}
