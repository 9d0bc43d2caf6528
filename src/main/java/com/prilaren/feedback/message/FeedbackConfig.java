/*
 * Process-wide feedback settings held in one holder instance: the app id, extra request info, and
 * a device UUID. The UUID is created once and persisted in private shared preferences so it
 * survives restarts.
 */
package com.prilaren.feedback.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.dispatch6.CommonUtils;

/**
 * 保存反馈模块配置
 */
public final class FeedbackConfig {

    /**
     * 设备的uuid，用于区分不同设备
     */
    public String deviceUuid;
    /**
     * App标识符
     */
    public String appId;
    /**
     * 额外的请求信息
     */
    public HashMap extraInfo;

    /**
     * Synchronized so that two concurrent first calls cannot generate and store two different ids.
     * CommonUtils.baseContext must be set before the first call, because it is dereferenced here.
     */
    public synchronized String getDeviceUuid() {
        // 首次使用时从本地读取，没有则生成并保存
        if (TextUtils.isEmpty(deviceUuid)) {
            SharedPreferences sharedPreferences =
                    CommonUtils.baseContext.getSharedPreferences("feedback_config", Context.MODE_PRIVATE);
            String uuid = sharedPreferences.getString("device_uuid", null);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                sharedPreferences.edit().putString("device_uuid", uuid).apply();
            }
            deviceUuid = uuid;
        }
        return deviceUuid;
    }

    public static final class FeedbackConfigHolder {
        public static final FeedbackConfig instance = new FeedbackConfig();
    }
}
