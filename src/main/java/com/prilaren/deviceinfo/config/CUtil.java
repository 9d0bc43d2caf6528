/*
 * Keeps a device-config JSON file up to date. test resolves CDN resource URLs for a local and a
 * remote file name, then fetches the local one with a ConfigLoadCallback. applyConfigUpdate parses
 * remote JSON and compares its version with the stored config, or with the asset copy if none is
 * stored. When the remote version is higher, it writes the JSON to a backup path, renames it over
 * the main file and starts downloading the remote file, whose progress returns through
 * ConfigDownloadListener to onConfigResult. loadConfig chooses between stored and asset bytes by
 * version.
 */
package com.prilaren.deviceinfo.config;

import app.asset.AssetLoader;
import cdn.dispatch.CdnManager;
import app.download3.DownloadManager;
import download2.DownloadState;
import util2.FileUtils2;
import app.deviceinfo.net.ConfigLoader;
import network2.JsonMapperHolder;
import storage.StorageDir;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CUtil {
    /**
     * Arguments in order: local, backup and remote file names, remote URL and remote JSON content.
     */
    public static void updateLocalConfig(String str, String str2, String str3, String str4, String str5) {
        applyConfigUpdate(str, str2, str3, str4, str5);
    }

    public static void onConfigResult(Config config, String filePath, long downloadedBytes, long totalBytes, DownloadState state) {
        // 调用 checkConfigResult 方法检查配置结果
        checkConfigResult(config, filePath, downloadedBytes, totalBytes, state);
    }

    /**
     * Resolves the name under the storage base directory and returns its bytes. A missing file and
     * an IOException both yield an empty array, so callers cannot tell either apart from an empty
     * file.
     */
    private static byte[] readLocalFile(String configFileName) {
        try {
            StorageDir storageDir = StorageDir.getInstance();
            String filePathName = storageDir.getBaseDir() + configFileName;
            File path = new File(filePathName);
            if (!path.exists()) {
                return new byte[0];
            }
            InputStream testfileinput = new FileInputStream(filePathName);

            ByteArrayOutputStream outCache = new ByteArrayOutputStream(1000);
            // Reads in 1000-byte chunks, writing only len bytes each time so that a short final
            // read adds no stale bytes.
            byte[] cache = new byte[1000];
            while (true) {
                int len = 0;
                len = testfileinput.read(cache);
                if (len == -1) {
                    break;
                }
                outCache.write(cache, 0, len);
            }
            testfileinput.close();

            outCache.close();

            return outCache.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    private static byte[] loadConfig(String configFileName) {
        // Versions always come from device_v_config.json, in storage and in assets, whatever
        // configFileName is. This uses config.ConfigLoader, not the imported
        // app.deviceinfo.net.ConfigLoader.
        Config localRemoteConfig = (Config) config.ConfigLoader.loadLocalConfig(StorageDir.getInstance().getBaseDir() + "device_v_config.json", new TypeReference<Config>() {});
        Config assetConfig = (Config) config.ConfigLoader.loadAssetConfig("device_v_config.json", new TypeReference<Config>() {});
        if (localRemoteConfig == null || assetConfig == null) {
            return readAssetBytes(configFileName);
        }
        // Stored bytes win only with a strictly higher version: stored 6 against asset 5 reads the
        // stored file, while 5 against 5 reads the asset. If either config failed to load, the
        // asset is read.
        return localRemoteConfig.getVersion() > assetConfig.getVersion() ? readLocalFile(configFileName) : readAssetBytes(configFileName);
    }

    private static void checkConfigResult(Config config, String filePath, long downloadedBytes, long totalBytes, DownloadState state) {
        if (state == DownloadState.SUCCESS) {
            config.getVersion();
        }
    }

    /**
     * A null or empty remoteContent returns at once. The three file names are resolved under the
     * storage base directory, and the stored config falls back to the asset with the same local
     * name.
     */
    private static void applyConfigUpdate(String localConfig, String backupConfig, String remoteConfig, String remoteUrl, String remoteContent) {
        try {
            // 如果远程配置内容为空，则返回
            if (TextUtils.isEmpty(remoteContent)) {
                return;
            }
            // 拼接基础目录与本地配置文件名，构成完整的本地配置文件路径
            String localFileName = StorageDir.getInstance().getBaseDir() + localConfig;
            // 拼接基础目录与备份配置文件名，构成完整的备份配置文件路径
            String backup = StorageDir.getInstance().getBaseDir() + backupConfig;
            // 拼接基础目录与远程配置文件名，构成完整的远程配置文件路径
            String remote = StorageDir.getInstance().getBaseDir() + remoteConfig;
            // 从本地配置文件加载配置对象
            Config localConfigBean = (Config) config.ConfigLoader.loadLocalConfig(localFileName, new TypeReference<Config>() {});
            // 如果本地配置文件加载失败，则尝试加载资源配置文件
            if (localConfigBean == null) {
                // 加载资源配置文件作为备选方案
                localConfigBean = (Config) config.ConfigLoader.loadAssetConfig(localConfig, new TypeReference<Config>() {});
            }
            // 如果两种方式都无法加载到配置，则返回
            if (localConfigBean == null) {
                return;
            }
            // 将网络获取的新配置内容解析为配置对象
            ObjectMapper mapper = JsonMapperHolder.mapper;
            // This configure call changes the shared mapper, so unknown JSON keys are ignored for
            // every later user of it too.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Malformed remote JSON throws an IOException that the outer catch swallows, leaving
            // all files untouched. An update follows only when the remote version is strictly
            // higher, for example 4 against 3; equal versions skip it.
            Config remoteConfigBean = mapper.readValue(remoteContent, new TypeReference<Config>() {});
            // 如果远程配置解析成功且版本号高于本地配置的版本号，则进行更新
            if (remoteConfigBean != null && remoteConfigBean.getVersion() > localConfigBean.getVersion()) {
                // 创建本地配置文件的File对象
                File configFile = new File(localFileName);
                // 创建备份配置文件的File对象
                File bak = new File(backup);
                // 如果备份文件已存在，则删除它
                if (bak.exists()) {
                    // Removing an old backup first means the write starts from no file.
                    bak.delete();
                }
                // Stays null if serialisation fails.
                String json = null;
                try {
                    // 将新的配置对象序列化为JSON字符串
                    json = mapper.writeValueAsString(remoteConfigBean);
                } catch (JsonProcessingException e) {
                    Log.e(" json序列化错误", e.toString());
                }
                // 尝试将JSON字符串写入备份文件，并将备份文件重命名为主配置文件
                if (FileUtils2.writeFile(json, backup) && bak.renameTo(configFile)) {
                    // 如果文件操作成功，启动下载远程配置文件的任务
                    if (DownloadManager.instance == null) {
                        // Double-checked creation of the shared DownloadManager, so concurrent
                        // callers create at most one instance.
                        synchronized (DownloadManager.class) {
                            if (DownloadManager.instance == null) {
                                DownloadManager.instance = new DownloadManager();
                            }
                        }
                    }
                    // Starts only after the new JSON has been written to the backup path and
                    // renamed onto the main file. The listener carries the parsed remote config.
                    DownloadManager.instance.startDownload(remoteUrl, remote, new ConfigDownloadListener(remoteConfigBean));
                }
            }
            return;
        } catch (IOException e) {
        }
    }

    /**
     * Same chunked read as readLocalFile, but from the app's assets through
     * AssetLoader.appContext. A missing asset throws inside open and yields an empty array.
     */
    private static byte[] readAssetBytes(String configFileName) {
        try {
            InputStream testfileinput = AssetLoader.appContext.getAssets().open(configFileName);
            ByteArrayOutputStream outCache = new ByteArrayOutputStream(1000);
            byte[] cache = new byte[1000];
            while (true) {
                int len = 0;
                len = testfileinput.read(cache);
                if (len == -1) {
                    break;
                }
                outCache.write(cache, 0, len);
            }
            testfileinput.close();

            outCache.close();

            return outCache.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Any exception, including one from URL resolution, is swallowed, so a failure produces no
     * fetch and no error.
     */
    public static void test(String localConfig, String backupConfig, String remoteConfig) {
        try {
            // Only the local name's URL is fetched here; the remote name's URL is passed into the
            // callback.
            String configFile = CdnManager.getInstance().getResourceUrl(localConfig);
            String resourceUrl = CdnManager.getInstance().getResourceUrl(remoteConfig);

            ConfigLoadCallback listener = new ConfigLoadCallback(localConfig, backupConfig, remoteConfig, resourceUrl);
            ConfigLoader.fetch(configFile, listener);
        } catch (Exception e) {
        }

    }
}
